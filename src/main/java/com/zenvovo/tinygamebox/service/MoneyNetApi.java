/*
 * Declares the red-envelope cash and diamond calls. The four POSTs that change balances
 * (moneyCash, moneyAdd, diamDec and diamAdd) take a ready RequestBody, so the caller picks the
 * format and fields, as setProlongate in OtherServiceManager does with JSON. The three GETs read a
 * cash record list by openid or a count by user id.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.ui.main.response.CashRecordResponse;
import com.zenvovo.tinygamebox.ui.main.response.DiamAddResponse;
import com.zenvovo.tinygamebox.ui.main.response.DiamDecResponse;
import com.zenvovo.tinygamebox.ui.main.response.DiamGetResponse;
import com.zenvovo.tinygamebox.ui.main.response.MoneyAddResponse;
import com.zenvovo.tinygamebox.ui.main.response.MoneyCashResponse;
import com.zenvovo.tinygamebox.ui.main.response.MoneyGetNumResponse;

import io.reactivex.Flowable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Each method returns a Flowable for the decoded BaseResponse; moneyGetNum and diamGetNum both
 * send the user id under the key id, while cashRecord keys its lookup by openid.
 */
public interface MoneyNetApi {

    /**
     * 现金发放
     *
     */
    @POST(URIConstant.MONEY_CASH)
    Flowable<BaseResponse<MoneyCashResponse>> moneyCash(@Body RequestBody body);

    /**
     * 红包+
     *
     */
    @POST(URIConstant.MONEY_ADD)
    Flowable<BaseResponse<MoneyAddResponse>> moneyAdd(@Body RequestBody body);

    /**
     * 红包提现记录
     */
    @GET(URIConstant.MONEY_CASH_RECORD)
    Flowable<BaseResponse<List<CashRecordResponse>>> cashRecord(@Query("openid") String openid);

    /**
     * 拉取红包数量
     */
    @GET(URIConstant.MONEY_GET_NUM)
    Flowable<BaseResponse<MoneyGetNumResponse>> moneyGetNum(@Query("id") String id);

    /**
     * 钻石-
     */
    @POST(URIConstant.DIAM_DEC)
    Flowable<BaseResponse<DiamDecResponse>> diamDec(@Body RequestBody body);

    /**
     * 钻石+
     */
    @POST(URIConstant.DIAM_ADD)
    Flowable<BaseResponse<DiamAddResponse>> diamAdd(@Body RequestBody body);

    /**
     * 查询钻石数
     */
    @GET(URIConstant.DIAM_GET_NUM)
    Flowable<BaseResponse<DiamGetResponse>> diamGetNum(@Query("id") String id);
}
