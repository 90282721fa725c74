// Stand-in for AndroidX appcompat's AppCompatActivity: a plain android.app.Activity whose
// getSupportActionBar() wraps the platform action bar (null when the window has none).
package androidx.appcompat.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
