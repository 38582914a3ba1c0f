/*
 * Holds the unparsed response body text, so each caller can parse it into its own bean.
 */
package com.ralreza.femaledoctor.http.retrofit;

/**
 * 服务器返回的整个JSON，toString()即原文，Presenter据此解析成各自的Bean
 */
public class HttpResponse {

    /**
     * The full JSON text, returned unchanged by toString.
     */
    private final String body;

    public HttpResponse(String body) {
        this.body = body;
    }

    @Override
    public String toString() {
        return body;
    }
}
