package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Instrumentation;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;

import boxserver.BoxServer;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The red-envelope dialog of the home screen against the servers' stand-in. */
public class RedEnvelopeTest extends ServerBacked {

    /** The home screen of the running test; its dialog is closed after the test. */
    private MainGameActivity home;

    /**
     * This also runs when launchHome failed before home was set. JUnit makes a new instance per
     * test, so home starts null.
     */
    @After
    public void dismissDialog() {
        if (home != null) {
            home.getMoneyDialog().dismiss();
        }
    }

    @Test
    public void envelopeIsClaimedAtOnceThenAfterARewardVideo() {
        home = StartApp.launchHome();
        String id = onlyUserId();

        // With nothing pending the dialog shows the balance and the game's hint, no envelope.
        MoneyDialog dialog = openDialog(home);
        assertEquals("0.00", text(dialog, R.id.tv_money));
        assertEquals("游戏过程中有机会获得红包哦", text(dialog, R.id.tv_get_type));
        // With nothing pending there is nothing to open.
        assertEquals(View.GONE, dialog.findViewById(R.id.view_close).getVisibility());
        tap(dialog.findViewById(R.id.btn_close));

        // An envelope a game awarded waits on the home screen; a user's first one opens with a tap.
        GamePage page = awardEnvelope(home);
        assertEquals("待领取", text(home, R.id.tv_money_num));
        dialog = openDialog(home);
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.view_close).getVisibility());
        // An empty open hint means the first envelope needs no video.
        assertEquals("", text(dialog, R.id.tv_open_type));
        tap(dialog.findViewById(R.id.view_close));

        // The envelope shows two decimals, while the balance drops the trailing zero: 0.30 shows
        // as "0.3" and "0.3元". The server keeps "0.30".
        assertEquals("0.30元", text(dialog, R.id.tv_redpac_num));
        assertEquals("0.3", text(dialog, R.id.tv_money));
        assertEquals("0.3元", text(home, R.id.tv_money_num));
        assertEquals("0.30", BoxServer.user(id).get("money"));
        JsonObject told = lastEnvelopeChange(page);
        assertEquals("0.3", told.get("money").getAsString());
        assertEquals(1, told.get("num").getAsInt());
        // The page hears state 2 / code 1 for an opened envelope. Below, a failure gives 1/2 and
        // the limit gives 2/3.
        assertEquals(2, told.get("state").getAsInt());
        assertEquals(1, told.get("code").getAsInt());
        tap(dialog.findViewById(R.id.btn_close));

        // The next one needs a rewarded video; it opens when the video completes.
        page = awardEnvelope(home);
        dialog = openDialog(home);
        assertEquals("看视频领取", text(dialog, R.id.tv_open_type));
        tap(dialog.findViewById(R.id.view_close));

        assertEquals("0.30元", text(dialog, R.id.tv_redpac_num));
        // The balances add up: 0.3 + 0.3 = 0.6.
        assertEquals("0.6", text(dialog, R.id.tv_money));
        assertEquals("0.6元", text(home, R.id.tv_money_num));
        assertEquals("0.60", BoxServer.user(id).get("money"));
        assertEquals(2, lastEnvelopeChange(page).get("num").getAsInt());
        // One obtain request was made for each envelope.
        assertEquals(2, BoxServer.requests("lucky/obtain").size());
        // Only the second envelope played a video (event 999330: a video asked for an envelope).
        assertEquals(1, BoxServer.reports("log/event").stream()
                .filter(e -> "999330".equals(e.get("eventid"))).count());
    }

    @Test
    public void onlyTheLimitReplySetsTheFlagAndLaterTapsAreRefused() {
        home = StartApp.launchHome();
        GamePage page = awardEnvelope(home);

        // Any other failure (here the server is unreachable) leaves the flag unset.
        BoxServer.stop();
        MoneyDialog dialog = openDialog(home);
        tap(dialog.findViewById(R.id.view_close));
        BoxServer.start();

        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("领取失败:"));
        assertFalse(GBApi.getInstance().getUserInfo().isMaxMoney());
        JsonObject told = lastEnvelopeChange(page);
        assertEquals(1, told.get("state").getAsInt());
        assertEquals(2, told.get("code").getAsInt());

        // The limit reply (3206) sets it.
        BoxServer.setEnvelope(30, 0);
        tap(dialog.findViewById(R.id.btn_close));
        page = awardEnvelope(home);
        dialog = openDialog(home);
        tap(dialog.findViewById(R.id.view_close));

        assertTrue(GBApi.getInstance().getUserInfo().isMaxMoney());
        told = lastEnvelopeChange(page);
        assertEquals(2, told.get("state").getAsInt());
        assertEquals(3, told.get("code").getAsInt());
        // No amount shows for an envelope refused at the limit.
        assertEquals(View.INVISIBLE, dialog.findViewById(R.id.tv_redpac_num).getVisibility());

        // Later taps are refused on the device.
        tap(dialog.findViewById(R.id.btn_close));
        page = awardEnvelope(home);
        dialog = openDialog(home);
        tap(dialog.findViewById(R.id.view_close));

        assertEquals("今日红包广告次数已用完, 请明天再来吧", ShadowToast.getTextOfLatestToast());
        // Only the 3206 request reached the server. The first went while it was stopped, and the
        // last never left the device.
        assertEquals(1, BoxServer.requests("lucky/obtain").size());
        assertEquals("0.00", text(dialog, R.id.tv_money));
    }

    /**
     * A game page awards an envelope (showRedEnvelope?type=1): the game's dialog shows it closed;
     * the user closes it and goes back home. The page hears of what becomes of the envelope.
     */
    private static GamePage awardEnvelope(MainGameActivity home) {
        GamePage game = GamePage.playMainGame(home);
        game.send("ymgameboxbridge://showRedEnvelope?type=1", Duration.ofMillis(300));
        MoneyDialog inGame = game.activity.getDialog();
        assertEquals(View.VISIBLE, inGame.findViewById(R.id.view_close).getVisibility());
        // Closed unopened, the envelope stays pending for the home screen.
        inGame.dismiss();
        game.send("ymgameboxbridge://backHome?", Duration.ofMillis(300));
        // Android hands the game's result back to the home screen, which resumes.
        shadowOf(home).receiveResult(game.activity.getIntent(), shadowOf(game.activity).getResultCode(),
                shadowOf(game.activity).getResultIntent());
        // Robolectric neither passes the game's result back nor resumes the home screen by itself,
        // so both are done here.
        new Instrumentation().callActivityOnResume(home);
        StartApp.idle(Duration.ofMillis(300));
        return game;
    }

    private static MoneyDialog openDialog(MainGameActivity home) {
        tap(home.findViewById(R.id.iv_money));
        MoneyDialog dialog = home.getMoneyDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static JsonObject lastEnvelopeChange(GamePage page) {
        String prefix = "javascript:onGBRedEnvelopeChange(";
        List<String> told = page.calls(Duration.ZERO);
        // The page may hear other calls as well. Only the envelope changes are kept, and the
        // latest is read.
        told.removeIf(call -> !call.startsWith(prefix));
        assertFalse("the page heard nothing", told.isEmpty());
        String call = told.get(told.size() - 1);
        // The prefix and the trailing ")" are cut off: "javascript:onGBRedEnvelopeChange({...})"
        // becomes "{...}".
        return JsonParser.parseString(call.substring(prefix.length(), call.length() - 1)).getAsJsonObject();
    }

    private static String text(MoneyDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
