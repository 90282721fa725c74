/*
 * Shows the user's cash withdrawal history in a RecyclerView. onCreate builds the list, then asks
 * the presenter to fetch records for the current user's openId. fetchCashRecordSuc, the success
 * callback, replaces the contents of the records list and redraws. The adapter reads rows straight
 * from that same list, so the list and the adapter's item count always agree.
 */
package com.zenvovo.tinygamebox.ui.record.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milavia.app.baselib.base.BaseActivity;
import com.zenvovo.tinygamebox.R;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.ui.main.response.CashRecordResponse;
import com.zenvovo.tinygamebox.ui.record.presenter.RecordPresenter;
import com.zenvovo.tinygamebox.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录: lists the user's cash records, newest as the server sends them.
 */
public class RecordActivity extends BaseActivity<RecordPresenter> {

    RecyclerView rvRecord;

    /**
     * The single list behind the adapter; it is emptied and refilled in place, never swapped for
     * another list.
     */
    private final List<CashRecordResponse> records = new ArrayList<>();

    @Override
    protected void daggerInit() {
        DaggerAppBaseComponent.builder()
                .appComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        rvRecord = findViewById(R.id.rv_record);
        rvRecord.setLayoutManager(new LinearLayoutManager(this));
        rvRecord.setAdapter(new RecordAdapter());

        mPresenter.attachView(this);
        // The openId comes from the user info GBApi holds, so a null user info here ends in a
        // NullPointerException.
        mPresenter.fetchCashRecord(GBApi.getInstance().getUserInfo().getOpenId());
    }

    public void fetchCashRecordSuc(List<CashRecordResponse> data) {
        // Clearing first means a null or empty result leaves an empty history rather than the
        // previous rows.
        records.clear();
        if (data != null) {
            records.addAll(data);
        }
        // The whole list may have changed, so every row is redrawn rather than diffed.
        rvRecord.getAdapter().notifyDataSetChanged();
    }

    private class RecordAdapter extends RecyclerView.Adapter<RecordAdapter.ViewHolder> {

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.record_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            CashRecordResponse record = records.get(position);
            holder.tvCashType.setText(record.getCashType());
            // The timestamp is seconds as text; TimeUtils formats it in the device time zone and
            // gives "" when it is empty or not a number.
            holder.tvTime.setText(TimeUtils.timeStamp2Date(record.getTimeStramp(), "yyyy-MM-dd HH:mm"));
            // The amount is shown as the record holds it, followed by 元; CashTest expects rows
            // such as "0.30元".
            holder.tvMoney.setText(record.getMoney() + "元");
        }

        @Override
        public int getItemCount() {
            return records.size();
        }

        class ViewHolder extends RecyclerView.ViewHolder {
            TextView tvCashType;
            TextView tvTime;
            TextView tvMoney;

            /**
             * The three TextViews are looked up once per holder, so binding only sets text.
             */
            ViewHolder(View itemView) {
                super(itemView);
                tvCashType = itemView.findViewById(R.id.tv_cash_type);
                tvTime = itemView.findViewById(R.id.tv_time);
                tvMoney = itemView.findViewById(R.id.tv_money);
            }
        }
    }
}
