/*
 * Adds the reward outcome, with code and request params, to video callbacks.
 */
package com.zenvovo.tinygamebox.ad.callback;

import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;

public abstract class OnRewardADListener  extends OnVideoADListener {
   public abstract void onAdReward(String adUnitId,AdPlugnParam param,int code,String msg);
}
