package com.zenvovo.tinygamebox.ui.common.web;

/**
 * web --> android 回调
 */
public interface WebViewJavaScriptFunction {
    /**
     * 回调.
     *
     * @param functionName 方法名.
     */
    void onJsFunctionCalled(String functionName);
}
