// Stand-in for ShareSDK's ShareSDK entry point: one Platform per name for the process (only
// WeChat is known); setActivity is accepted and ignored.
package cn.sharesdk.framework;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    private static final Map<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {}

    public static synchronized Platform getPlatform(String name) {
        if (!Wechat.NAME.equals(name)) return null;
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Wechat();
            PLATFORMS.put(name, platform);
        }
        return platform;
    }

    public static void setActivity(Activity activity) {
    }
}
