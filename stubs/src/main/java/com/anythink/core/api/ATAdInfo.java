// Stand-in for the AnyThink ad SDK's ATAdInfo: describes the (placeholder) ad that was shown.
package com.anythink.core.api;

public class ATAdInfo {
    private final String adsourceId;

    public ATAdInfo(String adsourceId) {
        this.adsourceId = adsourceId;
    }

    public String getAdsourceId() {
        return adsourceId;
    }

    public String printInfo() {
        return "ATAdInfo{adsourceId=" + adsourceId + "}";
    }
}
