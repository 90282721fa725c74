/*
 * Checks that following the launcher to home shows the bundled config, read straight from the
 * game_box_conf.txt asset. The title must equal main.gameName, and the pager's current page must
 * list the first six sub games ordered by their sort field, highest first.
 */
package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherWithPermissionsReachesHomeWithBundledGames() throws Exception {
        MainGameActivity home = StartApp.launchHome();

        JsonObject config;
        try (InputStreamReader reader = new InputStreamReader(
                home.getAssets().open("game_box_conf.txt"), StandardCharsets.UTF_8)) {
            config = JsonParser.parseReader(reader).getAsJsonObject();
        }
        List<JsonObject> subs = new ArrayList<>();
        for (JsonElement sub : config.getAsJsonArray("sub")) {
            subs.add(sub.getAsJsonObject());
        }
        List<String> firstPage = subs.stream()
                .sorted(Comparator.comparingInt((JsonObject g) -> -Integer.parseInt(g.get("sort").getAsString())))
                .limit(6)
                .map(g -> g.get("gameName").getAsString())
                .collect(Collectors.toList());

        assertEquals(config.getAsJsonObject("main").get("gameName").getAsString(),
                ((TextView) home.findViewById(R.id.tv_main_title)).getText().toString());
        assertEquals(firstPage, StartApp.gameNames(home));
    }
}
