// Stand-in for Glide's RequestBuilder: placeholder(drawable) and into(imageView). into() shows the
// placeholder (or clears the view), then sets the image: a Drawable at once; a
// "file:///android_asset/..." asset, a file path or another content/file/resource URI decoded at
// once; an http(s) URL fetched on a background thread and set on the main thread, unless the view
// has been given a newer request meanwhile. Failures keep the placeholder and are logged.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.WeakHashMap;

public class RequestBuilder {

    private static final String TAG = "Glide";
    private static final String ASSET_PREFIX = "file:///android_asset/";
    /** The latest request given to each view; older network results for it are dropped. */
    private static final Map<ImageView, RequestBuilder> LATEST = new WeakHashMap<>();

    private final Context context;
    private final Object model;
    private Drawable placeholder;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder placeholder(Drawable drawable) {
        placeholder = drawable;
        return this;
    }

    public void into(final ImageView view) {
        LATEST.put(view, this);
        view.setImageDrawable(placeholder);
        if (model instanceof Drawable) {
            view.setImageDrawable((Drawable) model);
            return;
        }
        final String url = (String) model;
        if (url == null || url.isEmpty()) {
            Log.w(TAG, "No image to load, keeping the placeholder");
        } else if (url.startsWith("http://") || url.startsWith("https://")) {
            final Handler main = new Handler(Looper.getMainLooper());
            Thread thread = new Thread(() -> {
                final Bitmap bitmap = fetch(url);
                main.post(() -> {
                    if (bitmap != null && LATEST.get(view) == this) {
                        view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
                    }
                });
            }, "glide-stand-in");
            thread.setDaemon(true);
            thread.start();
        } else {
            Bitmap bitmap = decodeLocal(url);
            if (bitmap != null) {
                view.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
            }
        }
    }

    private Bitmap decodeLocal(String url) {
        try (InputStream in = url.startsWith(ASSET_PREFIX)
                ? context.getAssets().open(Uri.decode(url.substring(ASSET_PREFIX.length())))
                : url.startsWith("/") ? new FileInputStream(url)
                : context.getContentResolver().openInputStream(Uri.parse(url))) {
            return decode(in, url);
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to load " + url, e);
            return null;
        }
    }

    private static Bitmap fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return decode(in, url);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "Failed to load " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static Bitmap decode(InputStream in, String url) {
        Bitmap bitmap = BitmapFactory.decodeStream(in);
        if (bitmap == null) {
            Log.w(TAG, "Not a decodable image: " + url);
        }
        return bitmap;
    }
}
