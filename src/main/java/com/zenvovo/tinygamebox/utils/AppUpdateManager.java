/*
 * Checks a server for newer config and app versions and acts on the answer. checkConfigVersion and
 * checkAppVersion each send the main game id, a type ("conf" or "apk") and the current version
 * through appVersionNetApi, and hide a per-Activity LoadingProgressBar when the call ends. A ret
 * of 3001 with a non-empty cdn starts the update path. For config, the file is downloaded, written
 * to a temp file, swapped in for the old file and reloaded through GBConfigManager. For the app,
 * the cdn and version are saved in SPManager, a forced-update dialog may appear and config files
 * are deleted. The dialog and getter methods only read what SPManager last saved.
 */
package com.zenvovo.tinygamebox.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.milavia.app.baselib.base.BaseApplication;
import com.milavia.app.baselib.base.BaseResponse;
import com.milavia.app.baselib.net.HttpSubscriber;
import com.milavia.app.baselib.utils.RxHelper;
import com.zenvovo.tinygamebox.api.GBConfigManager;
import com.zenvovo.tinygamebox.dagger.DaggerAppBaseComponent;
import com.zenvovo.tinygamebox.service.AppVersionNetApi;
import com.zenvovo.tinygamebox.service.DownloadNetApi;
import com.zenvovo.tinygamebox.ui.common.LoadingProgressBar;
import com.zenvovo.tinygamebox.ui.version.response.VersionResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * app版本更新管理器
 */
public class AppUpdateManager {

    /**
     * Both network APIs are filled in by daggerInit, which the private constructor runs, so they
     * are set once getInstance returns.
     */
    @Inject
    AppVersionNetApi appVersionNetApi;
    @Inject
    DownloadNetApi downloadNetApi;



    /**
     * Created from the Activity passed in, and made again when a later call passes another one.
     */
    private LoadingProgressBar loadingProgressBar = null;

    //通过枚举 获取单例对象
    public enum Singleton {
        /**
         * The JVM initialises the enum constant once, on first use of Singleton, so the
         * AppUpdateManager constructor and its injection run only once.
         */
        INSTANCE;

        private AppUpdateManager instance;

        Singleton() {
            instance = new AppUpdateManager();
        }

        public AppUpdateManager getInstance () {
            return instance;
        }
    }

    /**
     * BaseApplication.getAppComponent() must already return the app component when getInstance is
     * first called, because injection happens here.
     */
    private AppUpdateManager () {
        daggerInit();
    }

    public static AppUpdateManager getInstance () {
        return Singleton.INSTANCE.getInstance();
    }


    /**
     * Builds the component on top of the app component and injects appVersionNetApi and
     * downloadNetApi into this object.
     */
    protected void daggerInit () {
        DaggerAppBaseComponent.builder()
                .appComponent(BaseApplication.getAppComponent())
                .build()
                .inject(this);
    }

    /**
     * Given by callers of checkConfigVersion, and told when the config check has finished.
     */
    public interface OnCheckConfigListener{
        void complete();
    }

    /**
     * Internal signal from the handle methods back to the network subscribers, used to hide the
     * progress bar and pass completion on.
     */
    private interface OnHandleUpdateListener{
        void complete();
    }

