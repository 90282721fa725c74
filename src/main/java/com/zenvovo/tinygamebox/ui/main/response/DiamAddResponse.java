package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

/**
 * Response carrying the diamond count returned after a diamond increase request.
 */
public class DiamAddResponse extends BaseResponse {

    /**
     * The superclass is raw BaseResponse, so data is untyped; the count is read from this
     * top-level field instead.
     */
    private int diamonds;

    public int getDiamonds() {
        return diamonds;
    }
}
