/*
 * Keeps the server clock and the remote config in one process-wide instance and answers feature
 * questions from them. syncServerTime, fetchAppConf and setProlongate send requests through the
 * injected OtherNetApi and, on success, overwrite the int fields. The query methods read those
 * fields together with the user's creation time from GBApi. Until a request succeeds, every answer
 * comes from the field defaults, so the sync and config fetches must run first to get real values.
 */
package com.zenvovo.tinygamebox.service.other;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBApi;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.service.OtherNetApi;
import com.zenvovo.tinygamebox.service.other.response.ConfigResponse;
import com.zenvovo.tinygamebox.service.other.response.ProlongateResponse;
import com.zenvovo.tinygamebox.service.other.response.ServerTimeResponse;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SPManager;
import com.zenvovo.tinygamebox.utils.TimeUtils;

import javax.inject.Inject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder of the server time and the remote config values. All value fields are plain ints,
 * written on the main thread by the network callbacks and read with no locking.
 */
public class OtherServiceManager {

    /**
     * Server clock in seconds, as the day arithmetic and the *1000L conversion use it; stays 0
     * until syncServerTime succeeds.
     */
    private int mServerTime = 0;
    /**
     * Interstitial chance in percent; the default of 100 means always show before config arrives,
     * and 0 means never.
     */
    private int mScreen = 100;
    /**
     * Seconds timestamp set by config or by the renewal reply; 0 until either request succeeds.
     */
    private int mClickTime;
    /**
     * Wheel switch where only 1 means open; the default keeps the wheel open until config arrives.
     */
    private int mTurntable = 1;

    /**
     * Construction injects otherNetApi, so the app component must already exist when getInstance
     * is first called.
     */
    private OtherServiceManager() {
        daggerInit();
    }

    public static OtherServiceManager getInstance() {
        return OtherServiceManager.Singleton.INSTANCE.getInstance();
    }

    /**
     * The JVM initializes the enum class once, on first access, so exactly one manager is built
     * without explicit locking.
     */
    public enum Singleton {
        INSTANCE;
        private OtherServiceManager instance;


        Singleton() {
            instance = new OtherServiceManager();
        }

        public OtherServiceManager getInstance() {
            return instance;
        }
    }

    @Inject
    OtherNetApi otherNetApi;


    /**
     * Every network method dereferences otherNetApi, so this injection must finish first; the
     * constructor guarantees that.
     */
    protected void daggerInit() {
        DaggerAppBaseComponent.builder().appComponent(BaseApplication.getAppComponent()).build().inject(this);
    }

    /**
     * 拿到服务器时间
     */
    public int getServerTime(){
        return mServerTime;
    }
    /**
     * 拿到点击时间
     */
    public int getClickTime(){
        return mClickTime;
    }

    /**
     * 转盘是否开启
     */
    public boolean isTuranTabelOpen() {
        return mTurntable == 1;
    }

    /**
     * 插屏是否弹窗
     */
    public boolean isInterstitialAdOpen() {
        // Example with mScreen 30: random.intValue() falls in 0 to 99 and the 30 values 0 to 29
        // pass, so about three calls in ten return true; the early returns skip the draw for 0 and
        // 100.
        if(mScreen == 0) return false;
        if(mScreen == 100) return true;
        Double random = Math.random()*100;
        GBLog.i("插屏视频弹出概率===》》概率:"+mScreen+",目标值:"+random.intValue());
        // mScreen 为弹出的百分比概率
        return random.intValue() < mScreen;
    }

    /**
     * 是否能进行抽奖
     */
    public boolean isLottery(){
        //已经抽满5次
        boolean isFull = SPManager.getInstance().getToDayLuckTimes(mServerTime)>=5;
        if(isFull) return false;
        //在创建账号10天以内都能点击
        if(isInnerActiveTime7()){
            return true;
        }
        //在第7到10天之间
        if(isInnerActiveTime7To10()){
            return isAddDay7to10();
        }
        return false;
    }

