// Stand-in for the AnyThink ad SDK's ATSDK entry point: init and the log switch only log.
package com.anythink.core.api;

import android.content.Context;
import android.util.Log;

public class ATSDK {
    private ATSDK() {}

    public static void init(Context context, String appId, String appKey) {
        Log.i("ATSDK", "init appId=" + appId);
    }

    public static void setNetworkLogDebug(boolean debug) {
        Log.i("ATSDK", "setNetworkLogDebug " + debug);
    }
}
