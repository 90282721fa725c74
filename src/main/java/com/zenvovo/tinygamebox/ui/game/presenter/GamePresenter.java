/*
 * Game presenter tied to GameContract.View through BasePresenter; it is built by its @Inject
 * constructor, and Dagger then sets gameNetApi, so that field is still null inside the
 * constructor.
 */
package com.zenvovo.tinygamebox.ui.game.presenter;

import com.milavia.app.baselib.base.BasePresenter;
import com.zenvovo.tinygamebox.service.GameNetApi;
import com.zenvovo.tinygamebox.ui.game.contract.GameContract;

import javax.inject.Inject;

/**
 * 游戏模块 Presenter
 */

public class GamePresenter extends BasePresenter<GameContract.View> implements GameContract.Present {

    /**
     * Kept non-private so the members injector in this package can assign it.
     */
    @Inject
    GameNetApi gameNetApi;

    @Inject
    GamePresenter() {

    }


    @Override
    public void fetchGameList(String type, String lang) {

    }

    @Override
    public void gotoGame(String channelKey) {

    }
}
