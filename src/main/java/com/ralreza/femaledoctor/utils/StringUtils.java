/*
 * Tells whether a string is non-null and still non-empty after trimming.
 */
package com.ralreza.femaledoctor.utils;

public class StringUtils {

    /**
     * @return 字符串不为null且含有非空白字符
     */
    public static boolean hasText(String str) {
        return str != null && str.trim().length() > 0;
    }
}
