/*
 * Drives the real splash and home activities under Robolectric against BoxServer to check login. A
 * first start opens one account with the gift BoxServer was set to grant, and keeps its id in
 * GBApi, SPManager and a local file. It reports the device once and checks both cash types for
 * that id. A second start sends the stored id back and finds the same account. With permissions
 * refused, the home screen sends only the visitor report and never logs in.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.splash.SplashAdShowActivity;
import com.zenvovo.tinygamebox.utils.AppUtil;
import com.zenvovo.tinygamebox.utils.FileUtil;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.Util;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Login on the home screen against the servers' stand-in. */
public class LoginTest extends ServerBacked {

    @Test
    public void newUserIsOpenedShownStoredAndFoundAgainOnTheNextStart() {
        // The money gift of 120 shows on the home screen as 1.20元, so that figure is in
        // hundredths.
        BoxServer.setNewUserGift(35, 120);

        MainGameActivity home = StartApp.launchHome();

        String id = onlyUserId();
        assertEquals("35", text(home, R.id.txt_diam_num));
        assertEquals("1.20元", text(home, R.id.tv_money_num));
        assertEquals(id, GBApi.getInstance().getUserId());
        assertEquals(id, SPManager.getInstance().getUserOpenId(MAIN_GAME));
        assertEquals(id, FileUtil.getUUIDFromLocal(home, MAIN_GAME));
        // The first login request carries no id; getOrDefault makes a missing field and an empty
        // one compare equal to the empty string.
        assertEquals("", BoxServer.requests("login").get(0).getOrDefault("id", ""));
        // A build that isn't debuggable keeps request and response bodies out of the device log.
        assertTrue(ShadowLog.getLogsForTag("retrofit").isEmpty());

        // A new user's device is reported once, to the report host.
        List<Map<String, String>> device = BoxServer.reports("log/device");
        // Exactly one device report, tied to the main game and this device's Android id.
        assertEquals(1, device.size());
        assertEquals(MAIN_GAME, device.get(0).get("gameid"));
        assertEquals(Util.getAndroidId(home), device.get(0).get("androidid"));

        // Both cash options are checked for this user; neither is used yet.
        assertEquals(List.of("9001", "9002"), typesChecked(id));
        assertFalse(GBApi.getInstance().getUserInfo().isCashFirst());
        assertFalse(GBApi.getInstance().getUserInfo().isCashLogin());

        // The next start sends the stored id and the server finds the same account.
        home.finish();
        // Clearing the in-memory user makes the second launch log in again from what the device
        // stored, instead of reusing the first session's user.
        GBApi.getInstance().setUserInfo(null);
        home = StartApp.launchHome();

        // The server still has one account: the stored id matched it rather than opening a new
        // one.
        assertEquals(List.of(id), BoxServer.userIds());
        assertEquals(id, BoxServer.requests("login").get(1).get("id"));
        assertFalse(GBApi.getInstance().getUserInfo().isNewUser());
        assertEquals("35", text(home, R.id.txt_diam_num));
        // Still one device report: the second login was not a new user, so nothing more was sent.
        assertEquals(1, BoxServer.reports("log/device").size());
    }

    @Test
    public void refusedPermissionsSendOnlyTheVisitorReport() {
        // The app is launched by hand from its launch intent, with no permission granted, and the
        // splash's next started activity is built as the home screen.
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        SplashAdShowActivity splash = Robolectric.buildActivity(SplashAdShowActivity.class, launch).setup().get();
        StartApp.idle(Duration.ofSeconds(1));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        Robolectric.buildActivity(MainGameActivity.class, next).setup();
        StartApp.idle(Duration.ofSeconds(2));

        List<Map<String, String>> visitor = BoxServer.reports("visitor/login");
        // Map equality compares the whole report, so any extra or missing field fails the test.
        assertEquals(List.of(Map.of("pid", MAIN_GAME, "android_id", AppUtil.getUniquePsuedoID(),
                "channel", "default")), visitor);
        assertTrue(BoxServer.requests("login").isEmpty());
        assertTrue(BoxServer.userIds().isEmpty());
        // Without a login, the config/check request is never made either.
        assertTrue(BoxServer.requests("config/check").isEmpty());
    }

    /**
     * Collects the types field of every lucky/checkType request sent for this id, sorted; requests
     * for other ids are dropped.
     */
    private static List<String> typesChecked(String id) {
        return BoxServer.requests("lucky/checkType").stream()
                .filter(r -> id.equals(r.get("id")))
                .map(r -> r.get("types"))
                .sorted()
                .collect(java.util.stream.Collectors.toList());
    }
}
