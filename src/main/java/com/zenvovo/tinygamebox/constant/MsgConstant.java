/*
 * Two message-type keys, each string equal to its constant's name.
 */
package com.zenvovo.tinygamebox.constant;

public class MsgConstant {
    //现金消息
    public static final String MSG_TYPE_CASH = "MSG_TYPE_CASH";
    //钻石消息
    public static final String MSG_TYPE_DIAMOND = "MSG_TYPE_DIAMOND";
}
