/*
 * Extends BaseResponse with one int diamond count, which is read and written through a plain
 * getter and setter.
 */
package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

public class DiamDecResponse extends BaseResponse {

    private int diamonds;

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }
}
