/*
 * Drives the splash activity under Robolectric. launch() starts the manifest's launcher activity
 * with storage and phone permissions granted. The shared main-looper shadow then moves virtual
 * time on, so the skip label's countdown can be read second by second. assertHomeOpened pops the
 * next started intent to check that home opened and the splash is finishing. The cases are the
 * countdown running out, a skip click, an ad load failure, a blank splash slot in the config, and
 * a game page asking for a splash ad through the bridge URL.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.AdError;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.splash.SplashAdShowActivity;
import com.zenvovo.tinygamebox.utils.FileUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/** The splash screen: the main game's splash ad, its countdown, and the way on to the home screen. */
public class SplashTest extends ServerBacked {

    /**
     * idle() runs only the tasks already due, while idleFor(d) moves the looper clock on by d and
     * runs whatever falls due, so the one-second ticks cost no real time.
     */
    private final ShadowLooper main = shadowOf(Looper.getMainLooper());

    @Test
    public void splashAdCountsDownAndHomeOpensWhenItIsDismissedSkippedOrFails() {
        // The bundled config gives the main game a splash slot: the ad shows and counts down.
        SplashAdShowActivity splash = launch();
        main.idle();
        FrameLayout container = splash.findViewById(R.id.splash_ad_container);
        assertEquals("AD", ((TextView) container.getChildAt(0)).getText().toString());
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        // The expected countdown is 3 right after launch, 2 after one second and 1 after two; the
        // third second ends it.
        assertEquals("3| SKIP", skip.getText().toString());
        main.idleFor(Duration.ofSeconds(1));
        assertEquals("2| SKIP", skip.getText().toString());
        main.idleFor(Duration.ofSeconds(1));
        assertEquals("1| SKIP", skip.getText().toString());
        // getNextStartedActivity removes the intent it returns, so null here means nothing was
        // started during the first two seconds.
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertFalse(splash.isFinishing());

        main.idleFor(Duration.ofSeconds(1));
        assertHomeOpened(splash);

        // Skipping dismisses the ad at once.
        splash = launch();
        main.idle();
        ((TextView) splash.findViewById(R.id.splash_ad_skip)).performClick();
        assertHomeOpened(splash);

        // An ad that cannot load does not keep the user out.
        splash = launch();
        // The failure callback is called directly with a no-fill error, before any idling.
        splash.onNoAdError(new AdError("4001", "no fill"));
        assertHomeOpened(splash);
        main.idleFor(Duration.ofSeconds(4));
        // assertHomeOpened already popped the first start, so null after four more seconds shows
        // that the countdown does not start home a second time.
        assertNull("home opens once", shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void withoutASplashSlotHomeOpensAtOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String config;
        try (InputStream in = app.getAssets().open("game_box_conf.txt")) {
            // String.replace matches the exact text, spacing included; if the asset writes it
            // differently, nothing changes and the slot stays set.
            config = new String(in.readAllBytes(), StandardCharsets.UTF_8)
                    .replace("\"splash\": \"b1000_splash\"", "\"splash\": \"\"");
        }
        // The edited copy is written under FileUtil.getLocalConfigRootDir before launch, so it is
        // in place when the activity is created.
        File cached = new File(FileUtil.getLocalConfigRootDir(app) + "game_box_conf.txt");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), config.getBytes(StandardCharsets.UTF_8));

        SplashAdShowActivity splash = launch();

        // There is no idling first, because home is expected to start within setup() itself.
        assertHomeOpened(splash);
        main.idle();
        assertEquals(0, ((FrameLayout) splash.findViewById(R.id.splash_ad_container)).getChildCount());
    }

    @Test
    public void aGamePagesSplashAdOpensTheSplashScreenWithTheMainGamesSlot() {
        MainGameActivity home = StartApp.launchHome();
        GamePage game = GamePage.playMainGame(home);

        game.send("ymgameboxbridge://showAd?adType=5", Duration.ofMillis(200));

        Intent started = shadowOf(game.activity).getNextStartedActivity();
        assertEquals(SplashAdShowActivity.class.getName(), started.getComponent().getClassName());
        // This is the same slot that the second test blanks out.
        assertEquals("b1000_splash", started.getStringExtra("unitId"));
    }

    /** The launcher activity as Android starts it, with the permissions a user grants. */
    private static SplashAdShowActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() carries the activity through create, start and resume.
        return Robolectric.buildActivity(SplashAdShowActivity.class, launch).setup().get();
    }

    private static void assertHomeOpened(SplashAdShowActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Mapping a missing intent to null turns the failure into an assertion message rather than
        // a NullPointerException.
        assertEquals(MainGameActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
