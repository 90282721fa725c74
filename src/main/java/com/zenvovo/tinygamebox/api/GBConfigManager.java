/*
 * Loads the game box JSON configuration and keeps the parsed result as process-wide state in one
 * shared instance. initConfig must run first because it stores the Context that the path helpers,
 * the cache lookup and the asset reader all use. It, or updateConfig, reads the text either from
 * the cached file under the local config directory or from the bundled asset, then hands it to
 * parseConfig. parseConfig fills, in order, the version, the main game, the sub-game map, the ad
 * app id and key, and the per-game ad slot map, overwriting values from an earlier load as it
 * goes. Callers then read these through getters, look up a sub-game or its ad slots by gameId, and
 * pick the current sub-game with toggleDeputyCurrGame.
 */
package com.zenvovo.tinygamebox.api;

import android.content.Context;

import com.zenvovo.tinygamebox.api.bean.GBAdConfig;
import com.zenvovo.tinygamebox.api.bean.GBGameConfig;
import com.zenvovo.tinygamebox.constant.ADConstant;
import com.zenvovo.tinygamebox.utils.FileUtil;
import com.zenvovo.tinygamebox.utils.GBLog;
import com.zenvovo.tinygamebox.utils.SDCardUtil;
import com.zenvovo.tinygamebox.utils.json.JsonObjectCoder;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GBConfigManager {

    /**
     * Set by initConfig and null until then, so every path helper and reader below needs
     * initConfig to have run first.
     */
    private Context mContext;

    /**
     * One name serves three sources: the cached copy, the asset URL and the asset opened through
     * AssetManager, so they must all share it.
     */
    private static final String CONFIG_NAME = "game_box_conf.txt";

    public String getConfigFileName() {
        return CONFIG_NAME;
    }

    /**
     * Used only to build the string that getConfigFilePath returns. The readers open the asset
     * through AssetManager by bare name instead.
     */
    private static final String CONFIG_ASSET_ROOT = "file:///android_asset/";

    /** 当前配置参数version */
    private String mCurrVersion;
    /** 主游戏id */
    private String mMainGameId;

    /** AD ==> APP_ID */
    private String adAppId;

    /** AD ==> APP_KEY */
    private String adAppKey;

    /** 主游戏配置内容 */
    private GBGameConfig mainGameConfig;

    /**主游戏广告配置内容*/
    private GBAdConfig mainADConfig;

    /** 当前副游戏配置内容 */
    private GBGameConfig currDeputyGameConfig;

    /**当前副游戏广告配置内容*/
    private GBAdConfig currDeputyAdConfig;

    /**
     * 配置副游戏堆内容
     *
     * key = gameId
     */
    private Map<String, GBGameConfig> gameConfigMap = new HashMap<>();

    /**
     * 广告位配置
     * key = gameId
     */
    private Map<String, GBAdConfig> adConfigMap = new HashMap<>();

    private boolean isCache = false;

    private GBConfigManager(){}

    /**
     * The enum constant is built once, when the JVM initializes the enum class. Every call
     * therefore returns the same instance without explicit locking.
     */
    public static GBConfigManager getInstance() {
        return Singleton.INSTANCE.getInstance();
    }

    private enum Singleton {
        INSTANCE;

        private GBConfigManager instance;

        Singleton() {
            instance = new GBConfigManager();
        }

        public GBConfigManager getInstance() {
            return instance;
        }
    }

    /**
     * 解析配置
     */
    public void initConfig(Context context,boolean hasPermissions) {
        // Stored before reading, because both readers and the cache path lookup go through
        // mContext.
        mContext = context;
        if (hasPermissions){
            // With permissions, the cached file under the local config dir is read when it exists,
            // otherwise the asset is read.
            initConfigPermissions();
        }else {
            // Without permissions only the bundled asset is read, even if a cached copy exists.
            initConfigNoPermissions();
        }

    }

    public void initConfigPermissions() {
        String configContent = readConfigFile(getConfigFilePath());
        parseConfig(configContent);
    }

    public void initConfigNoPermissions() {
        GBLog.i("未授权，配置参数读取assets配置");
        String configContent = readConfigFileNoPermissions(getConfigAssetFilePath());
        parseConfig(configContent);
    }

    /**
     * 更新配置
     */
    public void updateConfig() {
        // Always takes the permission path, preferring the cached file, and ignores whether
        // parsing succeeded; mContext must already be set.
        String configContent = readConfigFile(getConfigFilePath());
        parseConfig(configContent);
    }

    /**
     * 更新配置
     */
    public void updateConfig(boolean hasPermissions) {
        if (hasPermissions){
            String configContent = readConfigFile(getConfigFilePath());
            parseConfig(configContent);
        }else {
            String configContent = readConfigFileNoPermissions(getConfigAssetFilePath());
            parseConfig(configContent);
        }

    }

    public String getGameIndexPath(String dir){
        String url = SDCardUtil.getCacheRoot(mContext) + dir + "/index.html";
        if (FileUtil.isFileExists(url)){
            url =  "file:///"+url;
        }else {
            url = "file:///android_asset/" +dir+ "/index.html";
        }

        return  url;
    }

    public String getCurrVersion(){
        return mCurrVersion;
    }

    public  String getConfigFilePath(){
        // The cached copy wins whenever its file exists, so a cached config overrides the bundled
        // one.
        if (isReadCache()){
            return getConfigCacheFilePath();
        }else {
            return getConfigAssetFilePath();
        }
    }

    private boolean isReadCache() {
        return FileUtil.isFileExists(getConfigCacheFilePath());
    }

    public String getLocalConfigDir(){
        return FileUtil.getLocalConfigRootDir(mContext);
    }

    public String getConfigCacheFilePath() {
        // CONFIG_NAME is appended directly, so the root dir string must already end with a
        // separator.
        return FileUtil.getLocalConfigRootDir(mContext) + CONFIG_NAME;
    }

    private String getConfigAssetFilePath(){
        return CONFIG_ASSET_ROOT + CONFIG_NAME;
    }

    /**
     * 解析配置参数
     */
    private boolean parseConfig(String config) {

        // The readers return empty text when the stream cannot be opened, so this check also
        // covers a missing config file.
        if (config == null || config.isEmpty()){
            GBLog.e("配置解析失败:配置文件内容为空.");
            return false;
        }

        // The top level is assumed to be a JSON object; decode gives null for any other shape.
        Map<String,Object> configMap = JsonObjectCoder.decode(config,null);

        // A value of any JSON type is accepted and turned into a string by toString. If the key is
        // absent, parsing stops before any game or ad data is touched.
        mCurrVersion =  configMap.get("version") ==null ? null : configMap.get("version").toString();
        if (mCurrVersion == null) {
            GBLog.e("配置解析失败:当前版本号未配置.");
            return false;
        }

        // The main game must be parsed before the ads, because parseAdConfig compares each slot's
        // gameId with mMainGameId to flag the main game's ad. A failure here returns before the
        // sub-game and ad maps are rebuilt.
        if (!parseMainGameConfig(configMap)){
            GBLog.e("配置解析失败:主游戏解析错误.");
            return false;
        }

        // From here on failures are only logged and the method still returns true. A config with a
        // main game but no sub-games or ads is therefore accepted.
        if (!parseSubGameConfig(configMap)){
            GBLog.e("配置解析失败:副游戏解析错误.");
        }

        if (!parseAdAppConfig(configMap)){
            GBLog.e("配置解析失败:AD APP解析错误.");
        }


        if (!parseAdsConfig(configMap)){
            GBLog.e("配置解析失败:AD解析错误.");
        }

        GBLog.e("配置解析成功.");

        return true;
    }

    private boolean parseAdAppConfig(Map<String,Object> configMap){
        // The same "ad" object also carries adList, which parseAdsConfig reads. Here only appId
        // and appKey are taken, and a missing or empty object resets both to null.
        Map<String, String> adMap = (Map<String, String>) configMap.get("ad");
        if (adMap == null || adMap.isEmpty()) {
            GBLog.e("AD未配置...");
            adAppId = null;
            adAppKey = null;
            return false;
        }

        adAppId = adMap.get("appId") ==null ? null : adMap.get("appId").toString();
        adAppKey = adMap.get("appKey") ==null ? null : adMap.get("appKey").toString();

        GBLog.e("AD app配置解析成功: appId:" + adAppId + " , appKey:" + adAppKey);
        return true;
    }

    /**
     * 解析AD 广告位参数
     */
    private boolean parseAdsConfig(Map<String,Object> configMap){

        // The map and the main slot are cleared before the "ad" check, so a config with no ads
        // leaves no slots from the previous load.
        if (adConfigMap == null) {
            adConfigMap = new HashMap<>();
        }
        adConfigMap.clear();
        setMainADConfig(null);

        Map<String,Object> adsVo = (Map<String, Object>) configMap.get("ad");
        if (adsVo == null || adsVo.isEmpty()) {
            GBLog.e("AD未配置...");
            return false;
        }

        // An "ad" without adList (app id and key only) has no slots.
        List<Map<String, String>> ads = (List<Map<String, String>>) adsVo.get("adList");
        if (ads == null) {
            GBLog.e("AD未配置...");
            return false;
        }
        // Each entry goes through parseAdConfig before the duplicate check. For a repeated gameId
        // the first entry stays in the map, yet a repeated main-game entry still replaces
        // mainADConfig.
        for (Map<String, String> adsItem:ads){
            GBAdConfig adConfig = parseAdConfig(adsItem);

                // An entry without a gameId is stored under the null key, which HashMap allows, so
                // only one such entry is kept.
                if (adConfigMap.containsKey(adConfig.getGameId())){
                    continue;
                }

                adConfigMap.put(adConfig.getGameId(), adConfig);
        }
        GBLog.e("AD 广告位配置解析成功; 共有" + adConfigMap.size() + "个");

        if (adConfigMap != null && adConfigMap.size() > 0) {
            GBLog.e("AD 广告位配置解析成功:" + adConfigMap.toString());
        }

        return true;
    }

    /**
     * 解析AD 广告位配置
     */
    private GBAdConfig parseAdConfig(Map<String, String> adItem){

        // Each id field treats an absent key and an empty string alike and stores null.
        String gameId = (adItem.get("gameId") ==null || adItem.get("gameId").isEmpty()) ? null : adItem.get("gameId");
        String bannerId =
                (adItem.get("banner") == null || adItem.get("banner").isEmpty()) ? null : adItem.get("banner");
        String interId =
                (adItem.get("inter") == null || adItem.get("inter").isEmpty()) ? null : adItem.get("inter");
        String videoId =
                (adItem.get("video") == null || adItem.get("video").isEmpty()) ? null : adItem.get("video");
        String expressId =
                (adItem.get("express") == null || adItem.get("express").isEmpty()) ? null : adItem.get("express");
        String splashId = (adItem.get("splash") == null || adItem.get("splash").isEmpty())
                ? null : adItem.get("splash");

        // 未配置平台类型时默认为 2
        int adPlatType =
                (adItem.get("adPlatType") == null || adItem.get("adPlatType").isEmpty()) ? ADConstant.AD_PLAT_TYPE_DEFAULT :
                        Integer.valueOf(adItem.get("adPlatType"));

        // adPlatType is parsed from a string. A non-numeric value makes Integer.valueOf throw
        // NumberFormatException, which nothing here or in parseConfig or initConfig catches.
        GBAdConfig adConfig = new GBAdConfig();
        adConfig.setAdPlatType(adPlatType);
        adConfig.setBannerAdId(bannerId);
        adConfig.setExpressId(expressId);
        adConfig.setGameId(gameId);
        adConfig.setInteractId(interId);
        adConfig.setRewardVideoId(videoId);
        adConfig.setSplashId(splashId);

        // Example: with main id "m1", the slot for "m1" gets mainAd true and becomes mainADConfig,
        // and all other slots get false. With no main id known, every slot is false.
        if (mMainGameId == null || mMainGameId.isEmpty()) {
            adConfig.setMainAd(false);
        } else if (mMainGameId.equals(gameId)) {
            adConfig.setMainAd(true);
            setMainADConfig(adConfig);
        } else {
            adConfig.setMainAd(false);
        }

        return adConfig;
    }

    /**
     * 解析副游戏配置信息
     */
    private boolean parseSubGameConfig(Map<String,Object> configMap) {
        if (gameConfigMap == null) {
            gameConfigMap = new HashMap<>();
        }
        // Cleared before the "sub" check, so a config without sub-games leaves the map empty
        // rather than holding the previous list.
        gameConfigMap.clear();

        List<Map<String, String>> subLis = (List<Map<String, String>>)configMap.get("sub");

        if (subLis == null || subLis.isEmpty()) {
            GBLog.e("副游戏未配置...");
            return false;
        }

        for (Map<String, String> item:subLis){

            GBGameConfig subGameItem = parseGameConfig(item,false);
            // The first entry per gameId wins and later duplicates are skipped. Entries without a
            // gameId share the null key.
            if (gameConfigMap.containsKey(subGameItem.getGameId())){
                continue;
            }

            gameConfigMap.put(subGameItem.getGameId(), subGameItem);
        }
        GBLog.e("副游戏配置解析成功; 共有" + gameConfigMap.size() + "个");

        if (gameConfigMap != null && gameConfigMap.size() > 0){
            GBLog.e("副游戏配置解析成功:" + gameConfigMap.toString());
        }

        return true;
    }

    /**
     * 解析主游戏配置
     */
    private boolean parseMainGameConfig(Map<String,Object> configMap) {

        // Reset first so that a config without "main" leaves no main game config behind.
        mainGameConfig = null;

        Map<String,String> main = (Map<String, String>) configMap.get("main");
        if (main == null) {
            GBLog.e("主游戏未配置...");
            return false;
        }

        mainGameConfig  = parseGameConfig(main,true);
        // Recorded for parseAdConfig, which uses it to mark the main game's ad slot.
        mMainGameId = mainGameConfig.getGameId();

        GBLog.e("主游戏配置解析成功; " + mainGameConfig.toString());
        return true;
    }

    private GBGameConfig parseGameConfig(Map<String,String> item,boolean isMainGame){

        // Text fields are copied as given, so absent keys become null. Only gameBackground also
        // turns an empty string into null.
        String gameId = item.get("gameId") ;
        String iconPath = item.get("iconPath") ;
        String gamePath = item.get("gamePath") ;
        String gameName = item.get("gameName");
        String ftpPath = item.get("ftpPath") ;
        String gameVerCode = item.get("version") ;
        String wxAppId = item.get("appId") ;
        String mpId = item.get("mpId") ==null ? null : item.get("mpId").toString();
        String rankKey = item.get("rankKey") ==null ? null : item.get("rankKey").toString();
        String gameBackground = (item.get("gameBackground") ==null || item.get("gameBackground").isEmpty()) ? null : item.get("gameBackground");
        // gameTag and sort default to 0 when absent or empty. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException out of the whole parse.
        int gameTag = (item.get("gameTag") ==null || item.get("gameTag").isEmpty()) ? 0 : Integer.parseInt(item.get("gameTag"));
        int sort = (item.get("sort") ==null || item.get("sort").isEmpty()) ? 0 : Integer.parseInt(item.get("sort"));

        GBLog.i("mpId:" + mpId);

        GBGameConfig gameItem = new GBGameConfig();
        gameItem.setGameId(gameId);
        gameItem.setFtpPath(ftpPath);
        gameItem.setGameBackground(gameBackground);
        gameItem.setGameName(gameName);
        gameItem.setGamePath(gamePath);
        gameItem.setGameTag(gameTag);
        gameItem.setIconPath(iconPath);
        gameItem.setGameVerCode(gameVerCode);
        gameItem.setMainGame(isMainGame);
        gameItem.setWxAppId(wxAppId);
        gameItem.setSort(sort);
        gameItem.setMpId(mpId);
        gameItem.setRankKey(rankKey);

        return gameItem;
    }

    /**
     * 读取配置文件，有缓存时读缓存，否则读assets
     */
    private String readConfigFile(String filePath) {
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            InputStream is;
            // filePath is opened only when the cached file exists. Otherwise the asset is opened
            // by name and filePath is not used, so the asset URL from getConfigFilePath never
            // reaches FileInputStream.
            if (isReadCache()){
                is = new FileInputStream(filePath);
            }else {
                is = mContext.getAssets().open(CONFIG_NAME);
            }
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String tmp;
            // Lines are joined with no separator. For JSON text this only drops whitespace between
            // tokens.
            while ((tmp = br.readLine()) != null) {
                sb.append(tmp);
            }

        } catch (IOException e) {
            // On IOException whatever was read so far is returned. An empty result then makes
            // parseConfig return false.
            e.printStackTrace();
            GBLog.e("配置文件读取失败.");
        } finally {
            closeReader(br);
        }
        return sb.toString();
    }

    /**
     * 读取assets配置文件
     */
    private String readConfigFileNoPermissions(String filePath) {
        InputStreamReader isr = null;
        BufferedReader br = null;
        StringBuilder sb = new StringBuilder();
        try {
            // filePath is not used; the asset is always opened by CONFIG_NAME.
            InputStream is = mContext.getAssets().open(CONFIG_NAME);

            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String tmp;
            while ((tmp = br.readLine()) != null) {
                sb.append(tmp);
            }

        } catch (IOException e) {
            e.printStackTrace();
            GBLog.e("配置文件读取失败.");
        } finally {
            closeReader(br);
        }
        return sb.toString();
    }

    /**
     * Closes the reader and the stream under it.
     */
    private void closeReader(BufferedReader br) {
        try {
            if (br != null) {
                br.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换当前游戏副游戏配置信息
     */
    public void toggleDeputyCurrGame(String gameId) {
        // The game and its ads are looked up separately, so an id with a game entry but no ad
        // slots changes only the current game. An unknown id leaves both current values unchanged.
        GBGameConfig config = findSubGameConfigByGameId(gameId);
        if (config != null) {
            setCurrDeputyGameConfig(config);
        }

        GBAdConfig adConfig = findAdConfigByGameId(gameId);
        if (adConfig != null) {
            setCurrDeputyAdConfig(adConfig);
        }
    }

    /**
     * 获取指定副游戏的广告位配置
     */
    public GBAdConfig findAdConfigByGameId(String gameId) {
        // A null or empty id, an empty map or an unknown id all return null.
        if (gameId != null && !gameId.isEmpty() && adConfigMap != null && !adConfigMap.isEmpty() &&
                adConfigMap.containsKey(gameId)) {
            return adConfigMap.get(gameId);
        }
        return null;
    }

    /**
     * 获取副游戏
     */
    public GBGameConfig findSubGameConfigByGameId(String gameId) {
        if (gameId != null && !gameId.isEmpty() && gameConfigMap != null && !gameConfigMap.isEmpty() &&
                gameConfigMap.containsKey(gameId)) {
            return gameConfigMap.get(gameId);
        }
        return null;
    }

    /**
     * 获取副游戏列表
     */
    public List<GBGameConfig> getSubGameList() {

        // Returns null rather than an empty list when no sub-games were parsed, so callers must
        // check for null.
        if (gameConfigMap == null || gameConfigMap.isEmpty()) {
            return null;
        }

        // A new list is built on each call and sorted by GBGameConfig's natural ordering, so the
        // sort never touches the map.
        List<GBGameConfig> gameList = new ArrayList<>(gameConfigMap.values());
        Collections.sort(gameList);

        return gameList;
    }

    public String getAdAppId(){
        return adAppId;
    }

    public String getAdAppKey(){
        return adAppKey;
    }

    public String getMainGameId() {
        return mMainGameId;
    }

    /**
     * Set while the ad slots are parsed. It is null when no slot matches the main game id or when
     * the last parse found no ads.
     */
    public GBAdConfig getMainADConfig() {
        return mainADConfig;
    }

    public void setMainADConfig(GBAdConfig mainADConfig) {
        this.mainADConfig = mainADConfig;
    }

    public GBAdConfig getCurrDeputyAdConfig() {
        return currDeputyAdConfig;
    }

    public void setCurrDeputyAdConfig(GBAdConfig currDeputyAdConfig) {
        this.currDeputyAdConfig = currDeputyAdConfig;
    }

    public GBGameConfig getMainGameConfig() {
        return mainGameConfig;
    }

    public void setMainGameConfig(GBGameConfig mainGameConfig) {
        this.mainGameConfig = mainGameConfig;
    }

    public GBGameConfig getCurrDeputyGameConfig() {
        return currDeputyGameConfig;
    }

    public void setCurrDeputyGameConfig(GBGameConfig currDeputyGameConfig) {
        this.currDeputyGameConfig = currDeputyGameConfig;
    }
}
