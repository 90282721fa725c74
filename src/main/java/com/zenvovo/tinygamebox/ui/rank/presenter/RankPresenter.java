/*
 * Loads a game's rank list over the network for the current user, hands the response to the
 * attached view, and closes the hosting activity with a result code. A view must be attached
 * before fetchRankList, because the request binds to that view's lifecycle provider and the
 * success callback calls the view.
 */
package com.zenvovo.tinygamebox.ui.rank.presenter;

import android.app.Activity;

import com.milavia.app.baselib.base.BasePresenter;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.service.helper.MpBaseResponse;
import com.zenvovo.tinygamebox.service.helper.MpHttpSubscriber;
import com.zenvovo.tinygamebox.ui.rank.bean.RankRespons;
import com.zenvovo.tinygamebox.ui.rank.contract.RankContract;
import com.zenvovo.tinygamebox.utils.GBLog;

import java.util.List;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Present {

    @Inject
    GameNetApi gameNetApi;

    @Inject
    RankPresenter() {
    }

    @Override
    public void fetchRankList(String gameId, String mpId, String rankType) {
        // The user id comes from the shared user info, and the third argument is an empty string.
        // gameId is not sent; it is passed through to the view so the view can look up the locally
        // stored best score.
        gameNetApi.rankList(mpId, GBApi.getInstance().getUserInfo().getUserId(), "", rankType)
                .compose(mView.getLifecycleProvider().bindToLifecycle())
                .compose(RxHelper.io_main())
                .subscribe(new MpHttpSubscriber<MpBaseResponse<List<RankRespons>>>() {
                    @Override
                    public void onSuccess(MpBaseResponse<List<RankRespons>> listMpBaseResponse) {
                        GBLog.e("suc:" + listMpBaseResponse.getRank().toString());
                        GBLog.e("suc:" + listMpBaseResponse.getOrder());
                        mView.fetchRankListSuccess(listMpBaseResponse, gameId);
                    }

                    @Override
                    public void onFail(MpBaseResponse<List<RankRespons>> response) {
                        // Failures are only logged, and the view is not called, so it keeps
                        // whatever it last showed.
                        GBLog.e("fail:" + response.toString());
                    }
                });
    }

    @Override
    public void backHome(Activity activity) {
        // A null activity is ignored. Otherwise result code 60001 is set before finish so the
        // activity's caller receives it.
        if (activity == null) {
            return;
        }
        activity.setResult(60001);
        activity.finish();
    }

}
