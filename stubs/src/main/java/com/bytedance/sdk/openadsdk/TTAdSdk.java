// Stand-in for the Pangle ad SDK's TTAdSdk entry point: hands out the one TTAdManager.
package com.bytedance.sdk.openadsdk;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();

    private TTAdSdk() {}

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
