/*
 * A second set of bridge action names, each ending in '?'. Only 'backHome?' is shared with
 * ActionConstant.
 */
package com.zenvovo.tinygamebox.constant;

public class LotteryActionConstant {
    //通用
    public final static String BRIDGE_ACTION_LOTTERY_READY = "onready?";
    public final static String BRIDGE_ACTION_SHOW_TOAST = "toast?";
    public final static String BRIDGE_ACTION_BACK_HOME = "backHome?";
    public final static String BRIDGE_ACTION_ADD_TODAY_LUCK_TIMES = "addToDayLuckTimes?";
    public final static String BRIDGE_ACTION_ADD_DAY = "addDay?";

}
