// Stand-in for the maker's utility library: hands on to Gson.
package cn.pellaren.common.util;

import com.google.gson.Gson;

public class GsonUtils {
	private static final Gson GSON = new Gson();

	public static <T> T fromJson(String json, Class<T> clazz) {
		return GSON.fromJson(json, clazz);
	}

	public static String toJson(Object src) {
		return GSON.toJson(src);
	}
}
