/*
 * Defines both sides of the cash and WeChat binding screen: the presenter takes bind and
 * withdrawal requests, and reports each outcome back through the view's callbacks.
 */
package com.zenvovo.tinygamebox.ui.money.contract;

import com.milavia.app.baselib.base.BaseActivityView;

public class MoneyContract {

    public interface View extends BaseActivityView {

        void bindUserInfoSuc();

        void bindUserInfoFail();

        void cashComp();

        /**
         * Receives the remaining balance, already formatted as a string with two decimals.
         */
        void cashMoneySuc(String totalMoney);

    }

    public interface Present {
        void bindUserInfo(String gameId, String rawData, String signature, String iv, String userNickName, String userGender, String userAvatarUrl, String city, String province, String openid);
        void cashMoney(String id, String pid, String gameId, String types, String money, String openId);
    }

}
