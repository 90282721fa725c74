/*
 * Declares the two sides of the rank screen. The view receives a fetched rank list together with
 * the game id it was requested for. The presenter fetches lists and closes the screen.
 */
package com.zenvovo.tinygamebox.ui.rank.contract;

import android.app.Activity;

import com.milavia.app.baselib.base.BaseActivityView;
import com.zenvovo.tinygamebox.service.helper.MpBaseResponse;
import com.zenvovo.tinygamebox.ui.rank.bean.RankRespons;

import java.util.List;

public class RankContract {

    public interface View extends BaseActivityView {

        void fetchRankListSuccess(MpBaseResponse<List<RankRespons>> response, String gameId);
    }

    public interface Present {
        void fetchRankList(String gameId, String mpId, String rankType);
        void backHome(Activity activity);
    }
}
