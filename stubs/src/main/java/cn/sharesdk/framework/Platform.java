// Stand-in for ShareSDK's Platform: showUser signs a stand-in user in, with no network, and
// reports onComplete (posted to the main thread) with the user's profile map; the account is then
// kept in getDb() and isAuthValid() is true for the rest of the process.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

public abstract class Platform {
    private static final int ACTION_USER_INFOR = 8;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PlatformDb db = new PlatformDb();
    private PlatformActionListener listener;

    public abstract String getName();

    /** The profile of this platform's stand-in user; must contain "openid". */
    protected abstract HashMap<String, Object> standInUser();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public boolean isAuthValid() {
        return db.getUserId() != null;
    }

    public PlatformDb getDb() {
        return db;
    }

    /**
     * Ignored here; in ShareSDK, true turns off client sign-in.
     */
    public void SSOSetting(boolean disableSSO) {
    }

    public void showUser(String account) {
        handler.post(() -> {
            HashMap<String, Object> user = standInUser();
            db.setUserId((String) user.get("openid"));
            if (listener != null) listener.onComplete(this, ACTION_USER_INFOR, user);
        });
    }
}
