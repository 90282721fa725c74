/*
 * Checks the analytics reports that BoxServer receives. Application start sends one activation
 * report, and the home screen sends one page-show report that lists the box's game ids. Opening a
 * game tile sends a click report, and ReportManager.reportEvent sends an event report. Each report
 * is compared as a whole map, so any extra or missing field fails.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.utils.AppUtil;

import boxserver.BoxServer;

import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Analytics reports reach the servers' stand-in with the fields ReportNetApi declares. */
public class ReportsTest extends ServerBacked {

    @Test
    public void applicationStartReportsActivationAndHomeReportsItsFirstPage() {
        StartApp.launchHome();
        String id = onlyUserId();

        List<Map<String, String>> activated = BoxServer.reports("log/activated");
        assertEquals(1, activated.size());
        assertEquals(Map.of("pid", "1000", "android_id", AppUtil.getUniquePsuedoID(), "channel", "default"),
                activated.get(0));

        List<Map<String, String>> show = BoxServer.reports("log/show");
        assertEquals(1, show.size());
        // The show report lists game ids 1000 to 1006 joined by | in that order, along with the
        // logged-in user's id.
        assertEquals(Map.of("pid", "1000", "gameId", "1000|1001|1002|1003|1004|1005|1006", "id", id,
                "channel", "default"), show.get(0));
    }

    @Test
    public void gameClickAndEventReports() {
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();

        GamePage.gameTile(home, "贪吃蛇").performClick();
        StartApp.idle(Duration.ofMillis(500));

        // The tile click starts GameActivity with the game id 1002 as an extra; Robolectric only
        // records the intent.
        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1002", game.getStringExtra("KEY_INTENT_GAME_ID"));
        assertEquals(List.of(Map.of("pid", "1000", "gameId", "1002", "id", id, "channel", "default")),
                BoxServer.reports("log/click"));

        // The null last argument arrives at the server as an empty param2, and the video id as
        // param1.
        ReportManager.getInstance().reportEvent("1002", 999330, "video-7", null);
        StartApp.idle(Duration.ofMillis(500));

        assertEquals(List.of(Map.of("pid", "1000", "gameId", "1002", "id", id, "eventid", "999330",
                        "param1", "video-7", "param2", "", "channel", "default")),
                BoxServer.reports("log/event"));
    }

}
