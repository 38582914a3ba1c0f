/*
 * Retrofit GET to user/addressDel that sends one address id as a query parameter and is answered
 * with an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressDeleteApi {
    @GET("user/addressDel")
    Observable<HttpResponse> addressDelete(@Query("id") String id);
}
