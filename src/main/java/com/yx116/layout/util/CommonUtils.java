/*
 * Static helpers for converting time units, reading streams into bytes or GBK text, closing
 * streams, counting display bytes, formatting dates and picking random letters. readStreamToBytes
 * relies on closeQuietly to close what it opened. Validator uses getByteLength to limit the length
 * of an order field. None of the helpers hold state.
 */
package com.yx116.layout.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CommonUtils {

	/**
	 * Multiplies in long arithmetic, so 2 hours gives 7,200,000 ms.
	 */
	public static long hoursToMillis(long hours) {
		return hours*60*60*1000;
	}
	

    /**
     * 秒数转为日期字符串
     */
    public static String formatSecondsAsDate(long secs) {
        // Seconds are turned into milliseconds for Date, and the result is formatted in the
        // device's default time zone.
        Date date = new Date(secs * 1000);
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }
	
	
	/**
	 * 将输入流对象转化为byte[]对象，并关闭输入流。
	 */
	public static final byte[] readStreamToBytes(InputStream is) {
		// Reads one byte at a time through the buffer. On an IOException it returns null, because
		// bytes is still unset. is, bis and baos are always closed in that order.
		if (is == null) {
			return null;
		}

		byte[] bytes = null;
		BufferedInputStream bis = new BufferedInputStream(is);
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		int temp = 0;
		try {
			while ((temp = bis.read()) != -1) {
				baos.write(temp);
			}
			bytes = baos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// 关闭三个流
			CommonUtils.closeQuietly(is, bis, baos);
		}
		return bytes;
	}

	/**
	 * 关闭流
	 */
	public static void closeQuietly(Closeable... closeables) {
		// Null entries are skipped. The first close that throws is rethrown as a RuntimeException,
		// and any streams after it in the list are not closed.
		if (null == closeables || closeables.length <= 0) {
			return;
		}
		for (Closeable cb : closeables) {
			try {
				if (null == cb) {
					continue;
				}

				cb.close();
			} catch (IOException e) {
				throw new RuntimeException(FileUtils.class.getClass().getName(), e);
			}
		}
	}


    /**
     * Adds 1 for each char below 128 and 2 for any other, so "ab中" gives 1+1+2 = 4. A surrogate
     * pair counts as two chars, which gives 4.
     */
    public static int getByteLength(String str){
		if(str==null)
			return 0;
        int count = 0;
        char[] c  = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            count++;
            if(!isLetter(c[i])){
                count++;
            }
        }
        return count;
    }

    /**
     * True for every code unit from 0 to 127, including digits, spaces and punctuation, not
     * letters alone.
     */
    public static boolean isLetter(char c) {
        return c/128 == 0;
    }
	
	/**
	 * Every line is appended with "\n", so the result always ends with a newline when there is
	 * text, and "\r\n" becomes "\n". The stream is not closed here, and an IOException returns the
	 * text read up to that point.
	 */
	public static String readGbkText(InputStream inStream) {   
        InputStreamReader reader = null;   
        try {   
            reader = new InputStreamReader(inStream, "gbk");  
        } catch (UnsupportedEncodingException e1) {   
            e1.printStackTrace();   
        }   
  
        BufferedReader bufReader = new BufferedReader(reader);   
  
        StringBuffer buffer = new StringBuffer("");   
        String str = "";   
  
        try {
			while ((str = bufReader.readLine()) != null) {   
			    buffer.append(str);   
			    buffer.append("\n");   
			}
		} catch (IOException e) {
			e.printStackTrace();
		}   
  
        return buffer.toString();  		  

	} 
	
	
	/**
	 * A null date gives ""; a null pattern falls back to "yyyy-MM-dd HH:mm:ss".
	 */
	public static String formatDate(Date date, String pattern){
		if(null != date){			
			if(null == pattern){
				pattern = "yyyy-MM-dd HH:mm:ss";
			}
			
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
		
			return sdf.format(date);
		}
		
		return "";
		
	}
	

	 /**
	  * Math.random() is below 1, so intVal is only 0 or 1. Case 0 returns 'A' to 'Z' (65 plus 0 to
	  * 25), case 1 returns 'a' to 'z', and the final return 0 is never reached.
	  */
	 public static char randomLetter(){  
         int intVal = (int)(Math.random()*2);//0或1的随机数
         switch(intVal){  
             case 0:return (char)(65+(int)(Math.random()*26));   
             case 1:return (char)(97+(int)(Math.random()*26));   
         }  
         return 0;  
     }

}
