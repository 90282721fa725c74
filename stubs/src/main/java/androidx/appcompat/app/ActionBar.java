// Stand-in for AndroidX appcompat's ActionBar: hands hide() on to the platform action bar.
package androidx.appcompat.app;

public class ActionBar {

    private final android.app.ActionBar platformBar;

    ActionBar(android.app.ActionBar platformBar) {
        this.platformBar = platformBar;
    }

    public void hide() {
        platformBar.hide();
    }
}
