/*
 * Lazily builds one shared Retrofit instance with 15-second connect and read timeouts. Replies
 * declared as HttpResponse are read as raw text. Other types go to Gson, and calls are adapted to
 * RxJava 2 types.
 */
package com.ralreza.femaledoctor.http.retrofit;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit单例。服务器地址默认为SERVER_URL，系统属性 femaledoctor.server 可改为其它服务器。
 */
public class RetrofitUtils {

    /**
     * Default base URL; it ends with a slash, which Retrofit requires of a base URL that has a
     * path.
     */
    public static final String SERVER_URL = "http://203.0.113.10:9082/girlDoctor/open/";

    private static RetrofitUtils instance;

    private final Retrofit retrofit;

    private RetrofitUtils() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();
        // A set system property replaces the default base URL. Converters are tried in the order
        // they are added, so the raw HttpResponse converter must come before Gson; otherwise Gson
        // would try to deserialize HttpResponse itself.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("femaledoctor.server", SERVER_URL))
                .client(client)
                .addConverterFactory(new Converter.Factory() {
                    @Override
                    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
                        // Returning null tells Retrofit that this factory cannot handle the type,
                        // so Retrofit moves on to the Gson converter.
                        if (type != HttpResponse.class) {
                            return null;
                        }
                        return new Converter<ResponseBody, HttpResponse>() {
                            @Override
                            public HttpResponse convert(ResponseBody value) throws java.io.IOException {
                                // string() reads the whole body into memory and closes it.
                                return new HttpResponse(value.string());
                            }
                        };
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized RetrofitUtils get() {
        if (instance == null) {
            instance = new RetrofitUtils();
        }
        return instance;
    }

    public Retrofit retrofit() {
        return retrofit;
    }
}
