/*
 * Declares the Retrofit call for a paged list of a user's prize-winning records.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取中奖记录
 */

public interface GetPrizeInfoListApi {
    @GET("prize/getPrizeInfoList")
    /**
     * 获取中奖记录
     * userId (String) 用户名id, have
     */
    Observable<HttpResponse> getPrizeInfoList(@Query("userId") String userID,@Query("page")int page,
                                              @Query("rows")int rows);


}
