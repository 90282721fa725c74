package com.zenvovo.tinygamebox.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.zenvovo.tinygamebox.constant.URIConstant;

import java.io.IOException;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.Enumeration;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Device identifiers for the new-user report, and the report request itself. The identifiers are
 * "" when unavailable or not permitted.
 */
public class Util {

    /**
     * Address of the device report; sendByGet appends its query text to it.
     */
    private static final String DEVICE_REPORT_URL = URIConstant.AUTH_DOMAIN + "log/device";

    /**
     * One client for every report, so its connection pool and threads are reused rather than
     * created per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private Util() {
    }

    /**
     * The IMEI, or "" without READ_PHONE_STATE or where the system refuses it (Android 10+).
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getIMEI(Context context) {
        // Checked first, so without the permission TelephonyManager is never called.
        if (context.checkCallingOrSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return "";
        }
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * MAC address of the Wi-Fi interface as "aa:bb:cc:dd:ee:ff", or "" when there is none.
     */
    public static String getMac(Context context) {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces == null) {
                return "";
            }
            for (NetworkInterface nif : Collections.list(interfaces)) {
                // Only the interface named wlan0 counts; when none exists the loop ends and "" is
                // returned.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] address = nif.getHardwareAddress();
                // The first wlan0 decides: without an address there, "" is returned without
                // looking further.
                if (address == null || address.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // %02x keeps leading zeros and prints a byte unsigned: byte -1 gives "ff", 10
                    // gives "0a".
                    sb.append(String.format("%02x", b));
                }
                return sb.toString();
            }
        } catch (SocketException e) {
            GBLog.e("getMac: " + e);
        }
        return "";
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId(Context context) {
        // ANDROID_ID can be null; "" keeps the no-value result the same as the other identifiers.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "" : androidId;
    }

    /**
     * Sends the device report as a GET with params appended to the report address (params starts
     * with "?"). The request runs on OkHttp's background threads and its result is only logged.
     */
    public static void sendByGet(String params) {
        // params is appended unencoded; null appends nothing.
        final String url = DEVICE_REPORT_URL + (params == null ? "" : params);
        Request request;
        try {
            // url() throws IllegalArgumentException for text that is not an http or https URL; the
            // report is then dropped with a log line.
            request = new Request.Builder().url(url).get().build();
        } catch (IllegalArgumentException e) {
            GBLog.e("sendByGet: bad url " + url);
            return;
        }
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                GBLog.e("sendByGet fail: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                GBLog.d("sendByGet: " + url + " -> " + response.code());
                // The body is never read, but the response must be closed so its connection goes
                // back to the pool.
                response.close();
            }
        });
    }
}
