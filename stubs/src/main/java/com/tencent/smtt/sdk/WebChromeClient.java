// Stand-in for the Tencent X5 web SDK's WebChromeClient: the X5-typed callbacks the app
// overrides; com.tencent.smtt.sdk.WebView forwards Android's WebChromeClient calls to them.
package com.tencent.smtt.sdk;

public class WebChromeClient {
    public void onReceivedTitle(WebView view, String title) {
    }
}
