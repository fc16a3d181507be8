/*
 * Sends form-encoded POST requests through a client from HttpClientProvider, retries them, and
 * parses JSON replies with Gson. post makes one attempt and turns every failure into an exception
 * carrying a network-problem message. postWithRetry wraps post in up to three attempts and reports
 * the final failure as YX116Exception. fromJson converts the reply text to an object, or returns
 * the text itself when conversion fails.
 */
package com.yx116.gamesdk.net;

import com.google.gson.Gson;
import com.yx116.gamesdk.api.YX116Exception;
import com.yx116.gamesdk.utils.LogUtil;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

/**
 * @todo: POST 请求帮助类
 */

public class HttpHelper {


    /**
     * description：POST 请求
     */

    public static String post(String url, List<NameValuePair> pairs,
                              int timeOut) throws Exception {
        HttpPost httpRequest = new HttpPost(url);
        HttpResponse httpResponse = null;
        try {
            if (null != pairs) {
                httpRequest.setEntity(new UrlEncodedFormEntity(pairs, HTTP.UTF_8));
                // The query string is built only for the log line; the server receives the pairs
                // as the UTF-8 form body set above.
                String query = "";
                for (int i = 0; i < pairs.size(); i++) {
                    if (i == 0) {
                        query += "?" + pairs.get(i).getName() + "="
                                + pairs.get(i).getValue();
                    } else {
                        query += "&" + pairs.get(i).getName() + "="
                                + pairs.get(i).getValue();
                    }
                }
                try {
                    LogUtil.i("  post请求拼接地址：   " + url+query);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else{
                try {
                    LogUtil.i("  post请求拼接地址：   " + url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                HttpClient httpClient = HttpClientProvider.getHttpClient();
                // The same timeOut value, in milliseconds, is used both for connecting and for
                // waiting on data.
                httpClient.getParams().setParameter(
                        CoreConnectionPNames.CONNECTION_TIMEOUT, timeOut);
                httpClient.getParams().setParameter(
                        CoreConnectionPNames.SO_TIMEOUT, timeOut);
                httpResponse = httpClient.execute(httpRequest);
                // Only status 200 counts as success; any other code, including other 2xx codes,
                // ends in an exception.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {

                    String returnVal = EntityUtils.toString(httpResponse
                            .getEntity());

                    LogUtil.i("  post请求返回：   " + returnVal);
                    return returnVal;
                } else {
                    LogUtil.i("  post  httpCode：   "+httpResponse.getStatusLine().getStatusCode());
                    throw new Exception("您的网络异常，请确认网络环境后再尝试");
                }
            } catch (UnknownHostException e) {
                e.printStackTrace();
                // Both rethrown exceptions land in the outer catch (Exception), as does the
                // non-200 exception. Each becomes a plain Exception with the unstable-network
                // text; only UnsupportedEncodingException and IllegalStateException keep their
                // type.
                throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
            } catch (IOException e) {
                e.printStackTrace();
                throw new IOException("您的网络不稳定，请确认网络环境后再尝试");

            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (IllegalStateException e) {
            e.printStackTrace();
            throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
        } catch (Exception e) {
            e.printStackTrace();
            throw new Exception("您的网络不稳定，请确认网络环境后再尝试");
        }

    }

    /**
     * @param url    请求地址
     * @param params 请求参数(POST请求)
     * @todo 最多请求3次
     */

    public static String postWithRetry(String url, List<NameValuePair> params) throws YX116Exception {
        // Example: two failures followed by a success return the third reply, while three failures
        // throw YX116Exception and the original causes are not kept. No pause is made between
        // attempts.
        int tryCount = 0;
        // 循环：最多请求3次
        while (tryCount < 3) {
            try {
                // 超时 15 秒
                return post(url, params, 15000);
            } catch (Exception e) {
                // 请求异常，执行下次循环
                tryCount++;
            }
        }
       throw new YX116Exception("您的网络不稳定，请确认网络环境后再尝试");
    }


    /**
     * description：将Json字符串转为对象，失败时返回原字符串
     */

    public static Object fromJson(String jsonStr, Class<?> clazz) {
        try {
            // On a parse error the original string is returned instead of a clazz instance, so
            // callers must handle both types.
            Gson gson = new Gson();
            return gson.fromJson(jsonStr, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

}
