/*
 * Unchecked exception that carries a numeric error code and a message alongside the underlying
 * cause.
 */
package com.ralreza.femaledoctor.http.exception;

/**
 * 网络请求的异常：连接、HTTP和解析错误都转成它交给HttpRxObserver.onError
 */
public class ApiException extends RuntimeException {

    /**
     * HttpRxObserver sets -2 for parse failures and -3 for any other wrapped failure.
     */
    private final int code;
    private final String msg;

    public ApiException(Throwable cause, int code, String msg) {
        super(msg, cause);
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