    /**
     * 是否在创建账号10天内
     *
     * @return 是否
     */
    public boolean isInnerActiveTime7(){
        // Both branches below return true, so the result is true whenever mServerTime is before
        // begin plus ten days; a null user or a creation time of 0 gives false. An unsynced
        // mServerTime of 0 is below end, so it counts as inside.
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        if(userInfo!=null&&userInfo.getCreateTime()!=0){
            // Formatting as a date and parsing back at 00:00:00 rounds the creation time down to
            // midnight. Example: creation at 15:00 on day D gives begin at D 00:00, end at
            // begin+604800 and end2 at begin+864000.
            String beginString = TimeUtils.timeStamp2Date(userInfo.getCreateTime()+"", "yyyy-MM-dd");
            int begin = Integer.valueOf(TimeUtils.date2TimeStamp(beginString+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            int end = begin + 7 * 24 * 3600;
            int end2 = begin + 10 * 24 * 3600;
            if (mServerTime <= end) {
                return true;
            } else if (mServerTime>end &&mServerTime < end2){
                return true;
            }
        }
        return false;
    }

    /**
     * 是否在创建账号7到10天内
     *
     * @return 是否
     */
    public boolean isInnerActiveTime7To10(){
        UserInfo userInfo = GBApi.getInstance().getUserInfo();
        if(userInfo!=null&&userInfo.getCreateTime()!=0){
            String beginString = TimeUtils.timeStamp2Date(userInfo.getCreateTime()+"", "yyyy-MM-dd");
            int begin = Integer.valueOf(TimeUtils.date2TimeStamp(beginString+" 00:00:00", "yyyy-MM-dd HH:mm:ss"));
            int end = begin + 7 * 24 * 3600;
            int end2 = begin + 10 * 24 * 3600;
            // The window opens after begin plus seven days and includes begin plus ten days; with
            // begin 0, times 604801 to 864000 return true.
            if(mServerTime>end &&mServerTime <= end2){
                return true;
            }
        }
        return false;
    }

    /**
     * 服务器时间与点击时间是否在同一天
     *
     * @return 是否
     */
    public boolean isAddDay7to10() {
        // Both seconds values become millisecond strings for TimeUtils.isToday; while mClickTime
        // is still 0 it stands for the epoch start.
        return TimeUtils.isToday(mServerTime *1000L+"",mClickTime*1000L+"");
    }

    /**
     * 同步服务器时间
     */
    public void syncServerTime() {
        // Returns at once without waiting for the reply; a failure only logs, so mServerTime keeps
        // its previous value.
        otherNetApi.syncServerTime()
                .compose(RxHelper.<BaseResponse<ServerTimeResponse>>io_main())
                .subscribe(new HttpSubscriber<BaseResponse<ServerTimeResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ServerTimeResponse> response) {
                        GBLog.i("syncServerTime ===>>>> success ,time =  " + response.getData().getTime());
                        mServerTime = response.getData().getTime();
                    }

                    @Override
                    public void onFail(BaseResponse<ServerTimeResponse> response) {
                        GBLog.e("syncServerTime ===>>>> fail ; code==" + response.getCode() + ", msg===" + response.getMessage());
                    }
                });
    }


    /**
     * 配置信息
     */
    public void fetchAppConf(String version) {

        // User id and main game id are read when the request is built, and version goes out as
        // ident.
        String id = GBApi.getInstance().getUserId();
        String pid = GBConfigManager.getInstance().getMainGameId();
        otherNetApi.getConf(id, pid, version)
                .compose(RxHelper.<BaseResponse<ConfigResponse>>io_main())
                .subscribe(new HttpSubscriber<BaseResponse<ConfigResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ConfigResponse> response) {
                        GBLog.i("fetchAppConf ===>>>> success , " + response.getData().toString());
                        // All three config fields are replaced together on success; on failure the
                        // defaults or earlier values stay in effect.
                        mScreen = response.getData().getScreen();
                        mTurntable = response.getData().getTurntable();
                        mClickTime = response.getData().getClickTime();
                    }

                    @Override
                    public void onFail(BaseResponse<ConfigResponse> response) {
                        GBLog.e("fetchAppConf ===>>>> fail ; code==" + response.getCode() + ", msg===" + response.getMessage());
                    }
                });
    }

    /**
     * 设置续期
     */
    public void setProlongate() {
        // A JSONException is only printed, and the body is still sent with whatever keys were put
        // before it.
        JSONObject object = new JSONObject();
        try {
            object.put("id", GBApi.getInstance().getUserId());
            object.put("pid", GBConfigManager.getInstance().getMainGameId());
            object.put("gameId", GBApi.getInstance().getCurrGameId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, object.toString());


        otherNetApi.setProlongate(body)
                .compose(RxHelper.<BaseResponse<ProlongateResponse>>io_main())
                .subscribe(new HttpSubscriber<BaseResponse<ProlongateResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<ProlongateResponse> response) {
                        GBLog.i("setProlongate ===>>>> success , " + response.getData().toString());
                        // Only mClickTime changes here, which shifts the day that isAddDay7to10
                        // compares against.
                        mClickTime = response.getData().getClickTime();
                    }

                    @Override
                    public void onFail(BaseResponse<ProlongateResponse> response) {
                        GBLog.e("setProlongate ===>>>> fail ; code==" + response.getCode() + ", msg===" + response.getMessage());
                    }
                });
    }
}
