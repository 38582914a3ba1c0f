/*
 * Declares a Retrofit GET to user/addressAdd carrying the user id, address, phone, name, default
 * flag and detail address as query strings; the reply arrives as an HttpResponse Observable.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressAddApi {
    @GET("user/addressAdd")
    Observable<HttpResponse> addressAdd(@Query("userId") String userId,
                                      @Query("address") String address,
                                      @Query("tel") String tel,
                                      @Query("name") String name,
                                      @Query("defaultFlag") String defaultFlag,
                                      @Query("detailAddress") String detailAddress);
}
