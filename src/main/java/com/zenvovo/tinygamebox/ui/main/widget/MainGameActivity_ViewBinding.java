/*
 * Butter Knife binding for MainGameActivity. The constructor finds each annotated view under the
 * source view, assigns it to the matching activity field and throws on a missing id or wrong type;
 * it also routes five views' clicks to onViewClicked. unbind nulls those fields and removes the
 * listeners, and may run only once per binding.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovo.tinygamebox.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class MainGameActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses null here to detect a second call.
     */
    private MainGameActivity target;

    /**
     * The five click views are kept so that unbind can remove the listeners set on them.
     */
    private View view7f0900f6;
    private View view7f0900f9;
    private View view7f0900fb;
    private View view7f0900f3;
    private View view7f090119;

    public MainGameActivity_ViewBinding(MainGameActivity target) {
        // With only the activity given, its window's decor view is the lookup root, so
        // setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public MainGameActivity_ViewBinding(final MainGameActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws if the id is absent or the view has another type; the quoted
        // text describes the field in that error.
        target.btnPlay = Utils.findRequiredViewAsType(source, R.id.btn_play, "field 'btnPlay'", ImageView.class);
        // Click views are found untyped, then cast, so the same object is both stored in the field
        // and given a listener.
        view = Utils.findRequiredView(source, R.id.iv_money, "field 'ivMoney' and method 'onViewClicked'");
        target.ivMoney = Utils.castView(view, R.id.iv_money, "field 'ivMoney'", ImageView.class);
        view7f0900f6 = view;
        // The debouncing listener drops a click that arrives before it has re-enabled itself after
        // the previous one, so a fast double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_rank, "field 'ivRank' and method 'onViewClicked'");
        target.ivRank = Utils.castView(view, R.id.iv_rank, "field 'ivRank'", ImageView.class);
        view7f0900f9 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_reward, "field 'ivReward' and method 'onViewClicked'");
        target.ivReward = Utils.castView(view, R.id.iv_reward, "field 'ivReward'", ImageView.class);
        view7f0900fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.vpGameList = Utils.findRequiredViewAsType(source, R.id.vp_game_list, "field 'vpGameList'", ViewPager.class);
        target.txtDiamNum = Utils.findRequiredViewAsType(source, R.id.txt_diam_num, "field 'txtDiamNum'", TextView.class);
        target.ivMainGame = Utils.findRequiredViewAsType(source, R.id.iv_main_game, "field 'ivMainGame'", CircleImageView.class);
        target.tvMainTitle = Utils.findRequiredViewAsType(source, R.id.tv_main_title, "field 'tvMainTitle'", TextView.class);
        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
        target.imageView12 = Utils.findRequiredViewAsType(source, R.id.imageView12, "field 'imageView12'", ImageView.class);
        target.imageView17 = Utils.findRequiredViewAsType(source, R.id.imageView17, "field 'imageView17'", ImageView.class);
        // iv_lottery gets the same onViewClicked listener as the other click views.
        view = Utils.findRequiredView(source, R.id.iv_lottery, "field 'ivLottery' and method 'onViewClicked'");
        target.ivLottery = Utils.castView(view, R.id.iv_lottery, "field 'ivLottery'", ImageView.class);
        view7f0900f3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvLotteryNum = Utils.findRequiredViewAsType(source, R.id.tv_lottery_num, "field 'tvLotteryNum'", TextView.class);
        target.ivLotteryTips = Utils.findRequiredViewAsType(source, R.id.iv_lottery_tips, "field 'ivLotteryTips'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_tip, "field 'llTip' and method 'onViewClicked'");
        target.llTip = Utils.castView(view, R.id.ll_tip, "field 'llTip'", LinearLayout.class);
        view7f090119 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MainGameActivity target = this.target;
        // A second unbind throws IllegalStateException instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, so the guard above fires on any later call.
        this.target = null;

        target.btnPlay = null;
        target.ivMoney = null;
        target.ivRank = null;
        target.ivReward = null;
        target.vpGameList = null;
        target.txtDiamNum = null;
        target.ivMainGame = null;
        target.tvMainTitle = null;
        target.tvMoneyNum = null;
        target.imageView12 = null;
        target.imageView17 = null;
        target.ivLottery = null;
        target.tvLotteryNum = null;
        target.ivLotteryTips = null;
        target.llTip = null;

        // The listeners are removed as well, because each anonymous listener holds the activity,
        // and a view that outlives this binding would otherwise keep it reachable.
        view7f0900f6.setOnClickListener(null);
        view7f0900f6 = null;
        view7f0900f9.setOnClickListener(null);
        view7f0900f9 = null;
        view7f0900fb.setOnClickListener(null);
        view7f0900fb = null;
        view7f0900f3.setOnClickListener(null);
        view7f0900f3 = null;
        view7f090119.setOnClickListener(null);
        view7f090119 = null;
    }
}
