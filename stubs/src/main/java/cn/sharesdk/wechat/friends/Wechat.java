// Stand-in for ShareSDK's WeChat platform: its stand-in user has the openid "wx-" + a UUID made
// once per process, and the WeChat profile keys the app reads.
package cn.sharesdk.wechat.friends;

import java.util.HashMap;
import java.util.UUID;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";
    private static final String OPENID = "wx-" + UUID.randomUUID();

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected HashMap<String, Object> standInUser() {
        HashMap<String, Object> user = new HashMap<>();
        user.put("openid", OPENID);
        user.put("unionid", "wxu-" + OPENID.substring(3));
        user.put("nickname", "Stand-in User");
        user.put("sex", 0);
        user.put("headimgurl", "");
        user.put("city", "");
        user.put("province", "");
        user.put("country", "");
        return user;
    }
}
