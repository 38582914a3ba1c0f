package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 设备操作日志
 */

public interface DeviceLogApi {
    /**
     * Every parameter is a primitive int, so each is always sent, and no range is checked here.
     * userId is an int, not a String.
     */
    @GET("device/deviceOperaLog")
    /**
     * massage (byte) 按摩模式, , (0-3, 30-33)
     * userId (String) 用户名id, have
     * td (short) 按摩模式, , (0-9)
     * macc (byte) 按摩模式, , (0-9)
     * minute (byte) 按摩模式, , 按摩时长
     */
    Observable<HttpResponse> deviceLog(@Query("userId")int userId, @Query("massage")int massage,
                                       @Query("td")int td, @Query("macc")int macc,
                                       @Query("minute")int minute);
}
