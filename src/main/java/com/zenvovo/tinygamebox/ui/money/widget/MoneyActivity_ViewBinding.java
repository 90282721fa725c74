/*
 * Attaches a MoneyActivity to the views of its layout and later detaches them. The constructor
 * finds each required view under the source root by id, casts it to the field's widget type and
 * stores it in the activity's fields. Three of these views (back icon, cash-history text and cash
 * button) also get a debounced click listener that forwards to the activity's onViewClicked.
 * unbind may run only once after construction: it nulls every field it set and removes the three
 * listeners.
 */
package com.zenvovo.tinygamebox.ui.money.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zenvovo.tinygamebox.R;

public class MoneyActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity until unbind; null marks the bindings as already cleared and makes a
     * second unbind fail.
     */
    private MoneyActivity target;

    /**
     * Each clickable view is also kept here so unbind can remove its listener after the activity's
     * field has been nulled.
     */
    private View ivBackView;
    private View tvCashHistoryView;
    private View btnCashView;

    /**
     * Searches the whole window's view tree, so the activity's content layout must already be set
     * or the required lookups fail.
     */
    public MoneyActivity_ViewBinding(MoneyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MoneyActivity_ViewBinding(final MoneyActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming this field and method if the id is
        // missing under the source root.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        // The cast is checked, so a view at this id that is not an ImageView stops the binding
        // with a descriptive error.
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener swallows repeat clicks that arrive in quick succession, so a
        // rapid double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three clickable views call the same method, and the clicked view is passed
                // so the activity can tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cash_history, "field 'tvCashHistory' and method 'onViewClicked'");
        target.tvCashHistory = Utils.castView(view, R.id.tv_cash_history, "field 'tvCashHistory'", TextView.class);
        tvCashHistoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These views get no listener; findRequiredViewAsType does the lookup and the checked cast
        // in one call, and unbind only nulls them.
        target.tvMoneyNum = Utils.findRequiredViewAsType(source, R.id.tv_money_num, "field 'tvMoneyNum'", TextView.class);
        target.cb0 = Utils.findRequiredViewAsType(source, R.id.cb_0, "field 'cb0'", RadioButton.class);
        target.cb1 = Utils.findRequiredViewAsType(source, R.id.cb_1, "field 'cb1'", RadioButton.class);
        target.cb2 = Utils.findRequiredViewAsType(source, R.id.cb_2, "field 'cb2'", RadioButton.class);
        target.cb3 = Utils.findRequiredViewAsType(source, R.id.cb_3, "field 'cb3'", RadioButton.class);
        target.tvMoney1 = Utils.findRequiredViewAsType(source, R.id.tv_money_1, "field 'tvMoney1'", TextView.class);
        target.tvMoney2 = Utils.findRequiredViewAsType(source, R.id.tv_money_2, "field 'tvMoney2'", TextView.class);
        target.tvMoney3 = Utils.findRequiredViewAsType(source, R.id.tv_money_3, "field 'tvMoney3'", TextView.class);
        target.tvMoney4 = Utils.findRequiredViewAsType(source, R.id.tv_money_4, "field 'tvMoney4'", TextView.class);
        target.ivCb0 = Utils.findRequiredViewAsType(source, R.id.iv_cb0, "field 'ivCb0'", ImageView.class);
        target.ivCb1 = Utils.findRequiredViewAsType(source, R.id.iv_cb1, "field 'ivCb1'", ImageView.class);
        target.ivCb2 = Utils.findRequiredViewAsType(source, R.id.iv_cb2, "field 'ivCb2'", ImageView.class);
        target.ivCb3 = Utils.findRequiredViewAsType(source, R.id.iv_cb3, "field 'ivCb3'", ImageView.class);
        target.tvTask1 = Utils.findRequiredViewAsType(source, R.id.tv_task1, "field 'tvTask1'", TextView.class);
        target.tvTask2 = Utils.findRequiredViewAsType(source, R.id.tv_task2, "field 'tvTask2'", TextView.class);
        target.tvTask3 = Utils.findRequiredViewAsType(source, R.id.tv_task3, "field 'tvTask3'", TextView.class);
        target.tvCashNum = Utils.findRequiredViewAsType(source, R.id.tv_cash_num, "field 'tvCashNum'", TextView.class);
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.ivWeek1 = Utils.findRequiredViewAsType(source, R.id.iv_week1, "field 'ivWeek1'", ImageView.class);
        // The cast is checked against RelativeLayout, so the layout element at each of these ids
        // must be a RelativeLayout or a subclass.
        target.tvDay1 = Utils.findRequiredViewAsType(source, R.id.tv_day1, "field 'tvDay1'", RelativeLayout.class);
        target.ivWeek2 = Utils.findRequiredViewAsType(source, R.id.iv_week2, "field 'ivWeek2'", ImageView.class);
        target.tvDay2 = Utils.findRequiredViewAsType(source, R.id.tv_day2, "field 'tvDay2'", RelativeLayout.class);
        target.ivWeek3 = Utils.findRequiredViewAsType(source, R.id.iv_week3, "field 'ivWeek3'", ImageView.class);
        target.tvDay3 = Utils.findRequiredViewAsType(source, R.id.tv_day3, "field 'tvDay3'", RelativeLayout.class);
        target.ivWeek4 = Utils.findRequiredViewAsType(source, R.id.iv_week4, "field 'ivWeek4'", ImageView.class);
        target.tvDay4 = Utils.findRequiredViewAsType(source, R.id.tv_day4, "field 'tvDay4'", RelativeLayout.class);
        target.ivWeek5 = Utils.findRequiredViewAsType(source, R.id.iv_week5, "field 'ivWeek5'", ImageView.class);
        target.tvDay5 = Utils.findRequiredViewAsType(source, R.id.tv_day5, "field 'tvDay5'", RelativeLayout.class);
        target.ivWeek6 = Utils.findRequiredViewAsType(source, R.id.iv_week6, "field 'ivWeek6'", ImageView.class);
        target.tvDay6 = Utils.findRequiredViewAsType(source, R.id.tv_day6, "field 'tvDay6'", RelativeLayout.class);
        target.ivWeek7 = Utils.findRequiredViewAsType(source, R.id.iv_week7, "field 'ivWeek7'", ImageView.class);
        target.tvDay7 = Utils.findRequiredViewAsType(source, R.id.tv_day7, "field 'tvDay7'", RelativeLayout.class);
        target.llWeek = Utils.findRequiredViewAsType(source, R.id.ll_week, "field 'llWeek'", LinearLayout.class);
        target.tvCashTips = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips, "field 'tvCashTips'", TextView.class);
        target.tvCashTipsGreen = Utils.findRequiredViewAsType(source, R.id.tv_cash_tips_green, "field 'tvCashTipsGreen'", TextView.class);
        // Bound last, so if any earlier lookup throws, the constructor stops before this button
        // and its listener are set.
        view = Utils.findRequiredView(source, R.id.btn_cash, "field 'btnCash' and method 'onViewClicked'");
        target.btnCash = Utils.castView(view, R.id.btn_cash, "field 'btnCash'", Button.class);
        btnCashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The field is read into a local and cleared before the views are released, so a second
        // call sees null and throws.
        MoneyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the view tree be released while the activity object itself may
        // still be referenced.
        target.ivBack = null;
        target.tvCashHistory = null;
        target.tvMoneyNum = null;
        target.cb0 = null;
        target.cb1 = null;
        target.cb2 = null;
        target.cb3 = null;
        target.tvMoney1 = null;
        target.tvMoney2 = null;
        target.tvMoney3 = null;
        target.tvMoney4 = null;
        target.ivCb0 = null;
        target.ivCb1 = null;
        target.ivCb2 = null;
        target.ivCb3 = null;
        target.tvTask1 = null;
        target.tvTask2 = null;
        target.tvTask3 = null;
        target.tvCashNum = null;
        target.tvTips = null;
        target.ivWeek1 = null;
        target.tvDay1 = null;
        target.ivWeek2 = null;
        target.tvDay2 = null;
        target.ivWeek3 = null;
        target.tvDay3 = null;
        target.ivWeek4 = null;
        target.tvDay4 = null;
        target.ivWeek5 = null;
        target.tvDay5 = null;
        target.ivWeek6 = null;
        target.tvDay6 = null;
        target.ivWeek7 = null;
        target.tvDay7 = null;
        target.llWeek = null;
        target.tvCashTips = null;
        target.tvCashTipsGreen = null;
        target.btnCash = null;

        // Listeners are removed through the saved views because the activity's matching fields
        // were already nulled above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCashHistoryView.setOnClickListener(null);
        tvCashHistoryView = null;
        btnCashView.setOnClickListener(null);
        btnCashView = null;
    }
}
