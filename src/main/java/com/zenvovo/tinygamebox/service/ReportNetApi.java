/*
 * Declares the analytics reports as form-encoded Retrofit POSTs. The click, show, activation and
 * generic event reports return BaseResponse of Void, so a caller learns only the code and message;
 * the visitor login report returns a VisitorLoginResponse. Every call sends pid, the main game id,
 * as an int. The user is identified by id in most reports, and by the device android_id in the
 * activation and visitor login reports.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.report.reponse.VisitorLoginResponse;

import io.reactivex.Flowable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ReportNetApi {
    /**
     * 点击事件上报
     * id  用户唯一标识
     * pid   主界面游戏ID
     * gameId  点击的小游戏ID
     * channel 渠道
     */
    @FormUrlEncoded
    @POST(URIConstant.REPORT_LOG_CLICK)
    Flowable<BaseResponse<Void>> reportClickEvent(@Field("pid") int pid,
                                                  @Field("gameId") int gameId,
                                                  @Field("id") String id,
                                                  @Field("channel") String channel);

    /**
     * 展示事件上报
     * pid   主界面游戏ID
     * gameId  小游戏ID
     * id  用户唯一标识
     * channel 渠道
     */
    @FormUrlEncoded
    @POST(URIConstant.REPORT_LOG_SHOW)
    Flowable<BaseResponse<Void>> reportShowEvent(@Field("pid") int pid,
                                                 @Field("gameId") String gameId,
                                                 @Field("id") String id,
                                                 @Field("channel") String channel);

    /**
     * 激活事件上报
     * pid 主界面游戏ID
     * android_id 手机唯一标识
     * channel 渠道
     */
    @FormUrlEncoded
    @POST(URIConstant.REPORT_LOG_ACTIVATED_EVENT)
    Flowable<BaseResponse<Void>> reportActivatedEvent(@Field("pid") int pid,
                                                      @Field("android_id") String android_id,
                                                      @Field("channel") String channel);


    /**
     * 事件上报
     * pid 主界面游戏ID
     * gameId  小游戏ID
     * id 用户id
     * eventid 事件ID
     * param1 参数1
     * param2 参数2
     * channel 渠道
     */
    @FormUrlEncoded
    @POST(URIConstant.REPORT_LOG_EVENT)
    Flowable<BaseResponse<Void>> reportEvent(@Field("pid") int pid,
                                             @Field("gameId") int gameId,
                                             @Field("id") String id,
                                             @Field("eventid") int eventid,
                                             @Field("param1") String param1,
                                             @Field("param2") String param2,
                                             @Field("channel") String channel);

    /**
     * 上报用户登录请求
     *
     */
    @FormUrlEncoded
    @POST(URIConstant.REPORT_VISITOR_LOGIN)
    Flowable<BaseResponse<VisitorLoginResponse>> reportVisitorLogin(@Field("pid") int pid,
                                                                    @Field("android_id") String android_id,
                                                                    @Field("channel") String channel);
}
