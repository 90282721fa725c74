/*
 * Declares two Retrofit GETs that return Flowables. The game list is sent with token and appId
 * query values and wrapped in BaseResponse. The rank list is wrapped instead in MpBaseResponse
 * around a list of RankRespons.
 */
package com.zenvovo.tinygamebox.service;

import com.milavia.app.baselib.base.BaseResponse;
import com.zenvovo.tinygamebox.constant.URIConstant;
import com.zenvovo.tinygamebox.service.helper.MpBaseResponse;
import com.zenvovo.tinygamebox.ui.game.response.GameListResponse;
import com.zenvovo.tinygamebox.ui.rank.bean.RankRespons;

import io.reactivex.Flowable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Query;

/**
 * rankList alone sends the fixed header base_url: rank; fetctGameList sends no extra header, and
 * its reply wrapper differs as well.
 */
public interface GameNetApi {

    /**
     * 游戏列表
     */
    @GET(URIConstant.GAME_LIST)
    Flowable<BaseResponse<GameListResponse>> fetctGameList(@Query("token") String token,
                                                           @Query("appId") String appId);

    /**
     * 排行榜
     */
    @GET(URIConstant.RANK_LIST)
    @Headers("base_url:rank")
    Flowable<MpBaseResponse<List<RankRespons>>> rankList(@Query("gameId") String gameId,
                                                         @Query("openId") String openId,
                                                         @Query("unionId") String unionId,
                                                         @Query("dataKey") String dataKey);
}
