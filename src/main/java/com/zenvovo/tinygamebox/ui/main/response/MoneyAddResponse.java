/*
 * Extends BaseResponse with the result of a money add: a double cash amount and three int fields.
 * Its toString prints all four fields.
 */
package com.zenvovo.tinygamebox.ui.main.response;

import com.milavia.app.baselib.base.BaseResponse;

public class MoneyAddResponse extends BaseResponse {

    private double cash;
    /**
     * The name isFrist is used as it stands, and its accessors getIsFrist and setIsFrist follow
     * it.
     */
    private int isFrist;
    private int obtainNumber;
    private int isMaxMoney;

    public double getCash() {
        return cash;
    }

    public void setCash(double cash) {
        this.cash = cash;
    }

    public int getIsFrist() {
        return isFrist;
    }

    public void setIsFrist(int isFrist) {
        this.isFrist = isFrist;
    }

    public int getObtainNumber() {
        return obtainNumber;
    }

    public void setObtainNumber(int obtainNumber) {
        this.obtainNumber = obtainNumber;
    }

    public int getIsMaxMoney() {
        return isMaxMoney;
    }

    public void setIsMaxMoney(int isMaxMoney) {
        this.isMaxMoney = isMaxMoney;
    }

    @Override
    public String toString() {
        // cash goes through double-to-string conversion, so 2 prints as cash=2.0 and 0.3 prints as
        // cash=0.3.
        return "MoneyAddResponse{" +
                "cash=" + cash +
                ", isFrist=" + isFrist +
                ", obtainNumber=" + obtainNumber +
                ", isMaxMoney=" + isMaxMoney +
                '}';
    }
}
