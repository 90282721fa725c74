/*
 * Web view that shows pages with JavaScript on, a transparent background and a user agent ending
 * in "; android". Its page client and chrome client share one isError flag: each page start clears
 * it, and a load error or an error-like page title sets it. showErrorPage reads that flag and,
 * when it is set, shows a dialog on the UI thread whose button finishes the hosting Activity with
 * result 60001. Both constructors need an Activity context and run initWebViewSettings, but only
 * the one-argument constructor installs the two clients.
 */
package com.zenvovo.tinygamebox.ui.common.web;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.zenvovo.tinygamebox.api.GBScriptFunc;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 公用webview
 *
 */
public class GBWebView extends WebView {


    private static final String TAG = "GBWebView";

    /**
     * 监听网页
     */
    private WebViewClient client = new WebViewClient() {
        // http: and https: links load again in this same view rather than leaving the app; any
        // other scheme, such as tel:, is also reported as handled, so it is dropped without
        // loading.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
                return true;
            }

            return true;
        }

        // Clears isError as each load begins, so a failure on an earlier page does not carry over
        // to the new one.
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
            super.onPageStarted(webView, url, bitmap);
            GBLog.e("onPageStarted: 开始加载url " + url);
            isError = false;

        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
            GBLog.e("onPageFinished: 加载url结束 " + s);
            GBLog.e("onProgressChanged: " + 100);

        }

        // Cancels the load on any SSL certificate error rather than proceeding.
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }


        // Marks the page as failed before passing the error on, so a later showErrorPage call will
        // show the dialog.
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            GBLog.e("onReceivedError");
            GBLog.e(errorCode + "\n" + description + "\n" + failingUrl);
            isError = true;
            super.onReceivedError(view, errorCode, description, failingUrl);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            GBLog.e("onLoadResource: " + url);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }
    };

    TextView title;

    /**
     * 监听网页变化
     */
    private WebChromeClient mWebChromeClient = new WebChromeClient() {
        // A title counts as an error page when it holds 404 or 500, holds error or not found in
        // any letter case, or holds the Chinese page-not-found text; for example "404 Not Found"
        // sets isError. An empty or null title returns early, which leaves the flag as it was and
        // skips the super call.
        @Override
        public void onReceivedTitle(WebView view, String title) {
            GBLog.i("onReceivedTitle title : " + title);
            if (TextUtils.isEmpty(title)) {
                return;
            }
            if (title.contains("404") || title.contains("500") || title.toLowerCase().contains("error") || title.toLowerCase().contains("not found") || title.contains("无法找到网页")) {
                isError = true;
            }
            super.onReceivedTitle(view, title);
        }
    };

    /**
     * Written by both clients and read by showErrorPage; it starts false.
     */
    private boolean isError = false;
    /**
     * Hosting Activity, cast from the constructor's context; it runs the dialog on the UI thread
     * and is finished with a result.
     */
    private Activity mContext;

    public GBWebView(Context context) {
        super(context);
        // Throws ClassCastException when the context is not an Activity.
        mContext = (Activity) context;
        setWebViewClient(client);
        setWebChromeClient(mWebChromeClient);
        initWebViewSettings();

        this.getView().setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);//设置webview背景透明
        getBackground().setAlpha(0);
    }

    /**
     * Sets the same options and transparency but attaches neither client nor mWebChromeClient, so
     * with this constructor those listeners do not update isError.
     */
    public GBWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = (Activity) context;
        initWebViewSettings();
        this.getView().setClickable(true);
        setBackgroundColor(Color.TRANSPARENT);//设置webview背景透明
        getBackground().setAlpha(0);
    }

    /**
     * Returns at once unless isError is set; otherwise it posts the dialog through runOnUiThread,
     * so it may be called from any thread.
     */
    private void showErrorPage() {
        if (!isError) {
            return;
        }
        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("错误提示");
                builder.setMessage("进入游戏失败!");
                // This one button dismisses the dialog and finishes the Activity with result code
                // 60001 for whoever started it; closing the dialog with back leaves the Activity
                // open.
                builder.setNegativeButton("返回大厅", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (mContext != null) {
                            mContext.setResult(60001);
                            mContext.finish();
                        }
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            }
        });

    }

    /**
     * Registers a GBScriptFunc bridge, then turns on JavaScript, DOM storage, the database and the
     * app cache, lets pages open windows, allows zoom without on-screen controls, and keeps cross
     * access from file URLs off.
     */
    @SuppressLint({"NewApi", "SetJavaScriptEnabled"})
    private void initWebViewSettings() {
        addJavascriptInterface(new GBScriptFunc(), "");
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSupportZoom(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        // Long.MAX_VALUE leaves the app cache with no practical size cap.
        webSettings.setAppCacheMaxSize(Long.MAX_VALUE);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setPluginState(WebSettings.PluginState.ON_DEMAND);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 2: mixed content compatibility mode
            webSettings.setMixedContentMode(2);
        }
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // From API 16 the setter is called directly; older releases look it up by reflection, and
        // any lookup or call failure is only printed, which leaves the platform default in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            webSettings.setAllowUniversalAccessFromFileURLs(false);
        } else {
            try {
                Method m = webSettings.getClass().getMethod("setAllowUniversalAccessFromFileURLs", Boolean.TYPE);
                if (m != null) {
                    m.invoke(webSettings, false);
                }
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        // Appends to the default agent, so "Mozilla/5.0 (...)" becomes "Mozilla/5.0 (...);
        // android", a marker that pages can match on.
        String userAgent = webSettings.getUserAgentString();
        userAgent += "; android";
        webSettings.setUserAgentString(userAgent);
    }


}
