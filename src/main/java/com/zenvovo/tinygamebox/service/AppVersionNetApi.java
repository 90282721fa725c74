/*
 * Declares the app version check as a Retrofit GET: pid, type and ver go into the query string,
 * and the reply arrives as a Flowable of BaseResponse wrapping VersionResponse.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.ui.version.response.VersionResponse;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AppVersionNetApi {

    /**
     * 检查版本
     */
    @GET(URIConstant.CHECK_CONFIG_VERSION)
    Flowable<BaseResponse<VersionResponse>> checkVersion(@Query("pid") String pid,
                                                         @Query("type") String type,
                                                         @Query("ver") String ver);
}
