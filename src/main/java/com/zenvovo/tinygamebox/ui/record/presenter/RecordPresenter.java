/*
 * Fetches a user's cash records through the injected MoneyNetApi and passes the list to
 * RecordActivity on success. Failures are only logged. The request is bound to the activity's
 * lifecycle, runs on io and delivers on the main thread.
 */
package com.zenvovo.tinygamebox.ui.record.presenter;

import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.base.BasePresenter;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.service.MoneyNetApi;
import com.zenvovo.tinygamebox.ui.main.response.CashRecordResponse;
import com.zenvovo.tinygamebox.ui.record.widget.RecordActivity;
import com.zenvovo.tinygamebox.utils.GBLog;

import java.util.List;

import javax.inject.Inject;

/**
 * 提现记录 Presenter: fetches the user's cash records and hands them to the screen.
 */
public class RecordPresenter extends BasePresenter<RecordActivity> {

    @Inject
    MoneyNetApi moneyNetApi;

    @Inject
    RecordPresenter() {
    }

    /**
     * attachView must have run first, because mView is read while the chain is built.
     */
    public void fetchCashRecord(String openid) {
        // bindToLifecycle disposes the request at the lifecycle event that closes the one it was
        // subscribed in, so no callback reaches a finished screen.
        moneyNetApi.cashRecord(openid)
                .compose(mView.getLifecycleProvider().bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<List<CashRecordResponse>>>() {
                    @Override
                    public void onSuccess(BaseResponse<List<CashRecordResponse>> response) {
                        mView.fetchCashRecordSuc(response.getData());
                    }

                    @Override
                    public void onFail(BaseResponse<List<CashRecordResponse>> response) {
                        // This covers a server failure code and also a transport error, which
                        // HttpSubscriber turns into code -1. The screen is not told in either
                        // case.
                        GBLog.e("fail:" + response);
                    }
                });
    }
}
