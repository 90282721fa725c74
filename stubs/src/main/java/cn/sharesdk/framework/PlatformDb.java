// Stand-in for ShareSDK's PlatformDb: the signed-in account of a platform (null until sign-in).
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;

    PlatformDb() {}

    public String getUserId() {
        return userId;
    }

    void setUserId(String userId) {
        this.userId = userId;
    }
}
