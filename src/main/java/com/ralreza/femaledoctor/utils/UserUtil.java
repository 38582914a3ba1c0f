/*
 * isEmpty counts null and zero-length strings as empty, so a string of spaces is not empty.
 * isMobile needs exactly 11 digits: a leading 1, then a digit from 3 to 9, e.g. 13912345678.
 */
package com.ralreza.femaledoctor.utils;

import java.util.regex.Pattern;

public class UserUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * @return 是否为11位手机号
     */
    public static boolean isMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }
}
