/*
 * Lists the two request methods a request can be sent with.
 */
package com.selmero.leopardkit.http.base;

/**
 * 请求方式：GET参数拼在地址后，POST参数以表单提交
 */
public enum HttpMethod {
    GET,
    POST
}
