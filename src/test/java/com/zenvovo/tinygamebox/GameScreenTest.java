/*
 * Opens games from the home screen and returns from them. The play button opens the main game and
 * a grid tile opens a grid game, each through GamePage. The test checks the intent extras, the
 * index loaded, the WebView's file-access settings and the ad platform GBAdManager creates.
 * Returning via the backHome bridge sets the result, and home receives it: the game's ads go, the
 * current game id returns to 1000, and one more show report and config request are made.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.anythink.banner.api.ATBannerView;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.utils.SDCardUtil;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Opening a game from the home screen, and coming back from it. */
public class GameScreenTest extends ServerBacked {

    @Test
    public void playButtonAndGridOpenTheGameAtItsIndexWithItsAds() throws Exception {
        MainGameActivity home = StartApp.launchHome();

        // Nothing downloaded for the main game: its bundled index opens.
        GamePage main = GamePage.playMainGame(home);
        assertEquals("1000", main.activity.getIntent().getStringExtra("KEY_INTENT_GAME_ID"));
        // With no downloaded copy, the bundled asset index is loaded.
        assertEquals("file:///android_asset/1000/index.html", shadowOf(main.inner).getLastLoadedUrl());
        // The page's script may read neither other local files nor other sites.
        assertFalse(main.inner.getSettings().getAllowFileAccessFromFileURLs());
        assertFalse(main.inner.getSettings().getAllowUniversalAccessFromFileURLs());

        // A downloaded index of a grid game is opened instead of the bundled one.
        File cached = new File(SDCardUtil.getCacheRoot(home) + "1001/index.html");
        cached.getParentFile().mkdirs();
        Files.write(cached.toPath(), "<html></html>".getBytes(StandardCharsets.UTF_8));
        GamePage game = GamePage.tapGame(home, "2048方块");
        Intent opened = game.activity.getIntent();
        assertEquals("1001", opened.getStringExtra("KEY_INTENT_GAME_ID"));
        assertEquals("file:///" + cached.getPath(), opened.getStringExtra("KEY_INTENT_GAME_URL"));
        assertEquals("file:///" + cached.getPath(), shadowOf(game.inner).getLastLoadedUrl());

        // The game's own ad platform is made and its banner put into the game's banner container.
        assertTrue(GamePage.adPlatforms().containsKey("1001"));
        assertEquals(1, game.activity.adviewContainer.getChildCount());
        assertTrue(game.activity.adviewContainer.getChildAt(0) instanceof ATBannerView);
        assertEquals("1001", GBApi.getInstance().getCurrGameId());
    }

    @Test
    public void backHomeFinishesTheGameAndHomeDropsItsAdsAndReportsAgain() {
        MainGameActivity home = StartApp.launchHome();
        GamePage game = GamePage.tapGame(home, "2048方块");
        // Shows a native ad first, so the test can see backHome empty its container.
        game.send("ymgameboxbridge://showAd?adType=4", Duration.ofMillis(300));
        assertEquals(1, game.activity.adContainer.getChildCount());

        assertEquals(List.of(), game.send("ymgameboxbridge://backHome?", Duration.ofMillis(100)));

        assertTrue(game.activity.isFinishing());
        ShadowActivity finished = shadowOf(game.activity);
        assertEquals(60001, finished.getResultCode());
        // Besides code 60001, the result intent carries MY_GAME_DATA set to "data".
        assertEquals("data", finished.getResultIntent().getStringExtra("MY_GAME_DATA"));
        assertEquals(0, game.activity.adviewContainer.getChildCount());
        assertEquals(0, game.activity.adContainer.getChildCount());

        // Counts taken before the result is delivered, so each +1 below counts only what the
        // return causes.
        int shows = BoxServer.reports("log/show").size();
        int confs = BoxServer.requests("config/getConf").size();
        // The result is handed to home by hand, with the intent it started the game with, since
        // the finished activity does not deliver it here.
        shadowOf(home).receiveResult(game.activity.getIntent(), finished.getResultCode(), finished.getResultIntent());
        StartApp.idle(Duration.ofMillis(500));

        assertFalse(GamePage.adPlatforms().containsKey("1001"));
        assertEquals("1000", GBApi.getInstance().getCurrGameId());
        List<Map<String, String>> show = BoxServer.reports("log/show");
        assertEquals(shows + 1, show.size());
        // One show report naming the main game 1000 and six grid games, joined by '|'.
        assertEquals("1000|1001|1002|1003|1004|1005|1006", show.get(shows).get("gameId"));
        assertEquals(confs + 1, BoxServer.requests("config/getConf").size());

        // Back from the main game, the home screen keeps the main game's platform (it serves home).
        Object mainPlatform = GamePage.adPlatforms().get("1000");
        GamePage main = GamePage.playMainGame(home);
        main.send("ymgameboxbridge://backHome?", Duration.ofMillis(100));
        shadowOf(home).receiveResult(main.activity.getIntent(), 60001, shadowOf(main.activity).getResultIntent());
        StartApp.idle(Duration.ofMillis(300));
        assertEquals(mainPlatform, GamePage.adPlatforms().get("1000"));
    }
}
