package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.banner.api.ATBannerView;
import com.anythink.nativead.api.ATNativeAdView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.milavia.app.baselib.rxbus.RxBus;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;
import com.zenvovo.tinygamebox.utils.DensityUtils;
import com.zenvovo.tinygamebox.utils.SPManager;

import boxserver.BoxServer;

import io.reactivex.disposables.Disposable;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game page's bridges (ymgameboxbridge://, ymlotterybridge://) as GameActivity's client hands them on. */
public class GameBridgeTest extends ServerBacked {

    /**
     * Prefix of every box-bridge address; the action name and query follow it.
     */
    private static final String BOX = "ymgameboxbridge://";
    /**
     * How long each send idles the app for its reply; server round trips need this time.
     */
    private static final Duration REPLY = Duration.ofMillis(600);

    @Test
    public void pageAsksForUserAndBalancesSpendsDiamondsKeepsScoresAndToasts() {
        // The gift shows up as 20 diamonds and money "1.50", so the second value reads as
        // hundredths: 150 becomes "1.50".
        BoxServer.setNewUserGift(20, 150);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        UserInfo user = GBApi.getInstance().getUserInfo();
        GamePage game = GamePage.tapGame(home, "2048方块");

        // The id is written into the call unquoted.
        assertEquals(List.of("javascript:onGetGBUserId(" + id + ")"), game.send(BOX + "getUserId?", REPLY));

        // The page's user info must match what GBApi cached at login. Nickname and avatar come
        // back as empty strings, not as absent keys.
        JsonObject info = answer("onGetGBUserInfo", game.send(BOX + "getUserInfo?", REPLY));
        assertEquals(id, info.get("userId").getAsString());
        assertEquals(user.getCreateTime(), info.get("createTime").getAsInt());
        assertEquals(user.getLastLoginTime(), info.get("lastLoginTime").getAsInt());
        assertTrue(info.get("isNewUser").getAsBoolean());
        assertEquals("", info.get("nickName").getAsString());
        assertEquals("", info.get("avatarUrl").getAsString());

        // A plain balance query answers with type 1 and code 1.
        assertEquals(json("{\"num\":20,\"type\":1,\"code\":1}"),
                answer("onGBDiamondChange", game.send(BOX + "getDiamondBalance?", REPLY)));
        assertEquals(json("{\"money\":\"1.50\",\"num\":0,\"state\":0,\"code\":1}"),
                answer("onGBRedEnvelopeChange", game.send(BOX + "getRedEnvelopeInfo?", REPLY)));

        // A spend the server takes: the page gets the new balance (type 2: spent in a level).
        assertEquals(json("{\"num\":17,\"type\":2,\"code\":1}"),
                answer("onGBDiamondChange", game.send(BOX + "consumeDiamonds?num=3", REPLY)));
        assertEquals("17", BoxServer.user(id).get("diamonds"));
        assertEquals(17, GBApi.getInstance().getUserInfo().getDiamonds());
        // One it refuses: the page keeps its balance (code 2: failed).
        assertEquals(json("{\"num\":17,\"type\":2,\"code\":2}"),
                answer("onGBDiamondChange", game.send(BOX + "consumeDiamonds?num=50", REPLY)));
        assertEquals("17", BoxServer.user(id).get("diamonds"));

        // Scores are kept per game; a score without a value keeps 0.
        assertEquals(List.of(), game.send(BOX + "showMyMaxScore?score=120", REPLY));
        // Scores are stored under the opened game's id, 1001; the main game's 1000 is untouched.
        assertEquals(120, SPManager.getInstance().getGameMaxScore("1001"));
        assertEquals(0, SPManager.getInstance().getGameMaxScore("1000"));
        // An empty score overwrites the stored 120 with 0 rather than keeping the higher value.
        game.send(BOX + "showMyMaxScore?score=", REPLY);
        assertEquals(0, SPManager.getInstance().getGameMaxScore("1001"));

        // The msg parameter is percent-encoded and must reach the toast decoded.
        assertEquals(List.of(), game.send(BOX + "showToast?msg=%E9%80%9A%E5%85%B3%E5%95%A6", REPLY));
        assertEquals("通关啦", ShadowToast.getTextOfLatestToast());

        // An unknown action is taken from the page and answered with nothing; other addresses load.
        assertEquals(List.of(), game.send(BOX + "openShop?item=1", REPLY));
        // false means the client lets the WebView load an ordinary web address.
        assertFalse(game.open("https://service-one.example/help.html"));
    }

