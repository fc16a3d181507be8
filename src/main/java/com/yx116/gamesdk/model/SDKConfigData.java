/*
 * Keeps settings in a string-to-string HashMap that put, remove and setConfigs change and
 * getString, getInt and toString read; every method goes through the one configs field.
 */
package com.yx116.gamesdk.model;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.HashMap;
import java.util.Map;

/**
 * 通用数据处理
 */

public class SDKConfigData {

	private HashMap<String, String> configs;

	public SDKConfigData() {
		super();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		configs = new HashMap<String, String>();
	}

	/**
	 * this() runs first so the map exists before put is called; a null params gives an empty map,
	 * and entries are copied, so later changes to params are not seen here.
	 */
	public SDKConfigData(Map<String, String> params) {
		this();
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		if (params != null) {
			for (String key : params.keySet()) {
				put(key, params.get(key));
			}
		}
	}

	/**
	 * Replaces the map by reference, so later put and remove calls change the caller's map too.
	 */
	public void setConfigs(HashMap<String, String> configs) {
		this.configs = configs;
	}

	public HashMap<String, String> getConfigs() {
		return configs;
	}

	/**
	 * 判断当前对象是否包含某个键
	 * 
	 * @param key
	 *            : 键
	 * @return 如果包含相应的键，返回真值，否则返回假值
	 */
	public boolean contains(String key) {
		return (this.configs.containsKey(key));
	}

	/**
	 * 向当前对象添加一个键值对数据
	 * 
	 * @param key
	 *            : 键
	 * @param value
	 *            : 值
	 */
	public void put(String key, String value) {
		this.configs.put(key, value);
	}

	public void remove(String key) {
		this.configs.remove(key);
	}

	/**
	 * 通过键（Key），获取其对应的值（字符串）
	 * 
	 * @param key
	 *            : 键
	 * @return 返回其对应的值（字符串类型）。如果不存在相应的数据则返回空值
	 */
	public String getString(String key) {
		if (this.configs.containsKey(key))
			return this.configs.get(key);
		return null;
	}

	/**
	 * 通过键（Key），获取其对应的值（整型）
	 * 
	 * @param key
	 *            : 键
	 * @return 返回其对应的值（整型数据）。如果不存在相应的数据则返回异常
	 */
	public Integer getInt(String key) {
		// An absent key gives null from getString, and Integer.parseInt(null) throws
		// NumberFormatException; a value of "12" gives 12.
		return Integer.parseInt(getString(key));
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		for (String key : configs.keySet()) {
			sb.append(key).append("=").append(configs.get(key)).append("\n");
		}
		return sb.toString();
	}
}
