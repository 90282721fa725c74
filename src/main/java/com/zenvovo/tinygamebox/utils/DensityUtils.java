package com.zenvovo.tinygamebox.utils;

import android.content.Context;

/**
 * Unit conversion for layout sizes.
 */
public class DensityUtils {

    private DensityUtils() {
    }

    /**
     * dp to whole pixels for the screen's density, rounded to nearest (half away from zero).
     */
    public static int dp2px(Context context, float dpValue) {
        float px = dpValue * context.getResources().getDisplayMetrics().density;
        // e.g. 10dp at density 2.625 is 26.25, giving 26; -1.5dp at density 1 gives -2.
        return (int) (px >= 0 ? px + 0.5f : px - 0.5f);
    }
}
