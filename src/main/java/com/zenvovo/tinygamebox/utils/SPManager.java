/*
 * Keeps one Android SharedPreferences file behind a single shared instance, storing String,
 * Integer, Boolean, Float and Long values natively and any other object, list or map as a Gson
 * JSON string. init must run before any read or write, because sp and editor stay null until then
 * and the enum singleton creates the instance with no file attached. put and get choose their
 * storage call from the runtime simple class name of the value or of the default. Typed helpers
 * for user info, login, update state, game scores, video counts, extension days and daily
 * lucky-draw counts are all built on put, get and the map methods.
 */
package com.zenvovo.tinygamebox.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.zenvovo.tinygamebox.constant.SPConstant;
import com.zenvovo.tinygamebox.ui.main.bean.UserInfo;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * SharedPreferences 管理类
 */
public class SPManager {
    /**
     * Holds a JSON object that maps a yyyy-MM-dd date string to that day's draw count.
     */
    private static final String KEY_TODAY_LUCK_TIMES = "ToDayLuckTimes";

    /**
     * 默认使用的SP table的名字
     **/
    public static final String SP_DEFAULT_NAME = "yumo_gamebox_default_name";
    /**
     * Both are set by init and shared by every caller of getInstance; the one editor collects all
     * writes.
     */
    private SharedPreferences sp;
    private SharedPreferences.Editor editor;
    private SPManager spm;

    /**
     * A null or empty name falls back to SP_DEFAULT_NAME; calling init again points this shared
     * instance at another file for every caller.
     */
    public void init(Context context, String name) {
        if (name == null || TextUtils.isEmpty(name)) {
            name = SP_DEFAULT_NAME;
        }
        sp = context.getSharedPreferences(name, Context.MODE_PRIVATE);
        editor = sp.edit();
    }

