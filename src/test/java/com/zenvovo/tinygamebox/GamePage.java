package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milavia.app.baselib.rxbus.RxBus;
import com.zenvovo.tinygamebox.ad.GBAdManager;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A game screen opened the way the home screen opens it, and the page inside it. The page's
 * bridge addresses go to the WebView client GameActivity installed (as the page opening them
 * does); every address the app then loads into the page (its javascript: calls) is recorded in
 * order: the client is wrapped to hear Robolectric's page-load callbacks, one per loadUrl.
 */
final class GamePage {

    final ActivityController<GameActivity> controller;
    final GameActivity activity;
    final android.webkit.WebView inner;
    /** The client GameActivity installed (through the X5 WebView). */
    final android.webkit.WebViewClient client;
    private final List<String> loaded = new ArrayList<>();

    /** Game screens opened by the running test, closed after it. */
    private static final List<GamePage> OPEN = new ArrayList<>();

    private GamePage(Intent intent) {
        OPEN.add(this);
        controller = Robolectric.buildActivity(GameActivity.class, intent).setup();
        activity = controller.get();
        // The screen's view wraps a platform WebView, and Robolectric shadows only the platform
        // one.
        inner = (android.webkit.WebView) ((com.tencent.smtt.sdk.WebView) activity.findViewById(R.id.web_view)).getView();
        // Read before replacing the client, so that the wrapper can forward to it.
        client = shadowOf(inner).getWebViewClient();
        // Records each loaded address, then forwards it so the activity's client behaves as it
        // would without the wrapper.
        inner.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                loaded.add(url);
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(view, url);
            }
        });
        // The index was loaded during setup, before the wrapper was installed. This reports that
        // load to the client.
        shadowOf(inner).performSuccessfulPageLoadClientCallbacks();
    }

    /** Opens the game the home screen last started (as Android starts it from that intent). */
    static GamePage openedFrom(MainGameActivity home) {
        // Each call takes the next started activity, so a second call does not see this one again.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertNotNull("the home screen started nothing", started);
        assertEquals(GameActivity.class.getName(), started.intent.getComponent().getClassName());
        // The request code the home screen opens games with. The result is delivered back under
        // it.
        assertEquals(60000, started.requestCode);
        return new GamePage(started.intent);
    }

    /** Taps the play button of the home screen and opens the game it starts. */
    static GamePage playMainGame(MainGameActivity home) {
        home.findViewById(R.id.btn_play).performClick();
        // Lets the work the click posts run before the started activity is read.
        StartApp.idle(Duration.ofMillis(200));
        return openedFrom(home);
    }

    /** Taps a game of the grid's shown page and opens the game it starts. */
    static GamePage tapGame(MainGameActivity home, String name) {
        gameTile(home, name).performClick();
        StartApp.idle(Duration.ofMillis(200));
        return openedFrom(home);
    }

    /** The page opens an address; returns whether the activity's client keeps it from loading. */
    boolean open(String address) {
        return client.shouldOverrideUrlLoading(inner, address);
    }

    /** The page opens a bridge address; returns what the app loads into the page within the time. */
    List<String> send(String address, Duration wait) {
        // A bridge address must be kept from loading; otherwise the WebView would try to open it
        // as a page.
        assertTrue("not handled: " + address, open(address));
        return calls(wait);
    }

    /** What the app loads into the page (after what was read before) within the given time. */
    List<String> calls(Duration wait) {
        StartApp.idle(wait);
        // The copy is taken before clearing, so each call returns only what loaded since the last
        // read.
        List<String> calls = new ArrayList<>(loaded);
        loaded.clear();
        return calls;
    }

    // ---- shared by the game-screen tests ----------------------------------------------------------

    /**
     * Before a test: the app's event bus starts empty, as in a new process. (Screens an earlier
     * test left open - a red-envelope dialog still showing - would otherwise still answer its
     * events, e.g. open an envelope on every finished reward video.)
     */
    static void freshEventBus() {
        try {
            // Relies on RxBus keeping its instance in the static field sInstance. If that field is
            // renamed, every test calling this fails with IllegalStateException.
            Field bus = RxBus.class.getDeclaredField("sInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** After a test: the game screens it opened are destroyed (their dialogs close with them). */
    static void closeAll() {
        for (GamePage page : OPEN) {
            // Takes each screen down the lifecycle in the order Android does.
            page.controller.pause().stop().destroy();
        }
        // The list is static and outlives each test, so it must be emptied here.
        OPEN.clear();
    }

    /** The ad platforms GBAdManager holds, by game id. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> adPlatforms() {
        try {
            Field map = GBAdManager.class.getDeclaredField("adPlatformMap");
            map.setAccessible(true);
            // Returns the field's own map, so later changes by GBAdManager are visible through it.
            return (Map<String, Object>) map.get(GBAdManager.getInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The grid cell of the shown page whose name label reads name. */
    static View gameTile(MainGameActivity home, String name) {
        View tile = find(StartApp.currentPage(home), name);
        assertNotNull("no tile " + name, tile);
        return tile;
    }

    private static View find(View view, String name) {
        // Grid cells are matched by their tv_name label one level down; other view groups are
        // searched recursively.
        if (view instanceof RecyclerView) {
            RecyclerView grid = (RecyclerView) view;
            for (int i = 0; i < grid.getChildCount(); i++) {
                TextView label = grid.getChildAt(i).findViewById(R.id.tv_name);
                // getText returns a CharSequence that need not be a String, hence contentEquals.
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
        // null when no tile matches; gameTile turns that into a failed assertion.
        return null;
    }
}
