/*
 * Sorts UserInfo objects so that the latest login time comes first, and getLatestUser uses it to
 * pick its entry. Null or blank times become "1000000", and all values are compared as strings.
 */
package com.yx116.layout.data;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserInfo;

import java.util.Comparator;

class UserLoginTimeComparator implements Comparator{

	final UserDao dao;

	UserLoginTimeComparator(UserDao dao){
		this.dao = dao;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public int compareByLastLogin(UserInfo u1, UserInfo u2) {
		int result;
		String time1 = u1.getLastLoginTime();
		// A string holding only spaces is treated like a missing time.
		if(u1.getLastLoginTime() == null || (u1.getLastLoginTime() != null && TextUtils.isEmpty(u1.getLastLoginTime().replaceAll(" ", "")))){
			time1 = "1000000";
		}
		String time2 = u2.getLastLoginTime();
		if(u2.getLastLoginTime() == null || (u2.getLastLoginTime() != null && TextUtils.isEmpty(u2.getLastLoginTime().replaceAll(" ", "")))){
			time2 = "1000000";
		}
		//lastLoginTime order by desc
		result = time2.compareTo(time1);
		
		return result;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareByLastLogin((UserInfo) o1, (UserInfo) o2);
	}

}
