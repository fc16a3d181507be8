/*
 * Orders NameValuePairs by name using String.compareTo. For example, "appid" precedes "sign", and
 * a null name on either side throws NullPointerException.
 */
package com.yx116.layout.api;

import com.ylwl.fixpatch.AntilazyLoad;

import java.util.Comparator;

import org.apache.http.NameValuePair;

final class SortedParamComparator implements Comparator<NameValuePair>
{

	SortedParamComparator()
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