    /**
     * 检查config版本
     */
    public void checkConfigVersion(final Activity context, boolean isCheck, final OnCheckConfigListener onCheckConfigListener){
        // When isCheck is false the method returns at once, and onCheckConfigListener is never
        // called.
        if(!isCheck){
            return;
        }

        if (loadingProgressBar == null || loadingProgressBar.getActivity() != context) {
            loadingProgressBar = new LoadingProgressBar(context);
        }
        String currVersion = GBConfigManager.getInstance().getCurrVersion();
        String gameId = GBConfigManager.getInstance().getMainGameId();
        GBLog.i("config currVersion = " + currVersion + " ; gameId = " + gameId);
        // The "conf" type compares against the config version held by GBConfigManager, not the app
        // version.
        appVersionNetApi.checkVersion(gameId,"conf",currVersion).compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<VersionResponse>>() {
                    @Override
                    public void onSuccess(BaseResponse<VersionResponse> versionResponseBaseResponse) {
                        GBLog.i("success ===>>>>  data===" + versionResponseBaseResponse.getData());
                        // handleVersionUpdate calls back either straight away or after the
                        // download callback. Only then are the bar hidden and the caller told.
                        handleVersionUpdate(context, versionResponseBaseResponse.getData(), new OnHandleUpdateListener() {
                            @Override
                            public void complete() {
                                GBLog.i("config update complete.");
                                if (loadingProgressBar != null) {
                                    loadingProgressBar.hide();
                                }
                                // Runs once the update, if any, has been handled.
                                onCheckConfigListener.complete();
                            }
                        });
                    }

                    @Override
                    public void onFail(BaseResponse<VersionResponse> versionResponseBaseResponse) {
                        GBLog.i("fail ===>>>>  code==" + versionResponseBaseResponse.getCode() + ", msg===" + versionResponseBaseResponse.getMessage());
                        if (loadingProgressBar != null) {
                            loadingProgressBar.hide();
                        }
                        // Every outcome, success, fail, complete or error, hides the progress bar;
                        // success, fail and error call the listener, so the caller always gets a
                        // callback.
                        onCheckConfigListener.complete();
                    }

                    // Only hides the bar. On success the caller's listener is reached through
                    // handleVersionUpdate instead, so it is not called again here.
                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (loadingProgressBar != null) {
                            loadingProgressBar.hide();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (loadingProgressBar != null) {
                            loadingProgressBar.hide();
                        }
                        onCheckConfigListener.complete();
                    }
                });
    }

    /**
     * 从服务器检查是否有新版本app
     * @param context
     */
    public void checkAppVersion(final Activity context, boolean isCheck){

        if(!isCheck){
            return;
        }

        if (loadingProgressBar == null || loadingProgressBar.getActivity() != context) {
            loadingProgressBar = new LoadingProgressBar(context);
        }
        // Uses the installed app's version name, paired with the "apk" type.
        String currVersion = AppUtil.getVersionName(context);
        String gameId = GBConfigManager.getInstance().getMainGameId();
        GBLog.i("app currVersion = " + currVersion + " ; gameId = " + gameId);
        appVersionNetApi.checkVersion(gameId,"apk",currVersion).compose(RxHelper.io_main())
                .subscribe(new HttpSubscriber<BaseResponse<VersionResponse>>() {
            @Override
            public void onSuccess(BaseResponse<VersionResponse> versionResponseBaseResponse) {
                GBLog.i("success ===>>>>  data===" + versionResponseBaseResponse.getData());
                // In the update branch handleAppVersionUpdate does not call this listener, so
                // hiding the bar then rests on onFail, onComplete or onError.
                handleAppVersionUpdate(context, versionResponseBaseResponse.getData(), new OnHandleUpdateListener() {
                    @Override
                    public void complete() {
                        GBLog.i("app update complete.");
                        if (loadingProgressBar != null) {
                            loadingProgressBar.hide();
                        }
                    }
                });
            }

            @Override
            public void onFail(BaseResponse<VersionResponse> versionResponseBaseResponse) {
                GBLog.i("fail ===>>>>  code==" + versionResponseBaseResponse.getCode() + ", msg===" + versionResponseBaseResponse.getMessage());
                if (loadingProgressBar != null) {
                    loadingProgressBar.hide();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (loadingProgressBar != null) {
                    loadingProgressBar.hide();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                if (loadingProgressBar != null) {
                    loadingProgressBar.hide();
                }
            }
        });
    }

    /**
     * 检查app更新
     * @param context
     */
    @SuppressWarnings("all")
    public void checkUpdate(Context context){
        // Decides from state saved in SPManager, not from the server. It shows either the update
        // prompt or the up-to-date message.
        if(isNeedUpdate()){
            showNeetUpdateDialog(context);
        }else{
            showNoUpdateDialog(context);
        }
    }

    @SuppressWarnings("all")
    public void checkUpdateWithForce(Context context){
        // Shows the dialog only when both saved flags report true; otherwise it does nothing.
        if(isNeedUpdate() && isForceUpdate()){
            showForceUpdateDialog(context);
        }
    }

    /**
     * 已经是最新版本，
     * @param context
     */
    private void showNoUpdateDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage("已是最新版本!");
        builder.setNegativeButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * 最新版本更新提示框
     * @param context
     */
    @SuppressWarnings("all")
    private void showNeetUpdateDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage("欢迎下载并使用最新版本："+SPManager.getInstance().getAppUpdateLatestVersion());
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                // Opens the saved update url with AppUtil.openWebLauncher after closing the
                // dialog.
                AppUtil.openWebLauncher(context,SPManager.getInstance().getAppUpdateUrl());
            }
        });
        builder.setNegativeButton("以后再说", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        builder.create().show();
    }

    @SuppressWarnings("all")
    private void showForceUpdateDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("版本更新");
        builder.setMessage("欢迎下载并使用最新版本："+SPManager.getInstance().getAppUpdateLatestVersion());
        builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                AppUtil.openWebLauncher(context,SPManager.getInstance().getAppUpdateUrl());
                ((Activity)context).finish();
            }
        });
        // Not cancelable, so back and outside taps cannot close it. The only way out is the update
        // button, which also finishes the Activity.
        builder.setCancelable(false);
        builder.create().show();
    }


    /**
     * 是否需要更新
     */
    public boolean isNeedUpdate() {
        // Returns whatever saveAppUpdateInfo stored last.
        return SPManager.getInstance().getAppUpdateState();
    }


    /**
     * 是否强制更新
     */
    public boolean isForceUpdate() {
        return SPManager.getInstance().isForceUpdate();
    }

    /**
     * 强制更新地址
     */
    public String getAppUpdateUrl() {
        return SPManager.getInstance().getAppUpdateUrl();
    }

    /**
     * 最新版本号
     */
    public String getAppUpdateLaestVersion() {
        return SPManager.getInstance().getAppUpdateLatestVersion();
    }


    /**
     * 保存 APP 更新信息
     * @param latestVersion
     * @param url
     */
    public void saveAppUpdateInfo(Context context, String latestVersion, String url, int force) {

        // The need-update flag comes from AppUtil.checkUpdate applied to latestVersion, while the
        // force value is stored as given.
        SPManager.getInstance().putAppUpdateState(AppUtil.checkUpdate(context,latestVersion));
        SPManager.getInstance().putAppUpdateLatestVersion(latestVersion);
        SPManager.getInstance().putAppUpdateUrl(url);
        SPManager.getInstance().putIsForceUpdate(force);
    }


    /**
     * The parameter order is url then latestVersion, the reverse of the four-argument overload.
     * This overload always marks an update as needed and stores force as 1.
     */
    public void saveAppUpdateInfo(Context context, String url, String latestVersion) {

        SPManager.getInstance().putAppUpdateState(true);
        SPManager.getInstance().putAppUpdateLatestVersion(latestVersion);
        SPManager.getInstance().putAppUpdateUrl(url);
        SPManager.getInstance().putIsForceUpdate(1);
    }

    /**
     * 处理 app version 更新
     * @param response
     */
    private void handleAppVersionUpdate(final Activity activity, VersionResponse response, final OnHandleUpdateListener onHandleUpdateListener){
        if(response == null){
            onHandleUpdateListener.complete();
            return ;
        }
        // Only ret 3001 leads to the update path. Any other value, like a null response, completes
        // at once.
        final int ret = response.getRet();
        final String cdn = response.getCdn();
        if(3001 != ret){
            //不需要更新 app
            onHandleUpdateListener.complete();
            return ;
        }
        GBLog.i("app需要更新===》");
        if(cdn != null && !cdn.isEmpty()){
            //app 开始更新
            GBLog.i("app开始更新===》");
            // Saves the cdn as url and the ver as the latest version, then asks
            // checkUpdateWithForce to decide on the dialog from the saved flags.
            getInstance().saveAppUpdateInfo(activity, response.getCdn(), response.getVer());
            getInstance().checkUpdateWithForce(activity);
            //删除config
            FileUtil.deleteConfigFiles(activity);
        } else {
            GBLog.i("cdn为空，app更新失败。");
            onHandleUpdateListener.complete();
        }
    }

    /**
     * 处理 config 更新
     * @param response
     */
    private void handleVersionUpdate(final Activity activity, VersionResponse response, final OnHandleUpdateListener onHandleUpdateListener){
        if(response == null){
            onHandleUpdateListener.complete();
            return ;
        }
        final int ret = response.getRet();
        final String cdn = response.getCdn();
        if(3001 != ret){
            //不需要更新 config
            onHandleUpdateListener.complete();
            return ;
        }
        GBLog.i("Config需要更新===》");
        if(cdn != null && !cdn.isEmpty()){
            //config 开始更新
            GBLog.i("Config开始更新===》");
            // The download runs asynchronously, and both callbacks call the listener, so
            // completion is always reported once the request ends.
            downloadNetApi.downloadFile(cdn).enqueue(new Callback<ResponseBody>() {
                @Override
                public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                    // A null body, or a failure while writing, keeps the old config; the listener
                    // runs either way.
                    boolean writtenToDisk = writeResponseBodyToDisk(response.body());
                    GBLog.e("writtenToDisk=="+writtenToDisk);
                    if(writtenToDisk){
                        // The config is reloaded only after the new file was written and swapped
                        // in.
                        GBConfigManager.getInstance().updateConfig();
                        GBLog.i("config update success.");
                    }
                    onHandleUpdateListener.complete();
                }

                @Override
                public void onFailure(Call<ResponseBody> call, Throwable t) {
                    GBLog.e("downloadFile fail"+t.getMessage());
                    GBLog.i("config update fail.");
                    onHandleUpdateListener.complete();
                }
            });
        } else {
            GBLog.i("cdn为空，config更新失败。");
            onHandleUpdateListener.complete();
        }
    }

    /**
     * config文件下载，先写入临时文件，再替换旧文件
     * @param body
     * @return
     */
    private boolean writeResponseBodyToDisk(ResponseBody body) {
        if (body == null) {
            return false;
        }
        String configFileName = GBConfigManager.getInstance().getConfigFileName();
        String localConfigDir = GBConfigManager.getInstance().getLocalConfigDir();
        FileUtil.makeRootDirectory(localConfigDir);
        // Paths are joined by plain concatenation, so localConfigDir needs its trailing separator.
        // The temp file sits beside the config file under a fixed name.
        String strFilePath = localConfigDir + "temp_game_box_conf.txt";
        try {
            File tempConfigFile = new File(strFilePath);

            // A temp file left by an earlier attempt is removed before writing starts.
            if(tempConfigFile.exists()){
                tempConfigFile.delete();
            }
            GBLog.d("writeResponseBodyToDisk: " + strFilePath);

            InputStream inputStream = null;
            OutputStream outputStream = null;

            try {
                byte[] buffer = new byte[4096];

                // Used only in the progress log. OkHttp reports -1 here when the length is
                // unknown.
                long fileSize = body.contentLength();
                long fileSizeDownloaded = 0;

                inputStream = body.byteStream();
                outputStream = new FileOutputStream(tempConfigFile);

                // Copies at most 4096 bytes per read until read returns -1. For example, a
                // 10000-byte body could arrive as 4096, 4096 and 1808 bytes, then -1.
                while (true) {
                    int read = inputStream.read(buffer);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(buffer, 0, read);

                    fileSizeDownloaded += read;

                    GBLog.d("file download: " + fileSizeDownloaded + " of " + fileSize);
                }

                outputStream.flush();

                File file = new File(localConfigDir + configFileName);

                // The old config is deleted first, so the temp file can be renamed into its place.
                if(file.exists()){
                    file.delete();
                    GBLog.i("delete old file success.");
                }
                tempConfigFile.renameTo(file);
                GBLog.i("temp file rename to file success.");

                return true;
            } catch (IOException e) {
                return false;
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            return false;
        }
    }
}
