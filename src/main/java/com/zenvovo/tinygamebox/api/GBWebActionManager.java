/*
 * Bridges a web game page in a WebView with the native app. The page navigates to URLs that start
 * with the bridge schema, and handleAction strips the schema and dispatches on the action name.
 * Each handler reads its query-style parameters, then calls GBApi, SPManager or DiamManager or
 * acts on the Activity. Replies go back by loading javascript: URLs that call global functions in
 * the page. Ad callbacks and the FromMain methods send their replies to the WebView stored by the
 * most recent handleAction call, so none of them reach a page until a bridge URL has been handled.
 */
package com.zenvovo.tinygamebox.api;

import android.app.Activity;
import android.content.Intent;

import com.milavia.app.baselib.utils.ToastUtil;
import com.zenvovo.tinygamebox.ad.DiamManager;
import com.zenvovo.tinygamebox.ad.bean.AdPlugnParam;
import com.zenvovo.tinygamebox.api.callback.OnGBScriptAdListener;
import com.zenvovo.tinygamebox.api.callback.OnGBScriptAdReadyListener;
import com.zenvovo.tinygamebox.bean.EventMsg;
import com.zenvovo.tinygamebox.constant.ActionConstant;
import com.zenvovo.tinygamebox.constant.MoneyConstant;
import com.zenvovo.tinygamebox.constant.MsgConstant;
import com.zenvovo.tinygamebox.ui.game.widget.GameActivity;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.json.JsonObjectCoder;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class GBWebActionManager {

    /**
     * Prefix that marks a URL as a bridge call; handleAction ignores any other URL but still
     * returns true for it.
     */
    private static final String GBWEB_SCHEMA_HEAD = "ymgameboxbridge://";

    /**
     * WebView from the latest handleAction call, shared with the listener callbacks and the
     * FromMain methods; it is null before the first call, and their script calls are then skipped.
     */
    private WebView mWebView;

    /**
     * Ad listener given to showAdWithWebView; each callback reads mWebView when it fires, so a
     * result that arrives after another page called handleAction goes to that newer WebView.
     */
    private OnGBScriptAdListener onGBScriptAdListener = new OnGBScriptAdListener() {

        @Override
        public void onGBVideoPlayStart(int adType) {
            GBWebActionManager.getInstance().onGBVideoPlayStart(mWebView, adType);
        }

        @Override
        public void onGBAdAwardResult(boolean awardSuccess) {
            GBWebActionManager.getInstance().onGBAdAwardResult(mWebView, awardSuccess);
        }

        // Left empty; readiness answers reach the page through onGBScriptAdReadyListener, which
        // isAdReady registers.
        @Override
        public void onGBAdReady(int adType, boolean isReady) {

        }

        @Override
        public void onGBAdClose(int adType, int closeType) {
            GBWebActionManager.getInstance().onGBAdClose(mWebView, adType, closeType);
        }
    };

    /**
     * Listener given to GBApi.isAdReady; forwards the readiness result to the page's onGBAdReady
     * function.
     */
    private OnGBScriptAdReadyListener onGBScriptAdReadyListener = new OnGBScriptAdReadyListener() {

        @Override
        public void onGBAdReady(int adType, boolean isReady) {
            GBWebActionManager.getInstance().onGBAdReady(mWebView, adType, isReady);
        }
    };

    /**
     * Private so that the enum holder creates the only instance.
     */
    private GBWebActionManager(){
    }

    public static GBWebActionManager getInstance(){
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * Each notification method builds a javascript: URL so loadUrl runs the named global function
     * in the page; arguments are concatenated as Java prints them, e.g. adType 2 and isReady true
     * give javascript:onGBAdReady(2,true). A null WebView makes the call a no-op after logging.
     */
    public void onGBAdReady(WebView mWebView, int adType, boolean isReady){
        GBLog.i("script onGBAdReady==> adType=" + adType + " , isReady=" + isReady);
        if(mWebView == null){
            return ;
        }

        mWebView.loadUrl("javascript:onGBAdReady(" + adType + "," + isReady + ")");
    }

    public void onGBVideoPlayStart(WebView mWebView, int adType){
        GBLog.i("script onGBVideoPlayStart==> adType=" + adType );
        if(mWebView == null){
            return ;
        }

        mWebView.loadUrl("javascript:onGBVideoPlayStart(" + adType + ")");
    }

    public void onGBAdAwardResult(WebView mWebView, boolean awardSuccess){
        GBLog.i("script onGBAdAwardResult==> awardSuc=" + awardSuccess );
        if(mWebView == null){
            return ;
        }

        mWebView.loadUrl("javascript:onGBAdAwardResult(" + awardSuccess + ")");
    }

    public void onGBAdClose(WebView mWebView, int adType, int closeType){
        GBLog.i("script onGBAdClose==> adType=" + adType + " , closeType=" + closeType);
        if(mWebView == null){
            return ;
        }

        mWebView.loadUrl("javascript:onGBAdClose(" + adType + "," + closeType + ")");
    }

    /**
     * The id text is inserted as-is into the script call, with no quoting added.
     */
    public void onGetGBUserId(WebView mWebView, String userId){
        GBLog.i("script onGetGBUserId==> userId=" + userId);
        if(mWebView == null){
            return ;
        }

        mWebView.loadUrl("javascript:onGetGBUserId("+ userId +")");
    }

    /**
     * userinfo is expected to be JSON text so the page receives an object; an empty string yields
     * javascript:onGetGBUserInfo(), calling the function with no argument.
     */
    public void onGetGBUserInfo(WebView mWebView, String userinfo){
        GBLog.i("script onGetGBUserInfo==> userInfo=" + userinfo );
        if(mWebView == null){
            return ;
        }
        mWebView.loadUrl("javascript:onGetGBUserInfo(" + userinfo + ")");
    }

    public void onGBRedEnvelopeChange(WebView mWebView, String info){
        GBLog.i("script onGBRedEnvelopeChange==> info=" + info);
        if(mWebView == null){
            return ;
        }
        mWebView.loadUrl("javascript:onGBRedEnvelopeChange(" + info + ")");
    }

    /**
     * Same pattern as the red envelope notice; the JSON carries num, type and code.
     */
    public void onGBDiamondChange(WebView webView, String info) {
        GBLog.i("script onGBDiamondChange==> info=" + info);
        if (webView == null) {
            return;
        }
            webView.loadUrl("javascript:onGBDiamondChange(" + info + ")");

    }

    /**
     * Lets native code push a red envelope change to the page held in mWebView, encoding the four
     * fields as one JSON object; if encoding throws, info stays empty and the page function is
     * called with no argument.
     */
    public void onGBRedEnvelopeChangeFromMain(String money, int num, int state, int code){
        Map<String, Object> map = new HashMap<>();
        map.put("money", money);
        map.put("num", num);
        map.put("state", state);
        map.put("code", code);
        String info = "";
        try {
            info = JsonObjectCoder.encode(map, null);
        } catch (Exception e) {
            e.printStackTrace();
            GBLog.e("onGBRedEnvelopeChangeFromMain info ==> info转json失败。");
        }
        onGBRedEnvelopeChange(mWebView, info);
    }

    /**
     * Diamond counterpart of onGBRedEnvelopeChangeFromMain, with the same empty-string fallback
     * when encoding fails.
     */
    public void onGBDiamondChangeFromMain(int num, int type, int code) {
        Map<String, Object> map = new HashMap<>();
        map.put("num", num);
        map.put("type", type);
        map.put("code", code);
        String info = "";
        try {
            info = JsonObjectCoder.encode(map, null);
        } catch (Exception e) {
            e.printStackTrace();
            GBLog.e("onGBDiamondChangeFromMain info ==> info转json失败。");
        }
        onGBDiamondChange(mWebView, info);
    }

    /**
     * Stores the WebView first so later asynchronous callbacks can reach it, then dispatches on
     * the text after the schema. The startsWith chain is checked in order and the first match
     * wins, so if one action name were a prefix of another, the longer one would need to come
     * earlier. Unknown actions do nothing, and every path returns true.
     */
    public boolean handleAction(Activity activity, WebView mWebView, String url, String gameId){
        this.mWebView = mWebView;
        if(url.startsWith(GBWEB_SCHEMA_HEAD)){
            // replaceAll takes a regex and removes every occurrence of the schema, not just the
            // leading one; the schema contains no regex metacharacters, so it matches literally.
            String action = url.replaceAll(GBWEB_SCHEMA_HEAD, "");
            GBLog.i("action = " + action);

            if(action.startsWith(ActionConstant.BRIDGE_ACTION_BACK_HOME)){
                backHome(activity, action);
            } else if(action.startsWith(ActionConstant.BRIDGE_ACTION_IS_AD_READY)){
                isAdReady(mWebView, action);
            } else if(action.startsWith(ActionConstant.BRIDGE_ACTION_SHOW_AD)){
                showAd(activity, mWebView, action, gameId);
            } else if(action.startsWith(ActionConstant.BRIDGE_ACTION_GET_USER_ID)){
                getUserId(mWebView, action);
            } else if(action.startsWith(ActionConstant.BRIDGE_ACTION_SHOW_TOAST)){
                showToast(activity, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_SHOW_RED_ENVELOPE)) {
                showRedEnvelope(action, activity);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_HIDE_BANNER_AD)) {
                hideBannerAd(activity, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_HIDE_EXPRESS_AD)) {
                hideExpressAd(activity, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_GET_USER_INFO)) {
                getUserInfo(mWebView, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_GET_DIAMOND_BALANCE)) {
                getDiamondBalance(mWebView, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_GET_RED_ENVELOPE_INFO)) {
                getRedEnvelopeInfo(mWebView, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_CONSUME_DIAMONDS)) {
                consumeDiamonds(mWebView, gameId, action);
            } else if (action.startsWith(ActionConstant.BRIDGE_ACTION_SHOW_MY_MAX_SCORE)) {
                showMyMaxScore(activity, action, gameId);
            }
        }
        return true;
    }

    /**
     * Saves the page's reported best score for this game. A missing or empty score stores 0; a
     * non-numeric one such as "12a" is logged and nothing is stored.
     */
    private void showMyMaxScore(Activity activity, String action, String gameId) {
        GBLog.i("showMyMaxScore ==> action: " + action);
        String score = getParamValue(action.replace(ActionConstant.BRIDGE_ACTION_SHOW_MY_MAX_SCORE, ""), "score");
        if (score != null && !score.isEmpty()) {
            try {
                int intScore = Integer.valueOf(score);
                GBLog.i("score = " + score);
                SPManager.getInstance().putGameMaxScore(gameId, intScore);
            } catch (NumberFormatException e) {
                e.fillInStackTrace();
                GBLog.e("showMyMaxScore ==> score为错误的类型。" + score);
            }
        } else {
            GBLog.i("score = 0>>" + score);
            SPManager.getInstance().putGameMaxScore(gameId, 0);
        }
    }

    /**
     * Needs a numeric adType; the answer comes back asynchronously through
     * onGBScriptAdReadyListener to the page's onGBAdReady. A missing or non-numeric adType is only
     * logged, so the page gets no reply.
     */
    private void isAdReady(WebView mWebView, String action) {
        GBLog.i("isAdReady ==> action: " + action);
        String adType = getParamValue(action.replace(ActionConstant.BRIDGE_ACTION_IS_AD_READY, ""), "adType");
        if(adType != null && !adType.isEmpty()){
            try {

                int type = Integer.valueOf(adType);

                GBApi.getInstance().isAdReady(type, onGBScriptAdReadyListener);

            } catch (NumberFormatException e) {
                e.fillInStackTrace();
                GBLog.e("isAdReady ==>  adType为错误的类型。" + adType);
            }
        } else {
            GBLog.e("isAdReady ==>  参数错误，请正确设定adType");
        }
    }

    /**
     * Parses adType (required), offsetY and reward, defaulting the last two to 0, and asks GBApi
     * to show the ad with onGBScriptAdListener receiving the playback, award and close callbacks.
     */
    private void showAd(Activity activity, WebView mWebView, String action, String gameId) {
        GBLog.i("showAd ==> action: " + action);
        String paramAction = action.replace(ActionConstant.BRIDGE_ACTION_SHOW_AD, "");
        String adType = getParamValue(paramAction, "adType");
        String offsetYParam = getParamValue(paramAction, "offsetY");
        String rewardDiamond = getParamValue(paramAction, "reward");

        if(adType != null && !adType.isEmpty()){

            if(offsetYParam == null || offsetYParam.isEmpty()){
                offsetYParam = "0";
            }

            if (rewardDiamond == null || rewardDiamond.isEmpty()) {
                rewardDiamond = "0";
            }

            try {
                int type = Integer.valueOf(adType);
                int offsetY = Integer.valueOf(offsetYParam);
                int reward = Integer.valueOf(rewardDiamond);
                AdPlugnParam adPlugnParam  = new AdPlugnParam();
                adPlugnParam.setOffsetY(offsetY);
                // The flag is true only when reward parses to 0; e.g. adType=1 with no reward
                // gives reward 0 and true, while reward=5 gives false.
                adPlugnParam.setRewardDiamond(reward == 0);
                GBApi.getInstance().showAdWithWebView(activity, gameId, type, adPlugnParam, onGBScriptAdListener);
            } catch (NumberFormatException e){
                e.fillInStackTrace();
                GBLog.e("showAd ==> 展示广告失败: 参数错误；adType=" + adType + " , offsetY=" + offsetYParam);
            }

        } else {
            GBLog.e("showAd ==> 展示广告失败: 参数错误，请正确设定adType");
        }
    }

    private void hideBannerAd(Activity activity, String gameId, String action) {
        GBLog.i("hideBannerAd ==> action: " + action + " , gameId: " + gameId);
        GBApi.getInstance().hideBannerAd(activity, gameId);
    }

    private void hideExpressAd(Activity activity, String gameId, String action) {
        GBLog.i("hideBannerAd ==> action: " + action + " , gameId: " + gameId);
        GBApi.getInstance().hideExpressAd(activity, gameId);
    }

    /**
     * Replies through onGetGBUserInfo; when getUserInfo returns null or encoding throws, info
     * stays empty and the page function is called with no argument.
     */
    private void getUserInfo(WebView webView, String gameId, String action) {
        GBLog.i("getUserInfo ==> action: " + action + " , gameId: " + gameId);
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        String info = "";
        if (userInfo != null) {
            Map<String, Object> map = new HashMap<>();
            map.put("userId", userInfo.getUserId());
            map.put("createTime", userInfo.getCreateTime());
            map.put("lastLoginTime", userInfo.getLastLoginTime());
            map.put("isNewUser", userInfo.isNewUser());
            map.put("nickName", userInfo.getNickName());
            map.put("avatarUrl", userInfo.getAvatarUrl());
            try {
                info = JsonObjectCoder.encode(map, null);
            } catch (Exception e) {
                e.printStackTrace();
                GBLog.e("getUserInfo ==> userinfo转json失败。");
            }
        }

        onGetGBUserInfo(webView, info);
    }

    /**
     * Replies on the same onGBRedEnvelopeChange channel that pushed changes use, so the page
     * handles query results and updates in one place; code is OP_STATE_LIMIT when isMaxMoney is
     * true, otherwise OP_STATE_SUCCESS.
     */
    private void getRedEnvelopeInfo(WebView webView, String gameId, String action) {
        GBLog.i("getUserInfo ==> action: " + action + " , gameId: " + gameId);
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        String info = "";
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("money", userInfo.getMoney());
            map.put("num", userInfo.getObtainNumber());
            map.put("state", userInfo.getRedEnvelopeOpType());
            if (userInfo.isMaxMoney()) {
                map.put("code", MoneyConstant.OP_STATE_LIMIT);
            } else {
                map.put("code", MoneyConstant.OP_STATE_SUCCESS);
            }
            try {
                info = JsonObjectCoder.encode(map, null);
            } catch (Exception e) {
                e.printStackTrace();
                GBLog.e("redenvelope info ==> info转json失败。");
            }
        }

        onGBRedEnvelopeChange(webView, info);
    }

    /**
     * Answers a balance query through onGBDiamondChange, tagged with DIAMOND_OP_TYPE_QUERY so the
     * page can tell it apart from a change; a null user gives a call with no argument.
     */
    private void getDiamondBalance(WebView webView, String gameId, String action) {
        GBLog.i("getUserInfo ==> action: " + action + " , gameId: " + gameId);
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        String info = "";
        Map<String, Object> map = new HashMap<>();
        if (userInfo != null) {
            map.put("num", userInfo.getDiamonds());
            map.put("type", MoneyConstant.DIAMOND_OP_TYPE_QUERY);
            map.put("code", MoneyConstant.OP_STATE_SUCCESS);
            try {
                info = JsonObjectCoder.encode(map, null);
            } catch (Exception e) {
                e.printStackTrace();
                GBLog.e("redenvelope info ==> info转json失败。");
            }
        }

        onGBDiamondChange(webView, info);
    }

    /**
     * Hands the raw num text, or null when the parameter is absent, to DiamManager.decDiam without
     * parsing it; this method sends no reply itself.
     */
    private void consumeDiamonds(WebView webView, String gameId, String action) {
        GBLog.i("getUserInfo ==> action: " + action + " , gameId: " + gameId);
        String consume = getParamValue(action.replace(ActionConstant.BRIDGE_ACTION_CONSUME_DIAMONDS, ""), "num");
        DiamManager.getInstance().decDiam(consume);
    }

    /**
     * For type "1", first pushes the current red envelope figures to the page with state forced to
     * 1; with no user it falls back to money 0, num 0 and OP_STATE_SUCCESS. Then, for any type
     * including a missing one, a GameActivity is asked to show the red packet with that type.
     */
    private void showRedEnvelope(String action, Activity activity) {
        GBLog.i("showRedEnvelope ==> action: " + action);
        String redEnvelopeType = getParamValue(action.replace(ActionConstant.BRIDGE_ACTION_SHOW_RED_ENVELOPE, ""), "type");
        GBLog.i("showRedEnvelope ==> redEnvelopeType: " + redEnvelopeType);
        if ("1".equals(redEnvelopeType)) {
            UserInfo userInfo = GBApi.getInstance().getUserInfo();
            Map<String, Object> map = new HashMap<>();
            map.put("money", null == userInfo ? 0 : userInfo.getMoney());
            map.put("state", 1);
            map.put("num", null == userInfo ? 0 : userInfo.getObtainNumber());
            map.put("code", userInfo != null && userInfo.isMaxMoney() ? MoneyConstant.OP_STATE_LIMIT : MoneyConstant.OP_STATE_SUCCESS);
            try {
                String info = JsonObjectCoder.encode(map, null);
                // Uses the field rather than a parameter; handleAction set it just before
                // dispatching, so it is the calling page's WebView.
                onGBRedEnvelopeChange(mWebView, info);
            } catch (Exception e) {
                e.printStackTrace();
                GBLog.e("onGBRedEnvelopeChangeFromMain info ==> info转json失败。");
            }
        }

        if (activity != null && activity instanceof GameActivity) {
            ((GameActivity) activity).showRedPac(new EventMsg(MsgConstant.MSG_TYPE_CASH, redEnvelopeType));
        }
    }

    /**
     * The msg value arrives URL-encoded and is decoded as UTF-8 before display, e.g.
     * msg=Hello%20world shows "Hello world". Because pairs are split on '&' and '=' before
     * decoding, those characters must be percent-encoded inside the message. An empty or missing
     * msg shows nothing.
     */
    private void showToast(Activity activity, String action) {
        GBLog.i("showToast ==> action: " + action);
        String msg = getParamValue(action.replace(ActionConstant.BRIDGE_ACTION_SHOW_TOAST, ""), "msg");
        if (null != msg && !msg.isEmpty()) {
            try {
                msg = URLDecoder.decode(msg, "UTF-8");
                GBLog.i("dec msg = " + msg);
                ToastUtil.toastLong(activity, msg);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads the id synchronously and replies at once through onGetGBUserId.
     */
    private void getUserId(WebView mWebView, String action) {
        GBLog.i("getUserId ==> action: " + action);

        String userid = GBApi.getInstance().getUserId();
        onGetGBUserId(mWebView, userid);
    }

    /**
     * Sets result code 60001 with a MY_GAME_DATA extra for the caller, removes the ad view when
     * the host is a GameActivity, then finishes the activity; a null activity does nothing.
     */
    private void backHome(Activity activity, String action) {
        GBLog.i("backHome ==> action: " + action);
        if(activity != null){
            Intent intent=new Intent();
            intent.putExtra("MY_GAME_DATA", "data");
            activity.setResult(60001, intent);

            if (activity instanceof GameActivity)
                ((GameActivity)activity).removeAdView();

            activity.finish();
        }
    }

    /**
     * Parses query-style text, e.g. "adType=2&offsetY=100" with key offsetY returns "100". The
     * first matching pair wins, anything after a second '=' in a pair is dropped, and an absent
     * key gives null.
     */
    private String getParamValue(String paramAction, String key){

        String[] array = paramAction.split("&");
        if(array == null){
            return null;
        }

        for(String p : array){
            String[] v = p.split("=");
            if(key.equals(v[0])){
                // "key=" splits into a single element; treat it as an empty value
                return v.length > 1 ? v[1] : "";
            }
        }
        return null;
    }

    /**
     * Enum holder: INSTANCE is built when the enum class is first initialized, which happens once,
     * so concurrent first calls to getInstance still get the same object.
     */
    private enum Singleton{
        INSTANCE;
        private GBWebActionManager instance;
        Singleton(){
            instance = new GBWebActionManager();
        }
        public GBWebActionManager getInstance(){
            return instance;
        }
    }
}
