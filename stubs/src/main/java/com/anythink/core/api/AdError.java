// Stand-in for the AnyThink ad SDK's AdError: a code and message; printStackTrace() returns a
// one-line description, as the app logs it.
package com.anythink.core.api;

public class AdError {
    private final String code;
    private final String platformMsg;

    public AdError(String code, String platformMsg) {
        this.code = code;
        this.platformMsg = platformMsg;
    }

    public String getCode() {
        return code;
    }

    public String getPlatformMSG() {
        return platformMsg;
    }

    public String printStackTrace() {
        return "code[" + code + "] platformMSG[" + platformMsg + "]";
    }
}
