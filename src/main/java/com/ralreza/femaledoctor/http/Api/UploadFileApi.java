/*
 * Multipart POST to file/upload with one part. Because @Part has no name here, the
 * MultipartBody.Part must carry its own form-data name.
 */
package com.ralreza.femaledoctor.http.Api;

import com.ralreza.femaledoctor.http.retrofit.HttpResponse;

import io.reactivex.Observable;
import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 上传文件 返回 error(0成功) 和 url
 */

public interface UploadFileApi {
    @Multipart
    @POST("file/upload")
    Observable<HttpResponse> uploadFile(@Part MultipartBody.Part file);
}
