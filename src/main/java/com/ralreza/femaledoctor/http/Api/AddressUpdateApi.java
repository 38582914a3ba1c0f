/*
 * Declares a Retrofit GET to user/addressUpdate that names the address by id and sends its new
 * address, phone, name, detail address and default flag as query strings, emitting an
 * HttpResponse.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface AddressUpdateApi {
    @GET("user/addressUpdate")
    Observable<HttpResponse> addressUpdate(@Query("id") String id,
                                    @Query("address") String address,
                                    @Query("tel") String tel,
                                    @Query("name") String name,
                                    @Query("detailAddress") String detailAddress,
                                    @Query("defaultFlag") String defaultFlag);
}
