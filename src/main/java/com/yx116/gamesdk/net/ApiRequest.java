/*
 * Builds the signed form parameters for the two update endpoints and posts them through
 * HttpHelper. Each request adds its own fields, the device API level, the game id and a timestamp
 * in seconds. It then signs them with the app key and appends the signature as the last pair,
 * named flag. The JSON reply is parsed into the given class and cast to ResultWrapper. If the
 * reply cannot be parsed, fromJson returns the raw string and that cast throws ClassCastException
 * to the caller.
 */
package com.yx116.gamesdk.net;

import android.os.Build;

import com.yx116.gamesdk.config.GameConfig;
import com.yx116.gamesdk.model.bean.ResultWrapper;
import com.yx116.gamesdk.utils.Md5Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * @todo: 封装了 SDK请求接口以及相关参数的封装
 */
public class ApiRequest {

    /**
     * description：请求当前时间戳方法
     */
    public static String currentTimestamp(){
        // A 13-digit millisecond count keeps its first 10 digits, which equals dividing by 1000
        // and gives whole seconds as text.
        String timeStr = System.currentTimeMillis()+"";
        if (timeStr.length()>=10){
            timeStr = timeStr.substring(0,10);
        }
        return timeStr;
    }

    /**
     * description：签名数据，对请求参数进行排序、加密等
     */
    public static String signParams(ArrayList<NameValuePair> pairs,String appKey){
        // Sorts the caller's list in place by name, in case-sensitive String order, so the list is
        // posted in the same order that was signed.
        Collections.sort(pairs,  new Comparator() {
            public int compare(Object arg0, Object arg1) {
                NameValuePair pair1 = (NameValuePair) arg0;
                NameValuePair pair2 = (NameValuePair) arg1;
                return pair1.getName().compareTo(pair2.getName());
            }
        });
        StringBuilder str = new StringBuilder();
        for(int i =0;i<pairs.size();i++){
            str.append(pairs.get(i).getName()+"="+pairs.get(i).getValue()+"&");
        }
        // Example: pairs time=5 and pid=7 become the string pid=7&time=5&key=K before hashing; a
        // null value is written as the text null.
        str.append("key=" + appKey);
        return Md5Util.MD5(str.toString());
    }

    /**
     * 下载补丁接口
     * @param clazz     解析Json字符串的实体类
     * @param superVer    热更新主版本号
     * @param sdkVer    热更新SDK版本号
     * @param usuperVer   热更新辅助版本号
     * @param usdkVer    热更新辅助标记
     * @param deepChannel       联运渠道
     */
    public static Object requestFullInfo(Class<?> clazz,String superVer,String sdkVer,String usuperVer,String usdkVer,String deepChannel) throws Exception{
        // 请求参数
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        pairs.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        pairs.add(new BasicNameValuePair("superver",superVer));
        pairs.add(new BasicNameValuePair("sdkver",sdkVer));
        pairs.add(new BasicNameValuePair("usuperver",usuperVer));
        pairs.add(new BasicNameValuePair("usdkver",usdkVer));
        pairs.add(new BasicNameValuePair("deepchannel",deepChannel));
        pairs.add(new BasicNameValuePair("pid",GameConfig.gameId));
        pairs.add(new BasicNameValuePair("time",currentTimestamp()));
        // The flag pair is added after signing, so it is not part of the signed text and ends up
        // last in the posted list.
        pairs.add(new BasicNameValuePair("flag", signParams(pairs,GameConfig.appKey)));
        // 发送请求，获取返回结果
        String  result = HttpHelper.postWithRetry(GameConfig.hotUpdateUrl, pairs);
        // 将Json字符串转换为对应的实体对象
        return (ResultWrapper) HttpHelper.fromJson(result, clazz);

    }

    /**
     * 获取APP的信息接口
     * @param clazz  解析Json字符串的实体类
     * @param version  app版本
     * @param channel   深渠道
     * @throws Exception
     */
    public static Object requestBasicInfo(Class<?> clazz,String version,String channel) throws Exception{
        // 请求参数
        ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
        // androidVersion is the device API level written as a decimal string.
        pairs.add(new BasicNameValuePair("androidVersion", String.valueOf(Build.VERSION.SDK_INT)));
        pairs.add(new BasicNameValuePair("version",version));
        pairs.add(new BasicNameValuePair("channel",channel));
        pairs.add(new BasicNameValuePair("pid",GameConfig.gameId));
        pairs.add(new BasicNameValuePair("time",currentTimestamp()));
        pairs.add(new BasicNameValuePair("flag", signParams(pairs,GameConfig.appKey)));
        // 发送请求，获取返回结果
        String  result = HttpHelper.postWithRetry(GameConfig.checkUpdateUrl, pairs);
        // 将Json字符串转换为对应的实体对象
        return (ResultWrapper) HttpHelper.fromJson(result, clazz);
    }



}
