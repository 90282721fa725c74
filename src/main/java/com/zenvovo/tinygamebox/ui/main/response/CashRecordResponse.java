/*
 * Holds one cash record as three strings: a cash type, a timestamp and an amount. All three are
 * set through the constructor and can be read or replaced through plain getters and setters.
 */
package com.zenvovo.tinygamebox.ui.main.response;

public class CashRecordResponse {

    private String cashType;

    private String timeStramp;

    /**
     * The amount is kept as text, so no parsing, rounding or validation happens here.
     */
    private String money;

    public CashRecordResponse(String cashType, String timeStramp, String money) {
        this.cashType = cashType;
        this.timeStramp = timeStramp;
        this.money = money;
    }

    public String getCashType() {
        return cashType;
    }

    public void setCashType(String cashType) {
        this.cashType = cashType;
    }

    public String getTimeStramp() {
        return timeStramp;
    }

    public void setTimeStramp(String timeStramp) {
        this.timeStramp = timeStramp;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
