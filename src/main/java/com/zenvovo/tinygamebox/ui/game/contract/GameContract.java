/*
 * Pairs the game screen's interfaces: the presenter fetches lists and enters games, and the view
 * receives a game URL or failure message.
 */
package com.zenvovo.tinygamebox.ui.game.contract;

import com.milavia.app.baselib.base.BaseActivityView;

/**
 * 游戏模块 Contract
 *
 */
public class GameContract {

    public interface View extends BaseActivityView {
        void gotoGameSuccess(String url);
        void gotoGameFail(String msg);
    }

    public interface Present {
        void fetchGameList(String type, String lang);
        void gotoGame(String channelKey);
    }


}
