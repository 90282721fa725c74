// Stand-in for Glide's RequestManager: load() starts a RequestBuilder for a string or drawable.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class RequestManager {

    private final Context context;

    RequestManager(Context context) {
        this.context = context;
    }

    public RequestBuilder load(String url) {
        return new RequestBuilder(context, url);
    }

    public RequestBuilder load(Drawable drawable) {
        return new RequestBuilder(context, drawable);
    }
}
