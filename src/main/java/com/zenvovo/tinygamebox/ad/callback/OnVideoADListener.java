/*
 * Adds a completion callback with status code to base callbacks.
 */
package com.zenvovo.tinygamebox.ad.callback;

public abstract class OnVideoADListener extends OnBaseADListener {
    public abstract void onAdCompletion(String adUnitId,int code,String msg);
}
