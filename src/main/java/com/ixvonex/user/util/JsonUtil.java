/*
 * Wraps one shared Gson instance to convert between Java objects and JSON text or org.json
 * objects.
 */
package com.ixvonex.user.util;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

public class JsonUtil {
	private static com.google.gson.Gson gson = new com.google.gson.Gson();

	public static <T> T fromJson(String json, Class<T> cls) {
		// Null input returns null without calling Gson.
		return json == null ? null : gson.fromJson(json, cls);
	}

	public static <T> T fromJson(JSONObject json, Class<T> cls) {
		return json == null ? null : gson.fromJson(json.toString(), cls);
	}
	
	public static <T> T fromJson(String json, Type type){
		return json == null ? null : gson.fromJson(json, type);
	}

	public static <T> String toJson(Object o) {
		return gson.toJson(o);
	}

	/**
	 * Parses into an array and wraps it with Arrays.asList, so the list has a fixed size and add
	 * or remove throws.
	 */
	public static <T> List<T> fromJsonList(String json, Class<T[]> clazz) {
		T[] list = gson.fromJson(json, clazz);
		return Arrays.asList(list);
	}
}
