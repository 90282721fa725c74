// Stand-in for AndroidX recyclerview's GridLayoutManager: items in rows of spanCount columns.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Override
    int columns() {
        return spanCount;
    }
}
