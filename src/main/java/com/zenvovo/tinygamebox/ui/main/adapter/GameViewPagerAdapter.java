/*
 * Builds one ViewPager page for each inner list of games. instantiateItem inflates view_vp_item
 * and gives its RecyclerView a two-column GridLayoutManager. It also attaches a new
 * GameGridRecyclerViewAdapter filled with that page's configs. The page view itself serves as the
 * page key, which matches isViewFromObject, and destroyItem removes that view. The click listener
 * is copied into each grid adapter when its page is created, so it must be set before pages are
 * instantiated.
 */
package com.zenvovo.tinygamebox.ui.main.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;

import java.util.List;

public class GameViewPagerAdapter extends PagerAdapter {

    /**
     * The outer list holds the pages and each inner list the games on one page; a null list gives
     * zero pages.
     */
    private List<List<GBGameConfig>> mData;

    private Context mContext;
    private GameGridRecyclerViewAdapter.OnItemClickListener mClickListener;

    public GameViewPagerAdapter(Context context, List<List<GBGameConfig>> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // True only for the same object, because instantiateItem returns the page view itself as
        // the key.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setOnItemClickListener(GameGridRecyclerViewAdapter.OnItemClickListener listener) {
        this.mClickListener = listener;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mContext, R.layout.view_vp_item, null);
        RecyclerView gameRV = view.findViewById(R.id.rv_game);
        GameGridRecyclerViewAdapter viewAdapter = new GameGridRecyclerViewAdapter(mContext);
        viewAdapter.addAllData(mData.get(position));
        // Set before setAdapter so that every holder the grid creates gets this listener.
        viewAdapter.setOnItemClickListener(mClickListener);
        // Two columns; with the six-game pages MainGamePresenter builds, a full page shows three
        // rows.
        gameRV.setLayoutManager(new GridLayoutManager(mContext, 2));
        gameRV.setAdapter(viewAdapter);
        container.addView(view);
        return view;
    }
}
