/*
 * Declares a single GET to wallet/cashing that sends the wallet id, bank card fields and amount as
 * query parameters and returns an Observable of HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CashingWalletApi {
    /**
     * amount is a String, so the caller formats the number before passing it, and Retrofit
     * URL-encodes every value.
     */
    @GET("wallet/cashing")
    Observable<HttpResponse> cashingWallet(@Query("walletId") String walletId,
                            @Query("bankCardNo") String bankCardNo,
                            @Query("bankCardName") String bankCardName,
                            @Query("bankCardUser") String bankCardUser,
                            @Query("amount") String amount);

}
