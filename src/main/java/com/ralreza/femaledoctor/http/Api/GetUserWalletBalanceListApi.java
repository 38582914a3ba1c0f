/*
 * Declares the Retrofit call for a paged list of coupon deductions against a wallet.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取卡券抵用列表
 */

public interface GetUserWalletBalanceListApi {
    /**
     * The list is keyed by walletId, not userId, so the caller needs the wallet id first. The int
     * page and rows are always in the query.
     */
    @GET("wallet/getUserBalanceList")
    /**
     * 获取卡券抵用列表
     *
     * walletId (String) 钱包ID, ,
     */
    Observable<HttpResponse> getUserWalletBalanceList(@Query("walletId")String walletId,
                                                      @Query("page")int page,
                                                      @Query("rows")int rows);
}
