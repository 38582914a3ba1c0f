/*
 * Wraps one shared Gson instance to convert between JSON text and Java objects, and swallows parse
 * failures instead of throwing them.
 */
package com.ralreza.femaledoctor.utils;

import com.google.gson.Gson;

public class GsonUtil {

	private static Gson gson = new Gson();

	/**
	 * 将json格式的字符串转成相应的javaBean对象
	 * 
	 * @param json
	 * @param classOfT
	 * @return
	 */
	public static <T> T fromJson(String json, Class<T> classOfT) {
		T resultType = null;
		try {
			resultType = gson.fromJson(json, classOfT);
		} catch (Exception e) {
			// Any exception, including malformed JSON, leaves resultType null, so callers must
			// null-check the result.
			L.e("From to json error, exception by " + e.getLocalizedMessage() + " : " + "\n"
					+ json);
		}
		return resultType;
	}

	/**
	 * 将单一javaBean实例转成json字符串
	 * 
	 * @param src
	 * @return
	 */
	public static String toJson(Object src) {
		return gson.toJson(src);
	}
}
