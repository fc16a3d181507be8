/*
 * Holds SDK-wide settings as mutable static fields: game identity, logging, screen orientation,
 * directory and file names, and update URLs built from a base URL. The path and URL fields are
 * composed once, when the class is initialized, from the other statics. Changing sdkDirName or a
 * directory name later does not update fixPatchPath or apkTempPath.
 */
package com.yx116.gamesdk.config;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.gamesdk.model.params.YX116ScreenType;

import java.io.File;

public class GameConfig {

    /**
     * x is a final constant 1, so the switch always takes the first case and apiBaseUrl is the
     * HTTPS address.
     */
    private static final String getApiBaseUrl() {

        final int x =   1;
        switch (x) {

            case 1:
                return "https://api.sdkhost.example/";
            case 2:
                return "http://api.sdkhost.example/";
            default:
                return "https://api.sdkhost.example/";
        }

    }

    public GameConfig() {
        // never true at runtime; only keeps a reference to AntilazyLoad
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public static String gameId;
    public static String appKey;
    public final static String apiBaseUrl = getApiBaseUrl();

    public static int screenOrientation = YX116ScreenType.SCREEN_LAND;
    public static boolean logEnabled = true;
    public static String sdkDirName = "YX116SDK";
    public static String fixPatchDirName = "yx116FixPatch";
    public static String apkTempDirName = "yx116ApkTemp";

    /**
     * Joined with File.separator when the class loads, e.g. "YX116SDK" + "/" + "yx116FixPatch" on
     * Android.
     */
    public static String fixPatchPath = GameConfig.sdkDirName + File.separator + fixPatchDirName;
    public static String apkTempPath = GameConfig.sdkDirName + File.separator + apkTempDirName;

    public static String fixPackageZipName = "yx116FixPackage.zip";
    public static String resApkName = "yx116ResApk.apk";
    public static String fixPatchApkName = "yx116FixPatch.apk";
    public static String logDirName = "Log";
    public static String crashDirName = "Crash";

    public static String channelExtra = "";
    public static String PACKAGE_NAME = "null";

    /**
     * Static initializers run in textual order; apiBaseUrl is declared above, so it is already set
     * when these URLs are built.
     */
    public static String hotUpdateUrl = apiBaseUrl + "Api/hotUpdata";
    public static String checkUpdateUrl = apiBaseUrl + "Api/checkUpdata";

}
