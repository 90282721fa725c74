package com.zenvovo.tinygamebox.api;

import android.app.Activity;
import android.content.Intent;

import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.constant.LotteryActionConstant;
import com.zenvovo.tinygamebox.service.other.OtherServiceManager;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.json.JsonObjectCoder;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏盒子 web 事件管理
 */

public class GBLotteryWebActionManager {

    /**
     * The last WebView passed to handleAction. It is null until then, and in that case
     * onGBOpenPage does nothing.
     */
    private WebView mWebView;

    private static final String GBWEB_SCHEMA_HEAD = "ymlotterybridge://";

    private GBLotteryWebActionManager(){}

    public static GBLotteryWebActionManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    private enum Singleton {
        INSTANCE;

        private GBLotteryWebActionManager instance;

        Singleton() {
            instance = new GBLotteryWebActionManager();
        }

        public GBLotteryWebActionManager getInstance() {
            return instance;
        }
    }

    public void onGBOpenPageFromMain(
            int page,
            int playVideoTime,
            int timestamp,
            int serverTime,
            int createTimeStramp,
            int extendDay,
            int toDayLuckTimes
    ){
        // The page receives exactly these key names inside the JSON object.
        Map<String,Integer> info = new HashMap<>();
        info.put("page",page);
        info.put("playVideoTime",playVideoTime);
        info.put("timestramp",timestamp);
        info.put("serverTime",serverTime);
        info.put("createTimeStramp",createTimeStramp);
        info.put("extendDay",extendDay);
        info.put("toDayLuckTimes",toDayLuckTimes);
        // If encoding fails, the empty string is kept and the page is called as openPage() with no
        // argument.
        String infoJson = "";
        try {
            infoJson = JsonObjectCoder.encode(info,null);
        }catch (Exception e){
            e.printStackTrace();
            GBLog.e("onGBOpenPageFromMain info ==> info转json失败。");
        }
        onGBOpenPage(mWebView,infoJson);
    }

    public void onGBOpenPage(WebView webview, String info) {
        GBLog.i("script onGBOpenPageFromMain==> info=" + info);
        if (webview == null) {
            return;
        }

        // info 是一个 json 字符串
        webview.loadUrl("javascript:openPage("+info+")");
    }

    public boolean handleAction(Activity activity, WebView webview, String actionUrl) {
        // Saved before any check, so even a URL outside the scheme changes the WebView used by
        // later openPage calls.
        mWebView = webview;

        if (actionUrl.startsWith(GBWEB_SCHEMA_HEAD)) {
            // replaceAll takes a regex, but the prefix has no special characters, so it is removed
            // literally. What remains starts with the action name followed by its parameters.
            String action = actionUrl.replaceAll(GBWEB_SCHEMA_HEAD, "");
            GBLog.i("action = " + action);

            if (action.startsWith(LotteryActionConstant.BRIDGE_ACTION_BACK_HOME)) {
                // 返回主页关闭当前web页面回到主页面
                backHome(activity, action);
            } else if (action.startsWith(LotteryActionConstant.BRIDGE_ACTION_LOTTERY_READY)){
                onReady(activity,action);
            } else if (action.startsWith(LotteryActionConstant.BRIDGE_ACTION_ADD_DAY)){
               onAddDay();
            } else if (action.startsWith(LotteryActionConstant.BRIDGE_ACTION_ADD_TODAY_LUCK_TIMES)){
               onAddToDayLuckTimes();
            } else if (action.startsWith(LotteryActionConstant.BRIDGE_ACTION_SHOW_TOAST)){
                showToast(activity,action);
            }
        }
        // Returns true for every URL, including URLs outside the scheme and unknown actions.
        return true;
    }

    private void showToast(Activity activity, String action) {
        GBLog.i("showToast ==> action: " + action);

        // Removes the action name so that only the parameter text is left for getParamValue.
        String params = action.replace(LotteryActionConstant.BRIDGE_ACTION_SHOW_TOAST, "");
        String msg = getParamValue(params, "msg");

        GBLog.i("dec msg = " + msg);
        if (msg != null && !msg.isEmpty()){
            try {
                // The value arrives URL-encoded and is decoded as UTF-8 before display. An absent
                // or empty msg shows nothing.
                msg = URLDecoder.decode(msg,"UTF-8");
                GBLog.i("dec msg = " + msg);

                ToastUtil.toastLong(activity,msg);

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    private void onAddToDayLuckTimes() {
        // Reads today's count keyed by the current server time and stores it plus one, so 2
        // becomes 3, then resets the video play count.
        SPManager.getInstance().putToDayLuckTimes(
                OtherServiceManager.getInstance().getServerTime(),
                SPManager.getInstance().getToDayLuckTimes(OtherServiceManager.getInstance().getServerTime()) + 1);

        SPManager.getInstance().clearVideoTimes();
    }

    private void onAddDay() {
        OtherServiceManager.getInstance().setProlongate();

        // 手动加天数，将playVideoTimes设置为0
        SPManager.getInstance().clearVideoTimes();
        SPManager.getInstance().addExtendDay();
    }

    private void backHome(Activity activity,String action) {

        GBLog.i("backHome ==> action: " + action);
        if (activity != null) {
            // If this activity was started for a result, the caller gets this result code and the
            // empty Intent in onActivityResult.
            activity.setResult(60001, new Intent());
            activity.finish();
        }
    }

    private void onReady(Activity activity,String action){
        GBLog.i("onReady ==> onReady: " + action);
        if (activity != null) {
            int playVideoTimes = SPManager.getInstance().getPlayVideoTimes();
            int page = 0;
            // The video count is capped at 5 and switches the page to 1. For example, 7 plays
            // sends page 1 with count 5, while 3 plays sends page 0 with count 3.
            if (playVideoTimes >= 5){
                page = 1;
                playVideoTimes = 5;
            }
            onGBOpenPageFromMain(page,playVideoTimes, OtherServiceManager.getInstance().getClickTime(),
                    OtherServiceManager.getInstance().getServerTime(),GBApi.getInstance().getUserInfo().getCreateTime(),
                    SPManager.getInstance().getExtendDay(),SPManager.getInstance().getToDayLuckTimes(OtherServiceManager.getInstance().getServerTime()));
        }
    }

    private String getParamValue(String params, String key) {
        // Example: "a=1&msg=hi" with key "msg" gives "hi". A bare "msg" with no '=' gives null,
        // and so does a missing key.
        String[] paramList = params.split("&");
        if (paramList == null) {
            return null;
        }
        for (String kv : paramList) {
            String[] item = kv.split("=");
            if (key.equals(item[0])) {
                return item.length > 1 ? item[1] : null;
            }
        }
        return null;
    }
}
