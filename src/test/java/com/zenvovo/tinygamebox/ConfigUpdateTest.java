/*
 * Checks the config and app-version checks the home screen makes against the test server
 * (BoxServer) after login. Each test publishes a config or app version on the server, launches
 * home through StartApp, then reads the server's request log, the GBConfigManager singleton, the
 * config cache file and the home views. config() builds a config text from the bundled asset with
 * a new version, main name and sub-game list. game() builds one sub-game entry for it.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;
import com.zenvovo.tinygamebox.utils.AppUpdateManager;

import boxserver.BoxServer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/** The config and app version checks the home screen runs after login. */
public class ConfigUpdateTest extends ServerBacked {

    /**
     * Names on the grid's first page under the bundled config, in shown order. Only the bundled
     * config shows them, so they prove no download replaced it.
     */
    private static final List<String> BUNDLED_FIRST_PAGE =
            List.of("2048方块", "贪吃蛇", "俄罗斯方块", "连连看", "跳一跳", "数独挑战");

    @Test
    public void newerConfigIsDownloadedReloadedAndShown() throws Exception {
        // The sort values 5, 9 and 7 give the order asserted below: highest first, so 9 泡泡龙, 7 扫雷,
        // 5 数字华容道. This differs from the order the games are listed here.
        String content = config("2", "消消乐新版", game("2001", "数字华容道", "5"),
                game("2002", "泡泡龙", "9"), game("2003", "扫雷", "7"));
        BoxServer.publishConfig("2", content);
        MainGameActivity home = StartApp.launchHome();
        // The download and reload run in the background, so this polls at most 20 times 250 ms for
        // version "2". If it never arrives, the loop ends and the assertions below fail.
        for (int i = 0; i < 20 && !"2".equals(GBConfigManager.getInstance().getCurrVersion()); i++) {
            StartApp.idle(Duration.ofMillis(250));
        }

        // The first conf check reports the bundled version "1", which is why the server's "2"
        // counts as newer.
        assertEquals("1", confChecks().get(0).get("ver"));
        File cached = new File(GBConfigManager.getInstance().getConfigCacheFilePath());
        // The cache must hold the published text byte for byte, which is why the same string is
        // both published and compared.
        assertEquals(content, new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        assertEquals("2", GBConfigManager.getInstance().getCurrVersion());
        assertEquals(List.of("泡泡龙", "扫雷", "数字华容道"), GBConfigManager.getInstance().getSubGameList()
                .stream().map(GBGameConfig::getGameName).collect(Collectors.toList()));

        // Gives the home screen time to redraw from the reloaded config before its views are read.
        StartApp.idle(Duration.ofMillis(500));
        assertEquals("消消乐新版", text(home, R.id.tv_main_title));
        assertEquals(List.of("泡泡龙", "扫雷", "数字华容道"), StartApp.gameNames(home));

        // A later check calls its listener once, after the newer config is loaded.
        BoxServer.publishConfig("3", config("3", "消消乐三版", game("2001", "数字华容道", "5")));
        // Records the version current when the listener runs; exactly one entry proves it ran once
        // and only after "3" was loaded.
        List<String> loaded = new ArrayList<>();
        AppUpdateManager.getInstance().checkConfigVersion(home, true,
                () -> loaded.add(GBConfigManager.getInstance().getCurrVersion()));
        StartApp.idle(Duration.ofSeconds(2));
        assertEquals(List.of("3"), loaded);
    }

    @Test
    public void withoutNewerConfigTheBundledOneStays() {
        // The published version equals the bundled "1", so it is not newer; its title must never
        // reach the screen.
        BoxServer.publishConfig("1", config("1", "不该出现", game("2001", "数字华容道", "5")));

        MainGameActivity home = StartApp.launchHome();

        // No cache file means nothing was downloaded.
        assertFalse(new File(GBConfigManager.getInstance().getConfigCacheFilePath()).exists());
        assertEquals("1", GBConfigManager.getInstance().getCurrVersion());
        assertEquals("宝石消消乐", text(home, R.id.tv_main_title));
        assertEquals(BUNDLED_FIRST_PAGE, StartApp.gameNames(home));
    }

    @Test
    public void newerAppShowsTheForcedUpdateWhoseButtonOpensTheDownload() {
        String download = "https://service-one.example/download/tinygamebox-1.1.apk";
        // The installed version is "1.0" (asserted below), so "1.1" is newer.
        BoxServer.publishApp("1.1", download);

        MainGameActivity home = StartApp.launchHome();

        // The request log mixes conf and apk checks. get() throws if no apk check was made, which
        // fails the test.
        Map<String, String> check = BoxServer.requests("config/check").stream()
                .filter(r -> "apk".equals(r.get("type"))).findFirst().get();
        assertEquals("1.0", check.get("ver"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("欢迎下载并使用最新版本：1.1",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // The click's effect is posted to the main looper, so the looper is idled before the
        // started activity is read.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse(download), open.getData());
        // The update is forced: opening the download also finishes the home screen.
        assertTrue(home.isFinishing());
    }

    /**
     * Only config/check requests of type "conf", in the order the server received them.
     */
    private static List<Map<String, String>> confChecks() {
        return BoxServer.requests("config/check").stream()
                .filter(r -> "conf".equals(r.get("type"))).collect(Collectors.toList());
    }

    /** The bundled config with another version, main game name and sub games. */
    private static String config(String version, String mainName, JsonObject... subs) {
        JsonObject config;
        // Starts from the bundled asset so that every field not overridden below keeps its bundled
        // value. An IOException is rethrown unchecked so callers need no throws clause.
        try (InputStreamReader in = new InputStreamReader(
                RuntimeEnvironment.getApplication().getAssets().open("game_box_conf.txt"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(in).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        config.addProperty("version", version);
        config.getAsJsonObject("main").addProperty("gameName", mainName);
        JsonArray list = new JsonArray();
        for (JsonObject sub : subs) {
            list.add(sub);
        }
        // Replaces the whole sub list rather than adding to it, so only the games passed in
        // appear.
        config.add("sub", list);
        return new Gson().toJson(config);
    }

    /**
     * All sub games share game 1001's bundled icon and page. The sort value is stored as a string,
     * as the app's config carries it.
     */
    private static JsonObject game(String id, String name, String sort) {
        JsonObject game = new JsonObject();
        game.addProperty("gameId", id);
        game.addProperty("gameName", name);
        game.addProperty("iconPath", "file:///android_asset/icons/1001.png");
        game.addProperty("gamePath", "file:///android_asset/1001/index.html");
        game.addProperty("gameTag", "0");
        game.addProperty("sort", sort);
        return game;
    }
}
