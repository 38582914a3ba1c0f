/*
 * Declares the Retrofit call for a paged list of cash deposits into a wallet.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取现金转入列表
 */

public interface GetWalletCashListApi {
    /**
     * It takes the same walletId, page and rows as the coupon deduction list call but goes to
     * wallet/getCashList.
     */
    @GET("wallet/getCashList")
    /**
     * 获取现金转入列表
     *
     * walletId (String) 钱包ID, ,
     */
    Observable<HttpResponse> getWalletCashList(@Query("walletId")String walletId,
                                               @Query("page")int page,
                                               @Query("rows")int rows);
}
