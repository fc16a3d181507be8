/*
 * Orders parameters by name with case-sensitive String.compareTo. For example, "Sign" sorts before
 * "appid", and equal names compare as 0.
 */
package com.yx116.layout.api;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class ParamNameComparator implements Comparator<NameValuePair>
{

	ParamNameComparator()
	{
		if (Boolean.FALSE.booleanValue())
		{
			System.out.println(AntilazyLoad.class);
		}
	}

	public int compare(NameValuePair lhs, NameValuePair rhs)
	{
		return lhs.getName().compareTo(rhs.getName());
	}

}
