/*
 * Checks the rank screen against BoxServer. Scores are seeded per game id and data key, and the
 * home rank icon opens RankActivity for a result. Each slot tap there loads that game's world
 * board and shows the user's own place under the list. The helpers read the board from the list's
 * child views and the user's row from the view that follows the list in the same parent. A second
 * test opens the home screen without a login and checks that the money and rank icons only toast
 * and the reward icon starts nothing.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.smtt.sdk.WebView;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.rank.widget.RankActivity;
import com.zenvovo.tinygamebox.ui.splash.SplashAdShowActivity;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rank screen against the rank host's stand-in, and the home icons before login. */
public class RankTest extends ServerBacked {

    @Test
    public void eachSlotShowsItsBoardAndTheUsersPlace() {
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        // submitScore takes game id, data key, user id and score. Player 20001 beats the user on
        // game 1000, the user beats 20001 on game 1001, and on game 1002 only 20001 has a score.
        BoxServer.submitScore("1000", "xxfkcq", "20001", 900);
        BoxServer.submitScore("1000", "xxfkcq", id, 500);
        BoxServer.submitScore("1001", "score", "20001", 300);
        BoxServer.submitScore("1001", "score", id, 800);
        BoxServer.submitScore("1002", "score", "20001", 50);
        // The snake game's page reports the user's best score, which the device keeps.
        GBWebActionManager.getInstance().handleAction(home, new WebView(home),
                "ymgameboxbridge://showMyMaxScore?score=321", "1002");

        tap(home.findViewById(R.id.iv_rank));
        // Robolectric only records the started activity, so the rank screen is built from the
        // captured intent; it was started for a result with request code 60002.
        ShadowActivity.IntentForResult opened = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(60002, opened.requestCode);
        RankActivity rank = Robolectric.buildActivity(RankActivity.class, opened.intent).setup().get();
        StartApp.idle(Duration.ofSeconds(1));

        // Main game first, then the sub games; the main game's board lists both players.
        assertEquals(List.of("宝石消消乐", "2048方块", "贪吃蛇", "俄罗斯方块"), List.of(text(rank, R.id.tv_game1),
                text(rank, R.id.tv_game2), text(rank, R.id.tv_game3), text(rank, R.id.tv_game4)));
        assertEquals("宝石消消乐排行", text(rank, R.id.tv_game_name));
        // First place shows the badge instead of a number, second place shows 2.
        assertEquals(List.of("badge 未授权用户 900", "2 未授权用户 500"), rows(rank));
        // The user is second on game 1000, with 500 against 900.
        assertEquals("2 500", ownRow(rank));

        tap(rank.findViewById(R.id.iv_game2));
        assertEquals("2048方块排行", text(rank, R.id.tv_game_name));
        assertEquals(View.VISIBLE, rank.findViewById(R.id.iv_top2).getVisibility());
        assertEquals(View.INVISIBLE, rank.findViewById(R.id.iv_top1).getVisibility());
        // The user's 800 beats 300 on game 1001, so their own row takes the badge.
        assertEquals("badge 800", ownRow(rank));

        // Not on the board: 99+ with the best score kept on the device.
        tap(rank.findViewById(R.id.iv_game3));
        assertEquals(List.of("badge 未授权用户 50"), rows(rank));
        // The user has no entry on game 1002's board, so the row shows 99+ and the 321 the page
        // reported earlier.
        assertEquals("99+ 321", ownRow(rank));

        // The slot shown is not asked again; each slot asks for its own board.
        tap(rank.findViewById(R.id.iv_game3));
        tap(rank.findViewById(R.id.iv_game4));
        List<String> asked = new ArrayList<>();
        // Every board request carries the user's open id; the game id and data key pairs are
        // collected in request order, one per slot, and game 1003 uses a data key of its own.
        for (Map<String, String> r : BoxServer.requests("MiniFriend/data/getWorld.action")) {
            assertEquals(id, r.get("openId"));
            asked.add(r.get("gameId") + "/" + r.get("dataKey"));
        }
        assertEquals(List.of("1000/xxfkcq", "1001/score", "1002/score", "1003/CloudStorage_BestScore"), asked);

        // Closing finishes the rank screen with result code 60001 for the home screen.
        tap(rank.findViewById(R.id.iv_close));
        assertTrue(rank.isFinishing());
        assertEquals(60001, shadowOf(rank).getResultCode());
    }

    @Test
    public void beforeLoginTheMoneyAndRankIconsOnlyToastAndTheRewardIconPlaysNothing() {
        // Permissions refused: the home screen opens without a login.
        Application app = RuntimeEnvironment.getApplication();
        // Unlike StartApp.launchHome, the app is started by hand with no permission granted, and
        // the splash's next activity is built as the home screen.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(SplashAdShowActivity.class, launch).setup().get();
        StartApp.idle(Duration.ofSeconds(1));
        MainGameActivity home = Robolectric.buildActivity(MainGameActivity.class,
                shadowOf(splash).getNextStartedActivity()).setup().get();
        StartApp.idle(Duration.ofSeconds(1));

        tap(home.findViewById(R.id.iv_money));
        assertEquals("未授权不能提现哦~", ShadowToast.getTextOfLatestToast());
        // Only the toast appears; the money dialog stays closed.
        assertFalse(home.getMoneyDialog().isShowing());

        tap(home.findViewById(R.id.iv_rank));
        assertEquals("未授权不能查看排行榜哦~", ShadowToast.getTextOfLatestToast());

        // No main game ad config came without a login: the reward icon plays nothing.
        tap(home.findViewById(R.id.iv_reward));
        // No activity is started from the reward icon, so no video screen opens.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The leaderboard rows: "badge" or the place shown, the name and the score. */
    private static List<String> rows(RankActivity rank) {
        // Reads the list's current child views in order, turning each into its place, name and
        // score.
        ViewGroup list = rank.findViewById(R.id.rv_rank);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            out.add(place(row) + " " + text(row, R.id.tv_name) + " " + text(row, R.id.tv_score));
        }
        return out;
    }

    /** The user's own row under the list: place (or "badge") and score. */
    private static String ownRow(RankActivity rank) {
        // The own row is the list's next sibling in its parent; any view placed between them in
        // the layout would be read instead.
        View list = rank.findViewById(R.id.rv_rank);
        ViewGroup column = (ViewGroup) list.getParent();
        View own = column.getChildAt(column.indexOfChild(list) + 1);
        return place(own) + " " + text(own, R.id.tv_score);
    }

    private static String place(View row) {
        // A row shows either the badge image or the place text; the assert checks that the two
        // views agree before the place is chosen.
        boolean badge = row.findViewById(R.id.iv_no1).getVisibility() == View.VISIBLE;
        assertEquals(badge, row.findViewById(R.id.tv_rank).getVisibility() != View.VISIBLE);
        return badge ? "badge" : text(row, R.id.tv_rank);
    }

    /**
     * Casts without a check, so the id must belong to a TextView under root.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
