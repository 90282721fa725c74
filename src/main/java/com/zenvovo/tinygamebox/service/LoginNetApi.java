/*
 * Declares three account calls as Retrofit Flowables wrapped in BaseResponse. login posts a form
 * body, bindWx posts with every profile value in the query string instead, and checkCashType is a
 * GET whose id and types are ints. Retrofit leaves out any field or query whose value is null, so
 * a missing value is simply absent from the request.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.ui.main.response.CheckCashTypeResponse;
import com.zenvovo.tinygamebox.ui.main.response.LoginResponse;
import com.zenvovo.tinygamebox.ui.money.response.WxBindResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * bindWx names its Java argument game_id but sends it as gameId, and sends the WeChat open id as
 * openid while the union id keeps unionId; the server sees only the query keys, not the argument
 * names. checkCashType's ints are written as decimal text.
 */
public interface LoginNetApi {

    /**
     * 登录
     */
    @FormUrlEncoded
    @POST(URIConstant.LOGIN)
    Flowable<BaseResponse<LoginResponse>> login(@Field("gameId") String gameId,
                                                @Field("id") String id,
                                                @Field("channel") String channel,
                                                @Field("imei") String imei,
                                                @Field("android_id") String android_id);


    /**
     * 绑定微信
     *
     */
    @POST(URIConstant.BINX_WX)
    Flowable<BaseResponse<WxBindResponse>> bindWx(@Query("gameId") String game_id,
                                                   @Query("id") String id,
                                                   @Query("unionId") String unionId,
                                                   @Query("nickName") String nickName,
                                                   @Query("gender") String gender,
                                                   @Query("avatarUrl") String avatarUrl,
                                                   @Query("city") String city,
                                                   @Query("province") String province,
                                                   @Query("country") String country,
                                                   @Query("openid") String openid);


    /**
     * 查询是否存在缓存未发放的代提现记录
     *
     */
    @GET(URIConstant.CHECK_CASH_TYPE)
    Flowable<BaseResponse<CheckCashTypeResponse>> checkCashType(@Query("id") int id,
                                                       @Query("types") int types);

}
