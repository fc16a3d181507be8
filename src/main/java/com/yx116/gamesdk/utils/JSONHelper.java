/*
 * Wraps Gson so that callers only have to handle org.json's JSONException.
 */
package com.yx116.gamesdk.utils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.Collection;

import org.json.JSONException;

/**
 * assets 中配置文件的 JSON 解析
 */
public class JSONHelper {

	/**
	 * 把 JSON 对象解析为 clazz 的实例
	 */
	public static <T> T parseObject(String json, Class<T> clazz) throws JSONException {
		try {
			// A new Gson per call; for null or empty input Gson returns null instead of throwing.
			return new Gson().fromJson(json, clazz);
		} catch (JsonParseException e) {
			// Only the message is carried over, and the original cause is dropped.
			throw new JSONException(e.getMessage());
		}
	}

	/**
	 * 把 JSON 数组解析为 collectionClass 的集合，元素为 itemClass
	 */
	public static Collection<?> parseCollection(String json, Class<? extends Collection> collectionClass, Class<?> itemClass) throws JSONException {
		try {
			// The parameterized type makes the elements itemClass objects; for example, ArrayList
			// with PayInfo yields PayInfo objects rather than maps.
			return new Gson().fromJson(json, TypeToken.getParameterized(collectionClass, itemClass).getType());
		} catch (JsonParseException e) {
			throw new JSONException(e.getMessage());
		}
	}
}
