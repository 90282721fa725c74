/*
 * Posts a show-red-envelope event on RxBus for subscribers, using one shared instance held by an
 * enum.
 */
package com.zenvovo.tinygamebox.api;

import com.milavia.app.baselib.rxbus.RxBus;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.MsgConstant;

public class MsgManager {

    private MsgManager(){
    }

    public static MsgManager getInstance(){
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * type is passed through unchanged inside an EventMsg of kind MSG_TYPE_CASH.
     */
    public void sentShowRedEnvelopeEvent(String type){
        // 展示红包
        RxBus.getInstance().post(new EventMsg(MsgConstant.MSG_TYPE_CASH, type));
    }

    private enum Singleton
    {
        INSTANCE;
        private MsgManager instance;
        Singleton(){
            instance = new MsgManager();
        }
        public MsgManager getInstance(){
            return instance;
        }
    }
}