    @Test
    public void pageBannerAndNativeAdsGoIntoTheGameScreenOrTheRedEnvelopeDialog() {
        MainGameActivity home = StartApp.launchHome();
        GamePage game = GamePage.tapGame(home, "2048方块");
        // Readiness is answered by the loads that come after the page asks.
        assertEquals(List.of(), game.send(BOX + "isAdReady?adType=1", REPLY));

        // A banner (type 1) answers ready, then play start.
        assertEquals(List.of("javascript:onGBAdReady(1,true)", "javascript:onGBVideoPlayStart(1)"),
                game.send(BOX + "showAd?adType=1", REPLY));
        ATBannerView banner = (ATBannerView) game.activity.adviewContainer.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("AD", ((TextView) banner.getChildAt(0)).getText().toString());
        // Hiding makes the banner INVISIBLE but keeps it in its container, so the same view is
        // checked.
        game.send(BOX + "hideBannerAd?", REPLY);
        assertEquals(View.INVISIBLE, banner.getVisibility());

        // The native ad is drawn by the app's renderer into the ad container, 30dp off the bottom.
        assertEquals(List.of("javascript:onGBAdReady(4,true)"),
                game.send(BOX + "showAd?adType=4&offsetY=30", REPLY));
        ATNativeAdView nativeAd = (ATNativeAdView) game.activity.adContainer.getChildAt(0);
        assertEquals(View.VISIBLE, nativeAd.getVisibility());
        FrameLayout media = nativeAd.findViewById(R.id.native_ad_content_image_area);
        assertEquals("AD", ((TextView) media.getChildAt(0)).getText().toString());
        // Compared through dp2px so the check holds at any screen density: 30 dp times the
        // density.
        assertEquals(DensityUtils.dp2px(game.activity, 30),
                ((ViewGroup.MarginLayoutParams) game.activity.adContainer.getLayoutParams()).bottomMargin);
        game.send(BOX + "hideExpressAd?", REPLY);
        assertEquals(View.INVISIBLE, nativeAd.getVisibility());

        // The red envelope opens over the game; the page hears the envelope state, the ad moves in.
        List<String> calls = game.send(BOX + "showRedEnvelope?type=1", REPLY);
        assertEquals(json("{\"money\":\"0.00\",\"state\":1,\"num\":0,\"code\":1}"),
                answer("onGBRedEnvelopeChange", calls.subList(0, 1)));
        MoneyDialog dialog = game.activity.getDialog();
        assertTrue(dialog.isShowing());
        // The native ad moves out of the game's container into the dialog's rather than being
        // copied; the game's container is left empty.
        assertEquals(0, game.activity.adContainer.getChildCount());
        assertTrue(dialog.adContainer.getChildAt(0) instanceof ATNativeAdView);
        assertEquals(View.VISIBLE, dialog.adContainer.getChildAt(0).getVisibility());
    }

    @Test
    public void pageInterstitialAndRewardVideosPlayAndDiamondRewardsReachTheServer() {
        BoxServer.setNewUserGift(20, 0);
        // 20 gifted plus 10 per rewarded video gives the 30 asserted below.
        BoxServer.setAdRewardDiamonds(10);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        GamePage game = GamePage.tapGame(home, "2048方块");
        List<String> events = new ArrayList<>();
        // Records every EventMsg posted on the app bus while this test runs; disposed at the end.
        Disposable bus = RxBus.getInstance().toObservale(EventMsg.class).subscribe(e -> events.add(e.getMsg()));
        // Starts loading a reward video before it is shown; the reply is not checked.
        game.send(BOX + "isAdReady?adType=2", REPLY);

        // An interstitial shows as soon as it has loaded, then closes (close type 1: completed).
        assertEquals(List.of("javascript:onGBAdReady(3,true)", "javascript:onGBVideoPlayStart(3)",
                "javascript:onGBAdClose(3,1)"), game.send(BOX + "showAd?adType=3", REPLY));

        // A reward video with no reward of its own pays diamonds (type 3: won from an ad chest);
        // the next video loads at once.
        List<String> calls = game.send(BOX + "showAd?adType=2", Duration.ofSeconds(1));
        assertEquals(List.of("javascript:onGBVideoPlayStart(2)", "javascript:onGBAdAwardResult(true)",
                "javascript:onGBAdClose(2,1)", "javascript:onGBAdReady(2,true)"), calls.subList(0, 4));
        // The fifth call carries the server's new balance: 20 + 10 = 30, type 3.
        assertEquals(json("{\"num\":30,\"type\":3,\"code\":1}"), answer("onGBDiamondChange", calls.subList(4, 5)));
        assertEquals(5, calls.size());
        assertEquals("30", BoxServer.user(id).get("diamonds"));
        // Exactly one reward request, carrying the main game id 1000 as pid, the playing game 1001
        // and the default channel.
        assertEquals(List.of(Map.of("id", id, "pid", "1000", "gameId", "1001", "channel", "default")),
                BoxServer.requests("lucky/incDiamond"));
        // One VIDEO_COMP per finished reward video.
        assertEquals(List.of("VIDEO_COMP"), events);

        // reward=1: the page rewards the player itself, so no diamonds are added.
        calls = game.send(BOX + "showAd?adType=2&reward=1", Duration.ofSeconds(1));
        // Exactly four calls with no balance change, while the bus event is still posted.
        assertEquals(List.of("javascript:onGBVideoPlayStart(2)", "javascript:onGBAdAwardResult(true)",
                "javascript:onGBAdClose(2,1)", "javascript:onGBAdReady(2,true)"), calls);
        assertEquals("30", BoxServer.user(id).get("diamonds"));
        assertEquals(1, BoxServer.requests("lucky/incDiamond").size());
        assertEquals(List.of("VIDEO_COMP", "VIDEO_COMP"), events);

        // With the server out of reach the reward fails, and the page keeps its balance.
        BoxServer.stop();
        calls = game.send(BOX + "showAd?adType=2", Duration.ofSeconds(1));
        assertEquals(json("{\"num\":30,\"type\":3,\"code\":2}"), answer("onGBDiamondChange", calls.subList(4, 5)));
        // Keeps the subscription from outliving this test's events list.
        bus.dispose();
    }

