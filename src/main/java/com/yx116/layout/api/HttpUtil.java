/*
 * Sends form-encoded POST requests with a new Apache HttpClient on each call and maps JSON replies
 * onto classes with Gson. postWithRetry calls postWithTimeout up to three times and returns the
 * first body that comes back with status 200. postWithTimeout logs the request and the response,
 * and turns every failure into an exception that carries a user-facing network message. rethrow
 * lets checked exceptions leave methods that declare none.
 */
package com.yx116.layout.api;

import com.google.gson.Gson;
import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.util.LogUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.UnknownHostException;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class HttpUtil
{
	/**
	 * 使用post请求尝试3次，有一次成功即返回,15秒后自动超时进行重试 <br />
	 *            URL地址 <br />
	 *            请求参数 <br />
	 * @return 返回json字符串;3次均失败时抛出ResultException
	 */
	public static String postWithRetry(String postUrl, List<NameValuePair> params)
	{
		int failures = 0;
		for (int i = 0; i < 3; i++)
		{
			try
			{
				return postWithTimeout(postUrl, params, 15 * 1000);
			}
			catch (Exception e)
			{
				failures += 1;
			}
			// Only the third failure reaches this throw. For example, fail, fail, succeed returns
			// the third body.
			if (failures == 3) { throw rethrow(new ResultException("您的网络不稳定，请确认网络环境后再尝试")); }
		}
		return "";
	}
	
	/**
	 * 发送post请求,指定超时时间 <br />
	 *            URL地址 <br />
	 *            请求参数 <br />
	 *            请求超时的毫秒数 <br />
	 * @return 返回json字符串;请求失败时抛出异常
	 * @throws Exception
	 */
	public static String postWithTimeout(String postUrl, List<NameValuePair> params, int timeout)
	{
		String result = "";
		// 创建POST对象
		HttpPost post = new HttpPost(postUrl);
		
		try
		{
			if (params != null)
			{
				// 为HttpPost添加请求参数
				post.setEntity(new UrlEncodedFormEntity(params, HTTP.UTF_8));
				// This query string is built only for the log line and is not URL-encoded. The
				// request itself sends the parameters in the UTF-8 form body set above.
				String url = postUrl + "";
				//将请求参数拼接到url上，目的方便日志观察
				for (int i = 0; i < params.size(); i++)
				{
					if (i == 0)
					{
						url += "?" + params.get(i).getName() + "=" + params.get(i).getValue();
					}
					else
					{
						url += "&" + params.get(i).getName() + "=" + params.get(i).getValue();
					}
				}
				try
				{
					LogUtils.logInfoData("  post请求拼接地址：   " + url);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			else
			{
				try
				{
					LogUtils.logInfoData("  post请求拼接地址：   " + postUrl);
				}
				catch (Exception e1)
				{
					e1.printStackTrace();
				}
			}
			
			try
			{
				// Both the connect timeout and the socket read timeout get the same value, so
				// 15000 allows up to 15 s for each.
				HttpClient mHttpClient = TrustAllSSLSocketFactory.createHttpClient();
				mHttpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, timeout);
				mHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, timeout);
				
				HttpResponse response = mHttpClient.execute(post);
				
				int httpCode = response.getStatusLine().getStatusCode();
				// Any status other than 200 counts as a failure. The thrown Exception is caught by
				// the outer catch-all and rethrown with the generic message.
				if (httpCode == HttpStatus.SC_OK)
				{
					HttpEntity entity = response.getEntity();
					result = EntityUtils.toString(entity);
				}
				else
				{
					LogUtils.logInfoData("  post  httpCode：   " + httpCode);
					throw new Exception("您的网络异常，请确认网络环境后再尝试");
				}
				
				// 记录网络请求的返回数据
				LogUtils.logInfoData("  post请求返回：   " + result);
				
				// 关闭连接
				mHttpClient.getConnectionManager().shutdown();
			}
			catch (UnknownHostException e)
			{
				e.printStackTrace();
				// This IOException subtype matches neither of the next two catches, so it ends in
				// the final catch and callers see a plain Exception.
				throw new UnknownHostException("您的网络异常，请确认网络环境后再尝试");
			}
			catch (IOException e)
			{
				e.printStackTrace();
				throw new IOException("您的网络不稳定，请确认网络环境后再尝试");
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
			throw rethrow(new UnsupportedEncodingException("您的网络不稳定，请确认网络环境后再尝试"));
		}
		catch (IllegalStateException e1)
		{
			e1.printStackTrace();
			throw new IllegalStateException("您的网络不稳定，请确认网络环境后再尝试");
		}
		catch (Exception e2)
		{
			e2.printStackTrace();
			throw rethrow(new Exception("您的网络不稳定，请确认网络环境后再尝试"));
		}
		
		return result;
	}
	
	// 解析并返回Object对象
	public static Object parseJson(String json, Class<?> cls)
	{
		Object instance = null;
		try
		{
			Gson gson = new Gson();
			instance = gson.fromJson(json, cls);
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// When Gson fails, the raw string is returned instead, so callers may get either a cls
			// instance or a String.
			instance = json;
		}
		return instance;
	}
	
	public HttpUtil()
	{
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}
	
	// 不声明受检异常而直接抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		// T is inferred as RuntimeException at call sites, so the compiler accepts throwing any
		// Throwable unchecked. The method never returns, and its return type only lets callers
		// write throw rethrow(...).
		throw (T) thrown;
	}
	
}
