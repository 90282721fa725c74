package com.zenvovo.tinygamebox.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * External storage locations of the box. Both paths end with a separator, so callers append
 * names directly.
 */
public class SDCardUtil {

    /**
     * Root of external storage, fixed when the class loads; test mode reads its files from here.
     */
    public static final String SDCardRoot =
            Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;

    private SDCardUtil() {
    }

    /**
     * Where the box keeps its downloaded config and cached games for the installed version: the
     * same versioned directory as FileUtil.getLocalConfigRootDir, so an app update that clears old
     * version directories clears their cached games too.
     */
    public static String getCacheRoot(Context context) {
        // Pointing this anywhere else would keep cached games out of the versioned directory, so
        // removing old version directories would no longer remove them.
        return FileUtil.getLocalConfigRootDir(context);
    }
}
