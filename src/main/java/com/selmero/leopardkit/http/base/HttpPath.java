/*
 * Retained at runtime and allowed only on types, so the path can be read from a request model
 * class by reflection while the app runs.
 */
package com.selmero.leopardkit.http.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 请求模型的接口路径（相对于bindServer绑定的地址），模型的字段即请求参数
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface HttpPath {
    String value();
}
