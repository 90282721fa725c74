package com.zenvovo.tinygamebox.ad;

import android.app.Activity;
import android.view.View;

/**
 * Ad Handler
 */

public abstract class GBAdHandler {
    /**
     * showAdOnActivity
     *
     * @param activity context
     */
    public abstract void show(Activity activity);

    /**
     * ad view, null by default
     */
    public View getView() {
        // Only handlers that actually place a view need to override this.
        return null;
    }

}
