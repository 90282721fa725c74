/*
 * ButterKnife binding that finds each annotated MoneyDialog view by id under a root view, stores
 * it in the dialog's fields, and wires the clickable ones to onViewClicked. The constructor must
 * run after the dialog's content view is set, because a lookup that finds no view with the id
 * throws. unbind reverses all of this exactly once: it nulls the dialog's fields and detaches the
 * click listeners from the views it kept.
 */
package com.zenvovo.tinygamebox.ui.main.widget;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovo.tinygamebox.R;

public class MoneyDialog_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a second unbind call is detected.
     */
    private MoneyDialog target;

    /**
     * Each clickable view is kept here so unbind can still remove its listener after the dialog's
     * own fields are nulled.
     */
    private View ivCashView;
    private View btnCloseView;
    private View ivCloseView;
    private View vCloseView;
    private View tvCloseView;
    private View viewCloseView;

    public MoneyDialog_ViewBinding(MoneyDialog target) {
        // Searches under the dialog window's decor view, so the layout must already be in place.
        this(target, target.getWindow().getDecorView());
    }

    public MoneyDialog_ViewBinding(final MoneyDialog target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, naming the quoted field, if the id is missing or the view has
        // the wrong type.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_cash, "field 'ivCash' and method 'onViewClicked'");
        target.ivCash = Utils.castView(view, R.id.iv_cash, "field 'ivCash'", ImageView.class);
        ivCashView = view;
        // The debouncing listener ignores a click that comes right after another, so a quick
        // double tap does not start two claims or open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_close, "field 'btnClose' and method 'onViewClicked'");
        target.btnClose = Utils.castView(view, R.id.btn_close, "field 'btnClose'", Button.class);
        btnCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivOpen = Utils.findRequiredViewAsType(source, R.id.iv_open, "field 'ivOpen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
        target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
        ivCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvOpenType = Utils.findRequiredViewAsType(source, R.id.tv_open_type, "field 'tvOpenType'", TextView.class);
        target.tvGetType = Utils.findRequiredViewAsType(source, R.id.tv_get_type, "field 'tvGetType'", TextView.class);
        target.tvRedpacNum = Utils.findRequiredViewAsType(source, R.id.tv_redpac_num, "field 'tvRedpacNum'", TextView.class);
        target.tvRedpacTips = Utils.findRequiredViewAsType(source, R.id.tv_redpac_tips, "field 'tvRedpacTips'", TextView.class);
        view = Utils.findRequiredView(source, R.id.v_close, "field 'vClose' and method 'onViewClicked'");
        // vClose and viewClose are declared as plain View, so they are stored without a cast.
        target.vClose = view;
        vCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.adContainer = Utils.findRequiredViewAsType(source, R.id.ad_container, "field 'adContainer'", FrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'onViewClicked'");
        target.tvClose = Utils.castView(view, R.id.tv_close, "field 'tvClose'", TextView.class);
        tvCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'onViewClicked'");
        target.viewClose = view;
        viewCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MoneyDialog target = this.target;
        // A second call fails here because the first call already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the dialog drop its view references; the listeners are removed
        // separately below, through the kept views.
        target.tvMoney = null;
        target.ivCash = null;
        target.btnClose = null;
        target.ivOpen = null;
        target.ivClose = null;
        target.tvOpenType = null;
        target.tvGetType = null;
        target.tvRedpacNum = null;
        target.tvRedpacTips = null;
        target.vClose = null;
        target.adContainer = null;
        target.tvClose = null;
        target.viewClose = null;

        ivCashView.setOnClickListener(null);
        ivCashView = null;
        btnCloseView.setOnClickListener(null);
        btnCloseView = null;
        ivCloseView.setOnClickListener(null);
        ivCloseView = null;
        vCloseView.setOnClickListener(null);
        vCloseView = null;
        tvCloseView.setOnClickListener(null);
        tvCloseView = null;
        viewCloseView.setOnClickListener(null);
        viewCloseView = null;
    }
}
