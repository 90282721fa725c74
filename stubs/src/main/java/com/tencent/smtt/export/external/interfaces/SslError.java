// Stand-in for the Tencent X5 web SDK's SslError: carries the system WebView's SSL error.
package com.tencent.smtt.export.external.interfaces;

public class SslError {
    private final android.net.http.SslError error;

    public SslError(android.net.http.SslError error) {
        this.error = error;
    }
}