    /**
     * The enum's single constant builds the SPManager once, when the enum class is initialized,
     * which the JVM does once and thread-safely.
     */
    public static enum Singleton {
        INSTANCE;
        private SPManager instance;
        Singleton() {
            instance = new SPManager();
        }
        public SPManager getInstance() {
            return instance;
        }
    }
    /**
     * Always hands back the same object, which still needs init before use.
     */
    public static SPManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    /**
     * 根据object的Class进行put对应的data
     * 同步指定了sp_name的sp对象
     */
    public boolean put(String key, Object object) {
        boolean result = false;
        // The branch is picked by simple class name, e.g. Integer 5 gives "Integer" and putInt,
        // while a Double 1.5 falls to the default case and is stored as the string "1.5"; a null
        // object throws NullPointerException here, outside the try.
        String type = object.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    editor.putString(key, (String) object);
                    break;
                case "Integer":
                    editor.putInt(key, (Integer) object);
                    break;
                case "Boolean":
                    editor.putBoolean(key, (Boolean) object);
                    break;
                case "Float":
                    editor.putFloat(key, (Float) object);
                    break;
                case "Long":
                    editor.putLong(key, (Long) object);
                    break;
                // Any other type is serialised to a JSON string, so reading it back needs get with
                // a default of the same class.
                default:
                    Gson gsonPut = new Gson();
                    String json = gsonPut.toJson(object);
                    editor.putString(key, json);
                    break;
            }
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        // apply runs even after a failure; it updates the in-memory map at once, so sp reads see
        // the value immediately, and writes to disk in the background.
        editor.apply();
        return result;
    }

    /**
     * 根据object的Class进行get对应的data
     * 同步指定了sp_name的sp对象
     * 若没有对应的key，则返回dv的值
     */
    public Object get(String key, Object dv) {
        Object result = dv;
        // The default value's class decides how the key is read, so a null default throws here,
        // outside the try.
        String type = dv.getClass().getSimpleName();
        try {
            switch (type) {
                case "String":
                    result = sp.getString(key, (String) dv);
                    break;
                case "Integer":
                    result = sp.getInt(key, (Integer) dv);
                    break;
                case "Boolean":
                    result = sp.getBoolean(key, (Boolean) dv);
                    break;
                case "Float":
                    result = sp.getFloat(key, (Float) dv);
                    break;
                case "Long":
                    result = sp.getLong(key, (Long) dv);
                    break;
                // Decodes the stored string into the default's class; a missing or empty value
                // leaves the default as the result.
                default:
                    Gson gson = new Gson();
                    String json = sp.getString(key, "");
                    if (!json.equals("") && json.length() > 0) {
                        result = gson.fromJson(json, dv.getClass());
                    }
                    break;
            }
        } catch (Exception e) {
            // On any exception, for instance a ClassCastException when the key was written as
            // another type, the result is null rather than dv, so a key must be read with a
            // default of the type it was written with.
            result = null;
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 根据list的第一个元素Class进行put整个list
     * 同步指定了sp_name的sp对象
     */
    public <T> boolean putListData(String key, List<T> datalist) {
        boolean result = false;
        // Only the first element decides the branch; an empty list throws
        // IndexOutOfBoundsException before the try, and a later element of another type throws
        // ClassCastException, which is caught so nothing is written and false is returned.
        String type = datalist.get(0).getClass().getSimpleName();
        JsonArray json = new JsonArray();
        try {
            switch (type) {
                case "String":
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add((String) datalist.get(i));
                    }
                    break;
                case "Integer":
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add((Integer) datalist.get(i));
                    }
                    break;
                case "Boolean":
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add((Boolean) datalist.get(i));
                    }
                    break;
                case "Float":
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add((Float) datalist.get(i));
                    }
                    break;
                case "Long":
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add((Long) datalist.get(i));
                    }
                    break;
                // Each element becomes a JSON tree, so the stored array holds objects rather than
                // quoted strings.
                default:
                    Gson gsonPut = new Gson();
                    for (int i = 0; i < datalist.size(); i++) {
                        json.add(gsonPut.toJsonTree(datalist.get(i)));
                    }
                    break;
            }
            // The whole array is saved as one string, e.g. a list of 1, 2 and 3 becomes [1,2,3].
            editor.putString(key, json.toString());
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 获得List数据
     * 同步指定了sp_name的sp对象
     */
    public <T> List<T> getListData(String key, Class<T> clazz) {
        // A missing key yields an empty list, not null.
        List<T> result = new ArrayList<T>();
        Gson gson = new Gson();
        String json = sp.getString(key, "");
        if (!json.equals("") && json.length() > 0) {
            // The stored string must be a JSON array; otherwise getAsJsonArray throws, and nothing
            // in this method catches it.
            JsonArray arry = new JsonParser().parse(json).getAsJsonArray();
            for (JsonElement jsonElement : arry) {
                result.add(gson.fromJson(jsonElement, clazz));
            }
        }
        return result;
    }
    /**
     * 以json形式存入Map数据
     */
    public <K, V> boolean putHashMapData(String key, Map<K, V> datas) {
        // Keys end up as JSON object member names, so any key type is written out as a string.
        boolean result = false;
        try {
            Gson gsonPut = new Gson();
            String json = gsonPut.toJson(datas);
            editor.putString(key, json);
            result = true;
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }
        editor.apply();
        return result;
    }

    /**
     * 获得HashMap类型数据
     * Map的value为解析出的JsonElement，没有数据时返回null
     * 同步指定了sp_name的sp对象
     */
    public <V> HashMap<String, V> getHashMapData(String key, Class<V> clazz) {
        String json = sp.getString(key, "");
        HashMap<String, V> datas = new HashMap<String, V>();
        // Unlike getListData, a missing key returns null here, and callers must check for it.
        if (json.isEmpty()) {
            return null;
        } else {
            JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
            GBLog.e(json);
            Set<Map.Entry<String, JsonElement>> entrySet = jsonObject.entrySet();
            for (Map.Entry<String, JsonElement> entry : entrySet) {
                // The cast is unchecked, so every value is really a JsonElement, e.g. a stored
                // count of 3 arrives as a JsonPrimitive whose toString is "3"; this is why
                // getToDayLuckTimes parses via toString.
                datas.put(entry.getKey(), (V) entry.getValue());
            }
            Log.e("SharedPreferencesUtil", jsonObject.toString());
        }
        return datas;
    }

    /**
     * 移除该key值字段
     * 同步指定了sp_name的sp对象
     */
    public void remove(String key) {
        // commit writes synchronously, unlike the puts, and its success flag is not returned.
        editor.remove(key);
        editor.commit();
    }

    /**
     * 清除数据
     * 同步指定了sp_name的sp对象
     */
    public void clear() {
        // Removes every key in the current file, not just those written by this class.
        editor.clear();
        editor.commit();
    }

    /**
     * 查询某个key是否存在
     * 同步指定了sp_name的sp对象
     */
    public Boolean contain(String key) {
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     * 同步指定了sp_name的sp对象
     */
    public Map<String, ?> getAll() {
        return sp.getAll();
    }

    /*
        存放user info
    */

    public boolean putUserInfo(UserInfo userInfo) {
        // A null argument stores the JSON of a freshly constructed UserInfo instead.
        return put(SPConstant.SP_KEY_USER_INFO, userInfo == null ? new UserInfo() : userInfo);
    }

    public UserInfo getUserInfo() {
        // A missing key returns the new UserInfo default; a decode failure makes get return null,
        // and so does this method.
        return (UserInfo) get(SPConstant.SP_KEY_USER_INFO, new UserInfo());
    }

    /*
        存放 user open id
    */
    public boolean putUserOpenId(String userId, String openId) {
        // The key is per user: the base key, an underscore, then userId.
        return put(SPConstant.SP_KEY_USER_OPEN_ID + "_" + userId, openId);
    }

    public String getUserOpenId(String userId) {
        // A missing key yields the empty default, so the result is "" rather than null.
        return get(SPConstant.SP_KEY_USER_OPEN_ID + "_" + userId, "").toString();
    }
    /*
        存放 channel code
    */
    public boolean putChannelCode(String channelCode) {
        return put(SPConstant.SP_KEY_CHANNEL_CODE, channelCode);
    }

    public String getChannelCode() {
        return get(SPConstant.SP_KEY_CHANNEL_CODE, "").toString();
    }
    /*
        存放登录状态信息
    */
    public boolean putLoginState(boolean stateInfo) {
        return put(SPConstant.SP_KEY_LOGIN_STATES, stateInfo);
    }

    public boolean isLogin() {
        return (boolean) get(SPConstant.SP_KEY_LOGIN_STATES, false);
    }

    public boolean putLoginToken(String token) {
        return put(SPConstant.SP_KEY_LOGIN_TOKEN, token);
    }

    /*
         存放下载更新状态
     */

    public boolean putAppUpdateState(boolean isUpdate) {
        return put(SPConstant.SP_KEY_APP_IS_UPDATE, isUpdate);
    }

    public boolean getAppUpdateState() {
        // The Boolean result is turned into a string and parsed back, giving false when the stored
        // flag is false or missing.
        return Boolean.parseBoolean(get(SPConstant.SP_KEY_APP_IS_UPDATE, false).toString());
    }

    /*
         存放更新版本强制状态
     */

    public boolean putIsForceUpdate(int isUpgrade) {
        // Any nonzero value is stored as true, e.g. 2 gives true and 0 gives false.
        return put(SPConstant.SP_KEY_APP_IS_FORCE_UPDATE, isUpgrade != 0);
    }

    public boolean isForceUpdate() {
        return Boolean.parseBoolean(get(SPConstant.SP_KEY_APP_IS_FORCE_UPDATE, false).toString());
    }

    /*
         存放更新版本url
     */

    public boolean putAppUpdateUrl(String versionUrl) {
        return put(SPConstant.SP_KEY_APP_UPDATE_URL, versionUrl);
    }

    public String getAppUpdateUrl() {
        return get(SPConstant.SP_KEY_APP_UPDATE_URL, "").toString();
    }

    /*
         存放最新版本
     */

    public boolean putAppUpdateLatestVersion(String versionName) {
        return put(SPConstant.SP_KEY_APP_UPDATE_LATEST_VERSION, versionName);
    }

    public String getAppUpdateLatestVersion() {
        return get(SPConstant.SP_KEY_APP_UPDATE_LATEST_VERSION, "").toString();
    }

    /**
     * 存放个游戏最高分
     */
    public boolean putGameMaxScore(String key, int score) {
        return put(key, score);
    }

    /**
     * 获取每个游戏最高分
     */
    public int getGameMaxScore(String key) {
        // A missing key returns 0, which then unboxes safely.
        return (int) get(key, 0);
    }

    /**
     * 获取玩游戏的用户token
     */
    public String getLoginToken() {
        return (String) get(SPConstant.SP_KEY_LOGIN_TOKEN, "");
    }

    private static final String SP_KEY_VIDEO_TIMES = "SP_KEY_VIDEO_TIMES";

    /**
     * 获取观看视频次数，最多返回5
     */
    public Integer getPlayVideoTimes() {
        int times = (int) get(SP_KEY_VIDEO_TIMES, 0);
        // Only the returned value is capped; the stored counter keeps rising, e.g. a stored 7
        // reads back as 5.
        return times > 5 ? 5 : times;
    }

    public void putPlayVideoTimes() {
        // Reads the current count and writes it plus one through the shared instance, which is
        // this same object when reached via getInstance.
        int times = (int) SPManager.getInstance().get(SP_KEY_VIDEO_TIMES, 0);
        SPManager.getInstance().put(SP_KEY_VIDEO_TIMES, times + 1);
    }

    public void clearVideoTimes() {
        // Resets by storing 0, so the key stays present for contain.
        SPManager.getInstance().put(SP_KEY_VIDEO_TIMES, 0);
    }

    private static final String SP_KEY_EXTEND_DAY = "SP_KEY_EXTEND_DAY";

    public Integer getExtendDay() {
        int day = (int) get(SP_KEY_EXTEND_DAY, 0);
        // Capped at 3 when read, while the stored count keeps growing with each addExtendDay.
        return day > 3 ? 3 : day;
    }

    public void addExtendDay() {
        int times = (int) SPManager.getInstance().get(SP_KEY_EXTEND_DAY, 0);
        SPManager.getInstance().put(SP_KEY_EXTEND_DAY, times + 1);
    }

    /**
     * 获得当天的幸运抽奖次数
     *
     * @param time 现在的时间戳
     */
    public Integer getToDayLuckTimes(int time) {
        // A null map means nothing was ever stored, which counts as zero draws.
        Map<String, ?> map = getHashMapData(KEY_TODAY_LUCK_TIMES, Integer.class);
        if (map == null) {
            return 0;
        } else {
            String currentTime = time + "";
            // The timestamp is formatted to a date key, so any time within the same day as the
            // stored entry finds it.
            String keyTime = TimeUtils.timeStamp2Date(currentTime, "yyyy-MM-dd");
            if (map.containsKey(keyTime)) {
                GBLog.e("当天抽奖次数: " + Integer.valueOf(map.get(keyTime).toString()));
                // The value is a JsonElement, so it is read back through its string form, e.g. "3"
                // gives 3.
                return Integer.valueOf(map.get(keyTime).toString());
            } else {
                return 0;
            }
        }
    }

    /**
     * 设置当天的抽奖次数
     *
     * @param time      当前日期的时间戳
     * @param playCount 当天的抽奖次数
     */
    public void putToDayLuckTimes(int time, int playCount) {
        String currentTime = time + "";
        String keyTime = TimeUtils.timeStamp2Date(currentTime, "yyyy-MM-dd");
        // A new one-entry map replaces the whole stored object, so only the latest day's count is
        // kept and earlier days are dropped.
        Map<String, Integer> map = new HashMap<>();
        map.put(keyTime, playCount);
        putHashMapData(KEY_TODAY_LUCK_TIMES, map);
    }
}
