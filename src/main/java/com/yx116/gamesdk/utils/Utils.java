/*
 * Static helpers for an SDK: API-level checks, percent-encoding of text, formatting of Double
 * values, and a length count that weighs non-ASCII characters double. The channel routine reads
 * three values, introduction, sourceid and other. It takes them from the name of a marker entry
 * inside the installed APK or, failing that, from manifest meta-data, and sets any missing value
 * to "0". getStringlength uses isLetter for its per-character test.
 */
package com.yx116.gamesdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class Utils{
	public Utils() {
		// 引用补丁类，防止类被预校验
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	/**
	 * 检查版本是否为Android 2.2及以上
	 */
	public static boolean hasFroyo() {
		// Can use static final constants like FROYO, declared in later versions
		// of the OS since they are inlined at compile time. This is guaranteed behavior.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * 检查版本是否为Android 4.1及以上
	 */
	public static boolean hasJellyBean() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
	}
	
	/**
	 * 检查版本是否为Android 3.0及以上
	 */
	public static boolean hasHoneycomb() {
		// Can use static final constants like HONEYCOMB, declared in later versions
		// of the OS since they are inlined at compile time. This is guaranteed behavior.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
	}
	
	/**
	 * 转换中文为xml格式字符
	 */
	public static String getUTF8XMLString(String str) {
		// XML中无法识别某些字符
		StringBuffer sb = new StringBuffer();
		// A null str is appended as the text "null", so it is encoded as that word instead of
		// failing.
		sb.append(str);
		String xmlUTF8 = "";
		try{
				    xmlUTF8 = URLEncoder.encode(new String(sb.toString().getBytes("UTF-8")), "UTF-8");
					// URLEncoder writes spaces as "+", and this turns them into %20: "a b" becomes
					// "a%20b". A literal plus was already encoded as %2B and is left alone.
					xmlUTF8=xmlUTF8.replaceAll("\\+","%20");
					    // 字母和数字除外
			}catch(UnsupportedEncodingException e){
					e.printStackTrace();
					 LogUtil.e("Utils.getUTF8XMLString"+e.getMessage());
			}catch(Exception e){
					e.printStackTrace();
					 LogUtil.e("Utils.getUTF8XMLString"+e.getMessage());
			}
			return xmlUTF8;
		}
	
	
	/**
	 * 是Double转换整型数值
	 */
	public static String double2int(Double d ){
		// intValue truncates, so the two match only for whole numbers in int range: 3.0 gives "3",
		// 3.5 gives "3.5", and 1e10 falls through to "1.0E10". A null d throws
		// NullPointerException.
		if(d.intValue()==d.doubleValue()){
			return d.intValue()+"";
		}else{
			return d+"";
		}
	}
	
	/**
	 * 获取渠道号
	 * 如果取不到渠道号，那么采用android manifest配置的
	 */
	 public static Map<String, String> getChannelFromApk(Context app) {
		// 这里实际上是从APK包的META-INF中读取渠道号
	        String APKSourcePath = app.getApplicationInfo().sourceDir;
	        String prefix = "META-INF/yl_";
	        String channelName = "";
	        //只有当取到了压缩包中的渠道字符串时 channelName才不为空  否则为空  采用下面的方法取渠道号
	        ZipFile zipfile = null;
	        try {
	            zipfile = new ZipFile(APKSourcePath);
	            Enumeration<?> entries = zipfile.entries();
	            while (entries.hasMoreElements()) {
	                ZipEntry entry = (ZipEntry) entries.nextElement();
	                String entryName = entry.getName();
	                // Only the first matching entry counts, and its full path, prefix included, is
	                // kept for parsing.
	                if (entryName.startsWith(prefix)) {
	                	channelName = entryName;
	                    break;
	                }
	            }
	        } catch (IOException e) {
	            e.printStackTrace();
	        } finally {
	            if (zipfile != null) {
	                try {
	                    zipfile.close();
	                } catch (IOException e) {
	                    e.printStackTrace();
	                }
	            }
	        }
	        
	        Map<String, String> yl_Param = new HashMap<String,String>();
	        //判断从获取的渠道号
	        if (TextUtils.isEmpty(channelName)) {
	            try {
	                // 获取meta中的渠道号
	                ApplicationInfo localApplicationInfo = app.getPackageManager().getApplicationInfo(app.getPackageName(),
	                        PackageManager.GET_META_DATA);
	                // A missing key makes get return null and toString throw before anything is
	                // stored, so all three values then default to "0".
	                String introduction = localApplicationInfo.metaData.get("introduction").toString();
	                String sourceid = localApplicationInfo.metaData.get("sourceid").toString();
	                String other = localApplicationInfo.metaData.get("other").toString();
	                yl_Param.put("introduction", introduction);
	                yl_Param.put("sourceid", sourceid);
	                yl_Param.put("other", other);
	            } catch (Exception e) {
	                e.printStackTrace();
	                LogUtil.out("获请检查AndroidManifest.xml 中的参数是否配置正确：introduction、 sourceid、other");
	            }
	        } else { 
	            //yl_Param中存放数据的顺序是 introduction ，sourceid ，other
	            String yL_Channel =channelName;
	            // The offsets skip each marker's length: 13 for "introduction_", 10 for
	            // "_sourceid_" and 6 for "_other".
	            // "META-INF/yl_introduction_12_sourceid_34_other_5" yields "12" and "34", then "5"
	            // once underscores are stripped from "_5".
	            int yL_BeginIndex = yL_Channel.indexOf("introduction_");
	            int yL_EndIndex = yL_Channel.indexOf("_sourceid_");
	            String introduction=yL_Channel.substring(yL_BeginIndex+13, yL_EndIndex);
	            int sourceid_IndexBegin = yL_Channel.indexOf("_sourceid_");
	            int sourceid_IndexEnd = yL_Channel.indexOf("_other");
	            String sourceid=yL_Channel.substring(sourceid_IndexBegin+10,sourceid_IndexEnd);
	            int other_IndexBegin = yL_Channel.indexOf("_other");
	            int other_IndexEnd = yL_Channel.length();
	            String other=yL_Channel.substring(other_IndexBegin+6, other_IndexEnd).replaceAll("_", "");
	            yl_Param.put("introduction", introduction);
	            yl_Param.put("sourceid", sourceid);
	            yl_Param.put("other", other);
	        }
	        //缺少的参数置为0
	        if(!yl_Param.containsKey("introduction")){
	        	yl_Param.put("introduction", "0");
	        }
	        if(!yl_Param.containsKey("sourceid")){
	        	yl_Param.put("sourceid", "0");
	        }
	        if(!yl_Param.containsKey("other")){
	        	yl_Param.put("other", "0");
	        }
	        return yl_Param;
	    }
	 
	 //按自己的规则计算字符串的长度，非ASCII字符计为2，返回int型
	 public static int getStringlength(String s){
		 // Each char adds 1, plus 1 more when it is not ASCII, so "ab中" gives 4, and null or empty
		 // gives 0.
		 if(s==null) return 0;
		int length = 0;
		char []arrChar = s.toCharArray();
		for(int i=0;i<arrChar.length;i++){
			length++;
			if(isLetter(arrChar[i])==false){
				length++;
			}
		}
		return length;
	}
	 
	 	//按自己的规则 已Unicode标准为标准，用来区别中英文
	    public static boolean isLetter(char c) {
	    	int k = 0x80;
	    	// Integer division by 0x80 is zero only for codes 0 to 127, so any ASCII character
	    	// counts, digits and punctuation included.
	    	return c/k==0 ? true : false;
	    }
	 
}
