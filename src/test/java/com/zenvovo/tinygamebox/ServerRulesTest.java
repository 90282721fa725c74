/*
 * Checks the rules that home-screen work rests on, each against BoxServer. These are the server
 * time and app config flags from config/getConf, the code a page hears when a diamond spend is
 * refused, code 3206 at the red-envelope daily limit, and how GBConfigManager parses its cached
 * config file. Page callbacks are read from the javascript: URL last loaded into the WebView and
 * parsed as JSON. The config test writes the cache file directly and reloads it, so each load
 * starts from the state the previous one left.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.smtt.sdk.WebView;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.GBWebActionManager;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MoneyDialog;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The rules the home-screen jobs rest on: server time and app config, failure codes, config parsing. */
public class ServerRulesTest extends ServerBacked {

    @Test
    public void serverTimeAndAppConfigComeFromTheServer() {
        // setAppConf takes the interstitial screen value, the flag behind isTuranTabelOpen, and a
        // time in seconds that comes back as the click time.
        BoxServer.setAppConf(0, 0, 1_700_000_000);
        // The server time must fall between the local seconds read before and after the launch; it
        // is not the 1_700_000_000 set above.
        long before = System.currentTimeMillis() / 1000;
        StartApp.launchHome();
        long after = System.currentTimeMillis() / 1000;

        OtherServiceManager other = OtherServiceManager.getInstance();
        assertTrue(other.getServerTime() >= before && other.getServerTime() <= after);
        assertFalse("screen 0: never", other.isInterstitialAdOpen());
        assertFalse(other.isTuranTabelOpen());
        assertEquals(1_700_000_000, other.getClickTime());

        BoxServer.setAppConf(100, 1, 1_700_000_600);
        // Asks again with ident all; the second getConf request is the one checked below, since
        // the launch sent the first.
        other.fetchAppConf("all");
        StartApp.idle(Duration.ofMillis(500));

        assertTrue("screen 100: always", other.isInterstitialAdOpen());
        assertTrue(other.isTuranTabelOpen());
        assertEquals(1_700_000_600, other.getClickTime());
        Map<String, String> asked = BoxServer.requests("config/getConf").get(1);
        assertEquals(Map.of("id", onlyUserId(), "pid", "1000", "ident", "all"), asked);
    }

    @Test
    public void refusedDiamondSpendingReachesOnFailNotOnSuccess() {
        BoxServer.setNewUserGift(5, 0);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        WebView page = new WebView(home);

        // With 5 diamonds from the gift, a spend of 3 leaves 2 and the page hears code 1.
        JsonObject spent = consumeDiamonds(home, page, 3);
        assertEquals(2, spent.get("num").getAsInt());
        assertEquals(1, spent.get("code").getAsInt());

        // A spend of 9 is more than the 2 left. The page hears code 2 with the unchanged 2, and
        // neither the app nor the server lowers the balance.
        JsonObject refused = consumeDiamonds(home, page, 9);
        assertEquals(2, refused.get("num").getAsInt());
        assertEquals(2, refused.get("code").getAsInt());
        assertEquals(2, GBApi.getInstance().getUserInfo().getDiamonds());
        assertEquals("2", BoxServer.user(id).get("diamonds"));
    }

