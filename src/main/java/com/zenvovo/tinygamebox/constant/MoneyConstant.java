/*
 * Codes for red-envelope and diamond operations, their states and results, plus a red-envelope
 * threshold. Red-envelope operation and state codes both run 0 to 2 in matching steps (query or
 * unopened, open, cash). Diamond operation and result codes start at 1, so a 0 there matches no
 * constant.
 */
package com.zenvovo.tinygamebox.constant;

public class MoneyConstant {
    //红包阈值
    public static final int RED_LIMIT = 3206;
    //查询
    public static final int RED_ENVELOPE_OP_TYPE_NO = 0;
    //兑换
    public static final int RED_ENVELOPE_OP_TYPE_OPEN = 1;
    //领取
    public static final int RED_ENVELOPE_OP_TYPE_CASH = 2;

    //未开红包
    public static final int RED_ENVELOPE_STATE_TYPE_NO = 0;
    //已开红包，未兑换现金
    public static final int RED_ENVELOPE_STATE_TYPE_OPEN = 1;
    //已兑换成现金
    public static final int RED_ENVELOPE_STATE_TYPE_CASH = 2;


    //钻石查询
    public static final int DIAMOND_OP_TYPE_QUERY = 1;
    //钻石消费
    public static final int DIAMOND_OP_TYPE_CONSUME = 2;
    //钻石增加
    public static final int DIAMOND_OP_TYPE_ADD = 3;

    //成功
    public static final int OP_STATE_SUCCESS = 1;
    //失败
    public static final int OP_STATE_FAIL = 2;
    //达到上限
    public static final int OP_STATE_LIMIT = 3;

}
