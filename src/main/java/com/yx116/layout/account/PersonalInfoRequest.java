/*
 * Fetches profile details for one user id and copies them into the loader's PersonalInfo, passing
 * an empty string as the call's third argument. Success means task state 1, response state 1 and
 * non-null data; it reports 1 with the filled object. Every other outcome reports 2 with null to a
 * non-null callback. Any exception from the call becomes a ResultException with a fixed message.
 */
package com.yx116.layout.account;

import android.text.TextUtils;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.UserOtherInfoResult;
import com.yx116.layout.callback.function.RequestCallBack;

class PersonalInfoRequest implements RequestCallBack {

	final String userId;
	final PersonalInfoLoader loader;
	
	PersonalInfoRequest(PersonalInfoLoader loader, String userId){
		this.loader = loader;
		this.userId = userId;
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}
	
	@Override
	public void onPreExecute() {
		
	}

	@Override
	public Object doInBackground() throws ResultException {
		try {
			return ApiRequests.getUserOtherInfo(UserOtherInfoResult.class, userId, "");
		} catch (Exception e) {
			throw new ResultException("网络请求失败，请稍后重试");
		}
	}

	@Override
	public void onResponse(int state, String message, Object result) {
		if (state == 1) {
			UserOtherInfoResult response = (UserOtherInfoResult) result;
			if (response != null && response.getState().equals("1")) {
				if(response.getData() != null){
					String nickName = response.getData().getOther_nickname();
					// A null or empty nickname is replaced by a fixed default, so the profile
					// always carries a display name.
					if (TextUtils.isEmpty(nickName)) {
						nickName = "116玩家昵称";

					}
					String cityId =response.getData().getOther_localid();
					if (TextUtils.isEmpty(cityId)) {
						// A missing city id falls back to the literal 1-1-1.
						cityId = "1-1-1";
					}
					String other_image = response.getData().getOther_image();
					// An image value of "0" leaves the image URL unset on the fresh PersonalInfo.
					// Any other value, null included, is stored as is.
					if(!"0".equals(other_image)){
						loader.mPersonalInfo.setImageUrl(other_image);
					}
					
					loader.mPersonalInfo.setUserIName(nickName);
					loader.mPersonalInfo.setCityiId(cityId);
					// The remaining fields are copied as returned with no defaults, so they may be
					// null or empty.
					loader.mPersonalInfo.setAddress(response.getData().getOther_address());
					loader.mPersonalInfo.setBirthday(response.getData().getOther_birthday());
					loader.mPersonalInfo.setPhone(response.getData().getOther_phone());
					loader.mPersonalInfo.setRealName(response.getData().getOther_realname());
					loader.mPersonalInfo.setProvince(response.getData().getOther_province());
					loader.mPersonalInfo.setCity(response.getData().getOther_city());
					loader.mPersonalInfo.setZone(response.getData().getOther_zone());
					loader.mPersonalInfo.setEmail(response.getData().getOther_email());
					
					
					if (loader.callBack != null) {
						loader.callBack.onActionResult(1,loader.mPersonalInfo);
					}
					
				}else if (loader.callBack != null) {
					loader.callBack.onActionResult(2, null);
				}
			} else if (loader.callBack != null) {
				loader.callBack.onActionResult(2, null);
			}
		} else {
			if (loader.callBack != null) {
				loader.callBack.onActionResult(2, null);
			}
		}
		
	}

}