    @Test
    public void lotteryPageOpensWithStoredCountsAddsDaysAndLuckTimesAndGoesHome() {
        // 1_700_000_000 comes back as the page's timestramp.
        BoxServer.setAppConf(100, 1, 1_700_000_000);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        UserInfo user = GBApi.getInstance().getUserInfo();
        // Read before the page opens; both openPage replies must carry this same value.
        int serverTime = OtherServiceManager.getInstance().getServerTime();
        // Six plays recorded before the game opens; the first reply shows page 1 and a count of 5,
        // not 6.
        for (int i = 0; i < 6; i++) {
            SPManager.getInstance().putPlayVideoTimes();
        }
        GamePage game = GamePage.tapGame(home, "2048方块");

        // Five videos or more turn the page to its second page; the count shown stops at 5.
        assertEquals(openPage(1, 5, 1_700_000_000, serverTime, user.getCreateTime(), 0, 0),
                answer("openPage", game.send("ymlotterybridge://onready?", REPLY)));

        // addDay answers nothing but makes one setProlongate request and gives the user a positive
        // clickTime on the server.
        assertEquals(List.of(), game.send("ymlotterybridge://addDay?", REPLY));
        List<Map<String, String>> prolonged = BoxServer.requests("service/setProlongate");
        assertEquals(List.of(Map.of("id", id, "pid", "1000", "gameId", "1001")), prolonged);
        int renewed = Integer.parseInt(BoxServer.user(id).get("clickTime"));
        assertTrue(renewed > 0);
        assertEquals(List.of(), game.send("ymlotterybridge://addToDayLuckTimes?", REPLY));

        // After the day is added: page 0, a video count of 0, the renewed clickTime, and extendDay
        // and luck times of 1 each.
        assertEquals(openPage(0, 0, renewed, serverTime, user.getCreateTime(), 1, 1),
                answer("openPage", game.send("ymlotterybridge://onready?", REPLY)));

        game.send("ymlotterybridge://toast?msg=%E5%86%8D%E6%9D%A5%E4%B8%80%E6%AC%A1", REPLY);
        assertEquals("再来一次", ShadowToast.getTextOfLatestToast());

        game.send("ymlotterybridge://backHome?", REPLY);
        assertTrue(game.activity.isFinishing());
        // Returns to home with the same result code GameScreenTest expects for backHome.
        assertEquals(60001, shadowOf(game.activity).getResultCode());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** The argument of the single call to the page's function fn, as JSON. */
    static JsonObject answer(String fn, List<String> calls) {
        // Exactly one call; on failure the message lists all calls received.
        assertEquals(calls.toString(), 1, calls.size());
        String prefix = "javascript:" + fn + "(";
        String call = calls.get(0);
        // Strips the "javascript:fn(" prefix and the final ")" before parsing. For example,
        // javascript:onGBDiamondChange({"num":17}) gives {"num":17}.
        assertTrue(call, call.startsWith(prefix) && call.endsWith(")"));
        return JsonParser.parseString(call.substring(prefix.length(), call.length() - 1)).getAsJsonObject();
    }

    /**
     * JsonObject equality compares members as a map, so key order does not matter. The envelope
     * replies at 213 and 270 list their keys in different orders.
     */
    static JsonObject json(String text) {
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /**
     * Expected argument of openPage, with keys spelled exactly as the app sends them.
     */
    private static JsonObject openPage(int page, int videos, int clickTime, int serverTime, int created,
                                       int extendDay, int luckTimes) {
        JsonObject o = new JsonObject();
        o.addProperty("page", page);
        o.addProperty("playVideoTime", videos);
        o.addProperty("timestramp", clickTime);
        o.addProperty("serverTime", serverTime);
        o.addProperty("createTimeStramp", created);
        o.addProperty("extendDay", extendDay);
        o.addProperty("toDayLuckTimes", luckTimes);
        return o;
    }
}
