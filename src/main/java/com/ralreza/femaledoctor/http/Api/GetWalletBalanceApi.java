/*
 * Declares the Retrofit call that fetches a user's wallet balance.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 获取钱包余额
 */

public interface GetWalletBalanceApi {
    /**
     * The balance is looked up by userId, unlike the wallet list calls, which take walletId.
     */
    @GET("wallet/getBalance")
    /**
     * 获取钱包余额
     *
     * userId (String) userId, have
     */
    Observable<HttpResponse> getWalletBalance(@Query("userId")String userId);
}
