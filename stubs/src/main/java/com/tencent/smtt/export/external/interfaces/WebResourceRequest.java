// Stand-in for the Tencent X5 web SDK's WebResourceRequest: carries the system WebView's request.
package com.tencent.smtt.export.external.interfaces;

public class WebResourceRequest {
    private final android.webkit.WebResourceRequest request;

    public WebResourceRequest(android.webkit.WebResourceRequest request) {
        this.request = request;
    }
}
