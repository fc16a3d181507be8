/*
 * Starts the user-info request for a UserInfo and keeps a PersonalInfo that
 * UserInfoRequestCallBack fills and passes to the listener.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/**
 * 获取个人中心用户信息
 * @Title: UserInfoLoader.java
 */

public class UserInfoLoader extends BaseControl {
    private UserInfo userInfo;
    private ActionCallBack callback;
	private RequestTask task;

    /**
     * Created on the first load only and kept across later calls on this loader, so its password
     * comes from the first UserInfo; PersonalInfoController makes a new loader per load, so it
     * always gets a fresh one.
     */
    PersonalInfo mPersonalInfo;

    public UserInfoLoader(Context context) {
		super(context);
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
	}

	public void loadUserInfo(UserInfo userInfo, ActionCallBack callback) {
        this.userInfo = userInfo;
        this.callback = callback;

        if (mPersonalInfo == null) {
            mPersonalInfo = new PersonalInfo();
            mPersonalInfo.setPassword(this.userInfo.getPassword());
        }
		cancelTask();
		// The listener goes into the request callback itself, not a field read later, so each task
		// reports to the listener it was started with.
		task = new RequestTask(mContext, new UserInfoRequestCallBack(this, userInfo, callback));
		if (DeviceUtils.isHoneycombOrLater()) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} else {
			task.execute();
		}
	}

	public void cancelTask() {
		if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
			task.onCancel();
		}
	}


}
