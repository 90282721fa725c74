package com.zenvovo.tinygamebox;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvovo.tinygamebox.ui.main.widget.MainGameActivity;

import boxserver.BoxServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The README's start command: Android creates TGApplication, then the launcher activity runs with
 * storage and phone permissions granted; it is followed to the home screen, whose content is
 * printed and drawn into target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** The servers' stand-in runs before the Application is created, so it hears the activation report. */
    @BeforeClass
    public static void startServer() {
        BoxServer.start();
    }

    /**
     * Starts the servers' stand-in (unless it runs), then the launcher as Android does, and follows
     * it to the home screen.
     */
    public static MainGameActivity launchHome() {
        // Called here too, because other test classes reach home through this method without
        // StartApp's class setup.
        BoxServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the manifest's launcher intent, so this follows whatever activity
        // Android would start.
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        Intent next = null;
        // Up to 40 polls of at least 500 ms each give the splash about 20 s of wall time to start
        // the next activity.
        for (int i = 0; i < 40 && next == null; i++) {
            idle(Duration.ofMillis(500));
            next = shadowOf(splash).getNextStartedActivity();
        }
        // The splash must lead straight to MainGameActivity; any other activity fails this cast.
        MainGameActivity home = (MainGameActivity) Robolectric
                .buildActivity(activityClass(next), next).setup().get();
        idle(Duration.ofSeconds(2));
        return home;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for the given time, letting background replies arrive. */
    public static void idle(Duration duration) {
        long end = System.currentTimeMillis() + duration.toMillis();
        // A do-while, so even a zero duration runs the looper once.
        do {
            // Each pass adds 100 ms of looper time but only about 20 ms of wall time: idle(500 ms)
            // makes up to 25 passes, about 2.5 s of looper time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // The sleep lets other threads post their replies to the main looper; idleFor
                // alone does not wait for them.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // Keeps the interrupt flag set; the loop still runs to the deadline.
                Thread.currentThread().interrupt();
            }
        } while (System.currentTimeMillis() < end);
    }

    /** The texts of the tv_name views on the pager's current page. */
    public static List<String> gameNames(Activity home) {
        List<String> names = new ArrayList<>();
        collect(currentPage(home), names);
        return names;
    }

    /** The pager's current page: the child at its scroll position (the next page is attached beside it). */
    static View currentPage(Activity home) {
        ViewGroup pager = home.findViewById(R.id.vp_game_list);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With 1080-pixel pages, a scrollX of 1080 selects the second page.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page at the pager's scroll position");
    }

    private static void collect(View view, List<String> names) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view.getId() == R.id.tv_name) {
            names.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), names);
            }
        }
    }

    @Test
    public void start() throws Exception {
        MainGameActivity home = launchHome();
        System.out.println("== home screen: " + home.getClass().getSimpleName());
        System.out.println("title:    " + ServerBacked.text(home, R.id.tv_main_title));
        System.out.println("diamonds: " + ServerBacked.text(home, R.id.txt_diam_num));
        System.out.println("money:    " + ServerBacked.text(home, R.id.tv_money_num));
        System.out.println("games:    " + gameNames(home));

        View root = home.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // Real pixels come only from the native graphics mode set on the class.
        root.draw(new Canvas(bitmap));
        // Relative to the working directory; FileOutputStream does not create a missing target
        // folder.
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png);
    }
}
