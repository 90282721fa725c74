/*
 * Pairs the main screen's presenter requests with the view callbacks that receive their results.
 * MainGamePresenter implements Present and reports back through View, which also supplies the
 * lifecycle provider used for network calls.
 */
package com.zenvovo.tinygamebox.ui.main.contract;

import com.milavia.app.baselib.base.BaseActivityView;
import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.ui.main.response.LoginResponse;
import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

import java.util.List;

public class MainGameContract {

    public interface Present {

        void fetchMyGameList();

        void fetchMainGame();

        void fetchMainGameCfg();

        void login(RxAppCompatActivity activity, String mainGameId);

        void checkCashType(int id, int type);

        void reportShowEvent(int currentItem);
    }

    /**
     * fetchMyGameListSuccess can receive null when there are no sub games. updateConfigComplete
     * fires after the config version check that follows login permission handling.
     */
    public interface View extends BaseActivityView {

        void fetchMyGameListSuccess(List<List<GBGameConfig>> data);

        void fetchMainGameSuccess(GBGameConfig gbGameConfig);

        void fetchMainGameCfgSuc(GBAdConfig gbAdConfig);

        void loginSuc(LoginResponse loginResponse);

        void updateConfigComplete();
    }
}
