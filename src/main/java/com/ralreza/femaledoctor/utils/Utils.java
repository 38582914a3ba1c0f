/*
 * Helpers for MD5 hashing to lowercase hex, pulling a verification code out of message text, and
 * converting dp to pixels.
 */
package com.ralreza.femaledoctor.utils;

import android.content.Context;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * @return 字符串UTF-8字节的MD5，32位小写十六进制
     */
    public static String md5(String str) {
        // Every Java platform must provide MD5 and UTF-8, so both checked exceptions are rethrown
        // unchecked.
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return bytesToHexString(digest.digest(str.getBytes("UTF-8")));
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * 旧版界面使用的MD5，与md5相同
     */
    public static String EncoderByMd5(String str) {
        return md5(str);
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // b & 0xFF removes the sign, so byte -1 prints as "ff"; %02x keeps the leading zero,
            // so 0x0a prints as "0a".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 从短信内容中取出验证码（4到6位数字）
     */
    public static String getDynamicPassword(String str) {
        // The lookarounds reject digits inside a longer run: "code 12345." gives "12345",
        // "1234567" gives no match, and no match returns "".
        Matcher m = Pattern.compile("(?<!\\d)\\d{4,6}(?!\\d)").matcher(str);
        return m.find() ? m.group() : "";
    }

    /**
     * dp转px（四舍五入）
     */
    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds positive results, e.g. 3dp at density 1.5 gives 4.5 + 0.5 = 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
