/*
 * Extends Apache's SSLSocketFactory so that its sockets come from a TLS SSLContext built in the
 * constructor with a TrustAllManager. It also offers a static builder for the HttpClient that
 * HttpUtil uses. Both createSocket overrides delegate to that context's socket factory.
 * createHttpClient registers the library's default SSL socket factory, not an instance of this
 * class.
 */
package com.yx116.layout.api;

import com.ylwl.fixpatch.AntilazyLoad;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

public class TrustAllSSLSocketFactory extends SSLSocketFactory
{
	SSLContext	sslContext;

	public TrustAllSSLSocketFactory(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
		super(truststore);
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
		sslContext = SSLContext.getInstance("TLS");
		X509TrustManager tm = new TrustAllManager(this);
		// Passing null key managers and a null random source makes init fall back to its defaults.
		sslContext.init(null, new TrustManager[] { tm }, null);
	}

	@Override
	public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
		// Layers TLS over an already-connected socket. autoClose decides whether closing the TLS
		// socket also closes the underlying one.
		return sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
	}

	@Override
	public Socket createSocket() throws IOException {
		return sslContext.getSocketFactory().createSocket();
	}

	/**
	 * 创建一个支持Https请求的<code>HttpClient</code>实例。
	 */
	public static HttpClient createHttpClient()
	{
		try
		{
			// 使用系统默认的证书校验与主机名校验
			SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();

			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);

			SchemeRegistry registry = new SchemeRegistry();
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", sf, 443));

			// A thread-safe connection manager lets the returned client be shared across threads.
			// Both schemes use the same HTTP/1.1, UTF-8 params.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params, registry);

			return new DefaultHttpClient(ccm, params);
		}
		catch (Exception e)
		{
			// Any failure while building falls back to a DefaultHttpClient with library defaults.
			// Callers still get a client, but without the settings above.
			return new DefaultHttpClient();
		}
	}

}
