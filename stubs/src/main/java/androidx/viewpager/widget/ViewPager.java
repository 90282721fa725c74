// Stand-in for AndroidX viewpager's ViewPager: a FrameLayout that shows one page of its
// PagerAdapter at a time. setAdapter instantiates page 0; setCurrentItem destroys the shown page
// and instantiates the asked one. No swiping and no off-screen pages.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ViewPager extends FrameLayout {

    private PagerAdapter adapter;
    private int currentItem;
    private Object currentPage;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        destroyCurrentPage();
        this.adapter = adapter;
        currentItem = 0;
        showPage(0);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && currentPage != null) {
            return;
        }
        destroyCurrentPage();
        currentItem = item;
        showPage(item);
    }

    private void showPage(int position) {
        if (adapter != null && position < adapter.getCount()) {
            currentPage = adapter.instantiateItem(this, position);
        }
    }

    private void destroyCurrentPage() {
        if (adapter != null && currentPage != null) {
            adapter.destroyItem(this, currentItem, currentPage);
        }
        currentPage = null;
    }
}
