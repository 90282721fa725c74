/*
 * Extends BaseResponse with one int, isReceive, which is read and written through a plain getter
 * and setter.
 */
package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

public class CheckCashTypeResponse extends BaseResponse {

    private int isReceive;

    public int getIsReceive() {
        return isReceive;
    }

    public void setIsReceive(int isReceive) {
        this.isReceive = isReceive;
    }
}