    @Test
    public void redEnvelopesStopWithCode3206AtTheDailyLimit() {
        // Envelopes are worth 25 hundredths, shown as 0.25元; with a second argument of 1, exactly
        // one claim succeeds and the next is refused.
        BoxServer.setEnvelope(25, 1);
        MainGameActivity home = StartApp.launchHome();
        String id = onlyUserId();
        home.findViewById(R.id.iv_money).performClick();
        StartApp.idle(Duration.ofMillis(200));
        MoneyDialog dialog = home.getMoneyDialog();
        assertTrue(dialog.isShowing());

        // A rewarded video watched while the dialog shows opens one envelope.
        home.findViewById(R.id.iv_reward).performClick();
        StartApp.idle(Duration.ofSeconds(1));

        assertEquals("0.25元", text(home, R.id.tv_money_num));
        assertEquals("0.25元", ((TextView) dialog.findViewById(R.id.tv_redpac_num)).getText().toString());
        // isMaxMoney is already set after the one allowed claim, before any refusal.
        assertTrue(GBApi.getInstance().getUserInfo().isMaxMoney());

        // The next one is past today's limit: the server answers 3206.
        home.findViewById(R.id.iv_reward).performClick();
        StartApp.idle(Duration.ofSeconds(1));

        assertEquals("领取失败:今日红包已达上限", ShadowToast.getTextOfLatestToast());
        // The refused claim leaves the balance at 0.25 on the device and on the server, and the
        // server's count for today stays at 1.
        assertEquals("0.25", GBApi.getInstance().getUserInfo().getMoney());
        assertEquals("0.25", BoxServer.user(id).get("money"));
        assertEquals("1", BoxServer.user(id).get("obtainToday"));
        List<String> outcomes = BoxServer.reports("log/event").stream()
                .filter(e -> "999501".equals(e.get("eventid")))
                .map(e -> e.get("param1") + "/" + e.get("param2"))
                .collect(Collectors.toList());
        // Event 999501 records each claim: 1 with no code for the success, then 0 with 3206 for
        // the refusal.
        assertEquals(List.of("1/", "0/3206"), outcomes);
    }

    @Test
    public void configParseRules() throws Exception {
        GBConfigManager config = GBConfigManager.getInstance();

        // Sub games sort by "sort", highest first; of two entries with one game id the first counts.
        load("{\"version\":\"5\",\"main\":" + game("2000", "主游戏", "0") + ",\"sub\":["
                + game("2001", "甲", "10") + "," + game("2002", "乙", "30") + ","
                + game("2001", "甲二", "99") + "," + game("2003", "丙", "20") + "]}");
        assertEquals("5", config.getCurrVersion());
        assertEquals("2000", config.getMainGameId());
        assertEquals(List.of("乙", "丙", "甲"), subNames());

        // No main game: the parse stops after the version, the main game is gone, the rest stays.
        load("{\"version\":\"6\",\"sub\":[" + game("3001", "丁", "1") + "]}");
        assertEquals("6", config.getCurrVersion());
        // The main game config is null, yet the main game id and the sub list keep the values from
        // the previous load.
        assertNull(config.getMainGameConfig());
        assertEquals("2000", config.getMainGameId());
        assertEquals(List.of("乙", "丙", "甲"), subNames());

        // No version: nothing but the version is read.
        load("{\"main\":" + game("4000", "戊", "0") + ",\"sub\":[" + game("4001", "己", "1") + "]}");
        // The version becomes null, while the main id and the sub list still keep the first load's
        // values.
        assertNull(config.getCurrVersion());
        assertEquals("2000", config.getMainGameId());
        assertEquals(List.of("乙", "丙", "甲"), subNames());
    }

    /** The game page asks for a spend; returns what the app then tells the page. */
    private static JsonObject consumeDiamonds(MainGameActivity home, WebView page, int number) {
        GBWebActionManager.getInstance().handleAction(home, page,
                "ymgameboxbridge://consumeDiamonds?num=" + number, "1000");
        StartApp.idle(Duration.ofMillis(500));
        // The bridge answers by loading a javascript: URL into the page, which the shadow of the
        // underlying Android WebView records; the JSON between the parentheses is parsed.
        String call = shadowOf((android.webkit.WebView) page.getView()).getLastLoadedUrl();
        String prefix = "javascript:onGBDiamondChange(";
        assertTrue(call, call.startsWith(prefix));
        return JsonParser.parseString(call.substring(prefix.length(), call.length() - 1)).getAsJsonObject();
    }

    /** Writes the cached config file and reloads it the way a downloaded update is loaded. */
    private static void load(String content) throws Exception {
        File file = new File(GBConfigManager.getInstance().getConfigCacheFilePath());
        // ServerBacked deletes the box files after every test, so the cache directory may not
        // exist yet.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
        GBConfigManager.getInstance().updateConfig();
    }

    private static List<String> subNames() {
        return GBConfigManager.getInstance().getSubGameList().stream()
                .map(GBGameConfig::getGameName).collect(Collectors.toList());
    }

    /**
     * Builds one game entry for the config JSON, with all three values as strings.
     */
    private static String game(String id, String name, String sort) {
        return "{\"gameId\":\"" + id + "\",\"gameName\":\"" + name + "\",\"sort\":\"" + sort + "\"}";
    }
}
