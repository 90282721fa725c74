// Stand-in for AndroidX viewpager's PagerAdapter: the four methods a ViewPager page source
// implements. instantiateItem adds the page to the container and returns its key object.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract Object instantiateItem(ViewGroup container, int position);

    public abstract void destroyItem(ViewGroup container, int position, Object object);
}
