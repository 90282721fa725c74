package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Instrumentation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zenvovo.tinygamebox.ad.callback.OnRewardADListener;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** Ads outside the game page's bridge: the home screen's reward video, the ad demo screen, and the ad rules. */
public class AdsTest extends ServerBacked {

    @Test
    public void homeRewardButtonPlaysTheMainGamesVideoAndHomeShowsTheDiamondsWhenItComesBack() {
        // The new user starts with 20 diamonds and each reward video adds 15, so the expected
        // total is 35.
        BoxServer.setNewUserGift(20, 0);
        BoxServer.setAdRewardDiamonds(15);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        // The video is a screen of its own: home is paused while it plays (the lifecycle calls an
        // ActivityController makes).
        Instrumentation life = ShadowInstrumentation.getInstrumentation();
        home.findViewById(R.id.iv_reward).performClick();
        life.callActivityOnPause(home);
        StartApp.idle(Duration.ofSeconds(1));

        // The server and GBApi already hold the new total while home still shows the old one; the
        // display catches up only on resume.
        assertEquals("35", BoxServer.user(id).get("diamonds"));
        // Exactly one incDiamond request, for pid and gameId 1000 under the default channel.
        assertEquals(List.of(Map.of("id", id, "pid", "1000", "gameId", "1000", "channel", "default")),
                BoxServer.requests("lucky/incDiamond"));
        assertEquals(35, GBApi.getInstance().getUserInfo().getDiamonds());
        assertEquals("20", text(home, R.id.txt_diam_num));

        life.callActivityOnResume(home);
        assertEquals("35", text(home, R.id.txt_diam_num));
    }

    @Test
    public void adDemoButtonsShowEachPangleAd() {
        ADDemoActivity demo = Robolectric.buildActivity(ADDemoActivity.class).setup().get();
        // Gives the screen's startup work time to run before the first click.
        StartApp.idle(Duration.ofMillis(200));

        click(demo, R.id.express);
        assertEquals("AD", adIn(demo, R.id.layout_exporess_ad));
        click(demo, R.id.banner);
        assertEquals("AD", adIn(demo, R.id.layout_banner_ad));

        // The interaction ad shows over the screen by itself, in no container.
        int logged = pangleLog().size();
        click(demo, R.id.interaction);
        List<String> log = pangleLog();
        assertEquals(List.of("onRenderSuccess", "onAdShow", "onAdDismiss"), log.subList(logged, log.size()));
        // The interaction ad added nothing to the express or banner containers: each still holds
        // only its own ad.
        assertEquals(1, ((FrameLayout) demo.findViewById(R.id.layout_exporess_ad)).getChildCount());
        assertEquals(1, ((FrameLayout) demo.findViewById(R.id.layout_banner_ad)).getChildCount());

        // The preloaded video pays 1; closing it loads the next, which pays 100.
        click(demo, R.id.reward);
        click(demo, R.id.reward);
        // Only the reward callbacks are kept, so other log lines between them do not matter.
        assertEquals(List.of("verify:true amount:1 name:狗币", "verify:true amount:100 name:狗币"),
                pangleLog().stream().filter(m -> m.startsWith("verify:")).collect(Collectors.toList()));

        click(demo, R.id.splash);
        assertEquals("AD", adIn(demo, R.id.layout_splash));
    }

    @Test
    public void rewardVideoCodesReachThePageAsReadinessAwardAndCloseType() throws Exception {
        MainGameActivity home = StartApp.launchHome();
        GamePage game = GamePage.tapGame(home, "2048方块");
        game.send("ymgameboxbridge://isAdReady?adType=2", Duration.ofMillis(100));
        // A video watched to the end closes with type 1; below, a failed load closes with 3 and a
        // skipped video with 2.
        assertTrue(game.send("ymgameboxbridge://showAd?adType=2&reward=1", Duration.ofMillis(500))
                .contains("javascript:onGBAdClose(2,1)"));

        // The codes the ad layer hands GBApi: a failed load (101) as TOPAdPlatfrom reports it, then
        // a skipped video (104).
        OnRewardADListener reward = rewardListener();
        // Code 101 on load gives onGBAdReady(2,false) and on reward onGBAdAwardResult(false); each
        // close reports the code of the completion before it.
        reward.onAdLoad("b1001_video", 101, "load fail", null);
        reward.onAdCompletion("b1001_video", 101, "load fail");
        reward.onAdReward("b1001_video", null, 101, "no fill");
        reward.onAdClose("b1001_video");
        reward.onAdCompletion("b1001_video", 104, "skipped");
        reward.onAdClose("b1001_video");

        assertEquals(List.of("javascript:onGBAdReady(2,false)", "javascript:onGBAdAwardResult(false)",
                "javascript:onGBAdClose(2,3)", "javascript:onGBAdClose(2,2)"), game.calls(Duration.ofMillis(200)));
    }

    @Test
    public void aVideoIsNeededWithoutAUserOrOnceTheUserHasOpenedAnEnvelope() {
        GBApi api = GBApi.getInstance();
        api.setUserInfo(null);
        // With no user a video is always wanted.
        assertTrue(api.isNeedShowVideo());
        UserInfo user = new UserInfo();
        api.setUserInfo(user);
        // A fresh user with isFirst unset needs no video.
        assertFalse(api.isNeedShowVideo());
        user.setIsFirst(1);
        assertTrue(api.isNeedShowVideo());
    }

    // ---- helpers ------------------------------------------------------------------------------

    private static void click(ADDemoActivity demo, int button) {
        demo.findViewById(button).performClick();
        // The 300 ms of idling lets the ad callbacks land before the asserts.
        StartApp.idle(Duration.ofMillis(300));
    }

    /** The text of the placeholder the ad SDK put into a container. */
    private static String adIn(ADDemoActivity demo, int container) {
        FrameLayout box = demo.findViewById(container);
        // Exactly one child: a second ad loaded into the same container fails here.
        assertEquals(1, box.getChildCount());
        return ((TextView) box.getChildAt(0)).getText().toString();
    }

    /** What AdManager logged about its Pangle ads, oldest first. */
    private static List<String> pangleLog() {
        // Covers every line logged under "ttad" in this test, so callers slice off what came
        // before.
        return ShadowLog.getLogsForTag("ttad").stream().map(l -> l.msg).collect(Collectors.toList());
    }

    /** The listener GBApi gives the ad layer for reward videos. */
    private static OnRewardADListener rewardListener() throws ReflectiveOperationException {
        // setAccessible lets the test read the field whatever its access; renaming
        // onRewardADListener in GBApi breaks this helper.
        Field field = GBApi.class.getDeclaredField("onRewardADListener");
        field.setAccessible(true);
        return (OnRewardADListener) field.get(GBApi.getInstance());
    }
}
