/*
 * Directory and file names that other SDK code joins into storage paths.
 */
package com.yx116.layout.constant;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.File;

public class DirectoryConstants {
	
	/**
	 * Top folder name; the resource APK path below and DatabaseContext's database folder both
	 * start from it.
	 */
	public static String sdkDir = "YX116SDK";
	
	/*崩溃目录名*/
	public static String crashDir = "Crash";
	
	/*日志目录名*/
	public static String logDir = "Log";
	
	/*公共目录名*/
	public static String publicDir = "Public";
	
	/*数据库目录名*/
	public static String databaseDir = "DataBase";
	
	/*资源目录名*/
	public static String resourceDir = "Resource";

	/*完整资源路径：YX116SDK/Resource/YX116ResApk.apk*/
	public static String resApkName = "YX116ResApk.apk";
	/**
	 * Concatenated once when the class initializes, so later changes to sdkDir, resourceDir or
	 * resApkName do not update this path.
	 */
	public static String resApkPath = sdkDir + File.separator + resourceDir + File.separator + resApkName;

	public DirectoryConstants() {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
}
