// Stand-in for the Tencent X5 web SDK's WebResourceResponse: the system response type itself, so
// an X5 client's answer can go straight back to android.webkit.WebView.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
