/*
 * Callbacks for one ad unit's lifecycle: load result with status code and handler, show with its
 * request params, click and close.
 */
package com.zenvovo.tinygamebox.ad.callback;

import com.zenvovo.tinygamebox.ad.GBAdHandler;
import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;

public abstract class OnBaseADListener {
    public abstract void onAdLoad(String adUnitId,int code, String msg, GBAdHandler adHandler);
    public abstract void onAdShow(String adUnitId,AdPlugnParam param);
    public abstract void onAdClick(String adUnitId);
    public abstract void onAdClose(String adUnitId);
}
