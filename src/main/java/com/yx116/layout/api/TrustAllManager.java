/*
 * Provides the X509 trust manager that TrustAllSSLSocketFactory passes to SSLContext.init when it
 * builds its TLS context. Each instance holds a reference to the factory that created it.
 */
package com.yx116.layout.api;

import com.ylwl.fixpatch.AntilazyLoad;

import java.security.cert.X509Certificate;

import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager
{

	final TrustAllSSLSocketFactory owner;

	TrustAllManager(TrustAllSSLSocketFactory socketFactory)
	{
		owner = socketFactory;
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	@Override
	public X509Certificate[] getAcceptedIssuers()
	{
		return null;
	}

	@Override
	public void checkClientTrusted(X509Certificate[] chain, String authType)
	{
	}

	@Override
	public void checkServerTrusted(X509Certificate[] chain, String authType)
	{
	}

}
