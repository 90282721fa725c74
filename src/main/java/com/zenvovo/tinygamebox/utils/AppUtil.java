package com.zenvovo.tinygamebox.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.nio.charset.Charset;
import java.util.UUID;

/**
 * App-wide helpers: the channel code, package and version names, a device pseudo id, the update
 * check and opening links in a browser.
 */
public class AppUtil {

    /**
     * Channel used until the server assigns one at login (login stores it with
     * SPManager.putChannelCode).
     */
    private static final String DEFAULT_CHANNEL = "default";

    /**
     * volatile so a channel set by setChannelCode on one thread is seen by getChannelCode on any
     * other.
     */
    private static volatile String sChannelCode = DEFAULT_CHANNEL;

    private AppUtil() {
    }

    /**
     * Loads the channel stored by the last login, or the default channel when none is stored.
     * SPManager must be initialised first.
     */
    public static void setChannelCode(Context context) {
        // context is not used; the channel comes only from SPManager.
        String stored = SPManager.getInstance().getChannelCode();
        // An empty stored value counts as none, so the channel is never null or empty.
        sChannelCode = (stored == null || stored.isEmpty()) ? DEFAULT_CHANNEL : stored;
    }

    /**
     * The channel loaded by setChannelCode at app start; a channel stored by a later login is
     * picked up on the next start.
     */
    public static String getChannelCode() {
        return sChannelCode;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The installed version name, or "" when the package manager has none.
     */
    public static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // versionName can be null; "" keeps the trim in checkUpdate from failing.
            return info.versionName == null ? "" : info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * A device id that needs no permission: Build fields hashed into a name-based UUID, so it stays
     * the same across installs on the same device model and build.
     */
    public static String getUniquePsuedoID() {
        // The separators keep fields apart: BRAND "ab" with DEVICE "c" differs from "a" with "bc".
        // Changing the fields or their order changes every id.
        String seed = Build.BOARD + "|" + Build.BRAND + "|" + Build.DEVICE + "|" + Build.HARDWARE + "|"
                + Build.MANUFACTURER + "|" + Build.MODEL + "|" + Build.PRODUCT + "|" + Build.FINGERPRINT;
        // Name-based (MD5, version 3) UUID: the same seed always gives the same id.
        return UUID.nameUUIDFromBytes(seed.getBytes(Charset.forName("UTF-8"))).toString();
    }

    /**
     * Whether latestVersion is newer than the installed version name. Versions are compared part by
     * part on the dots, numerically, so "1.10" is newer than "1.9"; a missing part counts as 0.
     */
    public static boolean checkUpdate(Context context, String latestVersion) {
        // A missing or blank latest version never counts as an update.
        if (latestVersion == null || latestVersion.trim().isEmpty()) {
            return false;
        }
        // An installed name of "" reads as number 0, so latest "1.0" is newer than it.
        return compareVersion(latestVersion.trim(), getVersionName(context).trim()) > 0;
    }

    private static int compareVersion(String v1, String v2) {
        String[] parts1 = v1.split("\\.");
        String[] parts2 = v2.split("\\.");
        // The shorter version is padded with "0" parts: "1.2" equals "1.2.0" and is older than
        // "1.2.1".
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            String p1 = i < parts1.length ? parts1[i] : "0";
            String p2 = i < parts2.length ? parts2[i] : "0";
            int result;
            // Only leading digits count as the number: "10b" reads 10, "rc1" reads 0.
            long n1 = leadingNumber(p1);
            long n2 = leadingNumber(p2);
            if (n1 != n2) {
                result = n1 > n2 ? 1 : -1;
            } else {
                // Same number: any suffix such as "2a" against "2b" decides by text.
                result = p1.compareTo(p2);
            }
            if (result != 0) {
                return result;
            }
        }
        return 0;
    }

    private static long leadingNumber(String part) {
        int end = 0;
        // At most 18 digits are read, so the value always fits a long; a 20-digit part reads as
        // its first 18 digits.
        while (end < part.length() && end < 18 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        // A part with no leading digit reads as 0, so "beta" ties with "0" numerically and is then
        // ordered by text.
        return end == 0 ? 0 : Long.parseLong(part.substring(0, end));
    }

    /**
     * Opens url in the browser (or whatever app handles it). Nothing happens for an empty url or
     * when no app can open it.
     */
    public static void openWebLauncher(Context context, String url) {
        if (context == null || url == null || url.isEmpty()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            GBLog.e("openWebLauncher: no app to open " + url);
        }
    }
}
