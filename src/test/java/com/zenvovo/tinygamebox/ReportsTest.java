package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zenvovo.tinygamebox.report.ReportManager;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.utils.AppUtil;

import boxserver.BoxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/** Analytics reports reach the servers' stand-in with the fields ReportNetApi declares. */
@RunWith(RobolectricTestRunner.class)
public class ReportsTest {

    @BeforeClass
    public static void server() {
        LoginTest.startServer();
    }

    @Before
    public void setUp() {
        LoginTest.freshDevice();
    }

    @After
    public void tearDown() {
        LoginTest.cleanUp();
    }

    @Test
    public void applicationStartReportsActivationAndHomeReportsItsFirstPage() {
        StartApp.launchHome();
        String id = LoginTest.onlyUserId();

        List<Map<String, String>> activated = BoxServer.reports("log/activated");
        assertEquals(1, activated.size());
        assertEquals(Map.of("pid", "1000", "android_id", AppUtil.getUniquePsuedoID(), "channel", "default"),
                activated.get(0));

        List<Map<String, String>> show = BoxServer.reports("log/show");
        assertEquals(1, show.size());
        assertEquals(Map.of("pid", "1000", "gameId", "1000|1001|1002|1003|1004|1005|1006", "id", id,
                "channel", "default"), show.get(0));
    }

    @Test
    public void gameClickAndEventReports() {
        MainGameActivity home = StartApp.launchHome();
        String id = LoginTest.onlyUserId();

        gameTile(home, "贪吃蛇").performClick();
        StartApp.idle(Duration.ofMillis(500));

        Intent game = shadowOf(home).getNextStartedActivity();
        assertEquals(GameActivity.class.getName(), game.getComponent().getClassName());
        assertEquals("1002", game.getStringExtra("KEY_INTENT_GAME_ID"));
        assertEquals(List.of(Map.of("pid", "1000", "gameId", "1002", "id", id, "channel", "default")),
                BoxServer.reports("log/click"));

        ReportManager.getInstance().reportEvent("1002", 999330, "video-7", null);
        StartApp.idle(Duration.ofMillis(500));

        assertEquals(List.of(Map.of("pid", "1000", "gameId", "1002", "id", id, "eventid", "999330",
                        "param1", "video-7", "param2", "", "channel", "default")),
                BoxServer.reports("log/event"));
    }

    /** The grid cell of the shown page whose name label reads name. */
    private static View gameTile(MainGameActivity home, String name) {
        View tile = find(home.findViewById(R.id.vp_game_list), name);
        assertNotNull("no tile " + name, tile);
        return tile;
    }

    private static View find(View view, String name) {
        if (view instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView label = grid.getChildAt(i).findViewById(R.id.tv_name);
                if (label != null && name.contentEquals(label.getText())) {
                    return grid.getChildAt(i);
                }
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), name);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
