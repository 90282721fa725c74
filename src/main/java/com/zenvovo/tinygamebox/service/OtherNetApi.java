/*
 * Declares the server time, remote config and renewal calls that OtherServiceManager drives: two
 * GETs and one POST, each returning a Flowable of BaseResponse.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.service.other.response.ConfigResponse;
import com.zenvovo.tinygamebox.service.other.response.ProlongateResponse;
import com.zenvovo.tinygamebox.service.other.response.ServerTimeResponse;

import io.reactivex.Flowable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * getConf receives the app version string as ident from fetchAppConf, and setProlongate receives a
 * JSON body holding id, pid and gameId built in OtherServiceManager.
 */
public interface OtherNetApi {

    /**
     * 同步服务器时间
     */
    @GET(URIConstant.FETCH_SERVER_TIME)
    Flowable<BaseResponse<ServerTimeResponse>> syncServerTime();


    /**
     * 获取游戏的配置信息
     *
     */
    @GET(URIConstant.FETCH_SERVER_CONFIG)
    Flowable<BaseResponse<ConfigResponse>> getConf(@Query("id") String id,
                                                   @Query("pid") String pid,
                                                   @Query("ident") String ident);

    /**
     * 设置续期
     */
    @POST(URIConstant.SET_PROLONGATE)
    Flowable<BaseResponse<ProlongateResponse>> setProlongate(@Body RequestBody body);
}
