package com.zenvovo.tinygamebox;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.utils.FileUtil;

import boxserver.BoxServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

/**
 * The tests that run against the servers' stand-in: each starts on a fresh device, with an empty
 * event bus (screens an earlier test left open would still answer its events), and closes the
 * game screens it opened.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerBacked {

    static final String MAIN_GAME = "1000";

    /** Before the Application of the first test is created, so its activation report is heard. */
    static void startServer() {
        // Clears anything a server already running in this JVM still holds.
        BoxServer.start();
        BoxServer.reset();
    }

    /**
     * A device with storage mounted and nothing left by an earlier test in this JVM: no box files
     * (uid, downloaded config), no logged-in user and no current sub game in the singletons.
     */
    static void freshDevice() {
        // Started for every test. A test that failed between BoxServer.stop and start would
        // otherwise leave it down for the next test.
        BoxServer.start();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        deleteBoxFiles();
        GBApi.getInstance().setUserInfo(null);
        GBConfigManager.getInstance().setCurrDeputyAdConfig(null);
        GBConfigManager.getInstance().setCurrDeputyGameConfig(null);
    }

    /**
     * After a test: the box files go (later tests in this JVM would read them) and the server
     * forgets everything; the next test's activation report comes after this.
     */
    static void cleanUp() {
        // Late replies land first, so the files they write are deleted and their requests
        // forgotten with the rest.
        StartApp.idle(Duration.ofMillis(300));
        deleteBoxFiles();
        BoxServer.reset();
    }

    private static void deleteBoxFiles() {
        delete(new File(FileUtil.getLocalRootDir(RuntimeEnvironment.getApplication())));
    }

    private static void delete(File file) {
        // listFiles gives null for a plain file or a missing path. Children go first because
        // File.delete fails on a directory that isn't empty.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A click, then time for replies (and for ButterKnife to take the next click). */
    static void tap(View view) {
        view.performClick();
        StartApp.idle(Duration.ofSeconds(1));
    }

    /** The only account the server has opened so far. */
    static String onlyUserId() {
        List<String> ids = BoxServer.userIds();
        // On failure the message lists the accounts found, since zero and two or more both fail.
        assertEquals(ids.toString(), 1, ids.size());
        return ids.get(0);
    }

    @BeforeClass
    public static void server() {
        startServer();
    }

    @Before
    public void setUp() {
        freshDevice();
        // Screens left over from an earlier test would otherwise still answer this test's events.
        GamePage.freshEventBus();
    }

    @After
    public void tearDown() {
        // Game screens close before cleanUp, so anything they send lands before the files go and
        // the server resets.
        GamePage.closeAll();
        cleanUp();
    }
}
