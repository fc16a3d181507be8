/*
 * Sends a personal-info update for PersonalInfoTask and implements RequestCallBack rather than
 * being a task itself. On failure it shows a toast, and it reports through the manager's callback
 * field: 1 with no payload for success, 2 otherwise. The user name and PersonalInfo are captured
 * at construction, while the context and callback are read from the manager when the response
 * arrives.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.bean.response.ResultWrapper;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.util.ToastUtils;

class PersonalInfoUpdateTask implements RequestCallBack {

    final PersonalInfoTask manager;
    final String userName;
    final PersonalInfo personalInfo;

    PersonalInfoUpdateTask(PersonalInfoTask manager, String userName, PersonalInfo info) {
        this.manager = manager;
        this.userName = userName;
        this.personalInfo = info;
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

            // The whole PersonalInfo object goes to ApiRequests.updatePersonalInfo; any exception
            // there becomes a ResultException with a fixed message.
            ResultWrapper response = ApiRequests.updatePersonalInfo(ResultWrapper.class, userName,
                    personalInfo);

            return response;
        } catch (Exception e) {
            throw new ResultException("个人信息更新失败，请稍后重试！");
        }
    }

    @Override
    public void onResponse(int status, String msg, Object data) {
        if (status == 1) {
            ResultWrapper response = (ResultWrapper) data;
            // Failure means a null response or a state other than "1"; the toast uses msg when it
            // is non-empty, else a fixed update-failure text.
            if (response == null || !response.getState().equals("1")) {
                if (TextUtils.isEmpty(msg)) {
                    ToastUtils.showToastWithDuration(manager.mContext, "个人信息更新失败，请稍后重试！",
                            Toast.LENGTH_SHORT);
                } else {
                    ToastUtils.showToastWithDuration(manager.mContext, msg,
                            Toast.LENGTH_SHORT);
                }
                // A null callback is allowed: the toast still shows and nothing is reported.
                if (manager.callback != null) {
                    manager.callback.onActionResult(2, null);
                }
                return;
            }

            if (manager.callback != null) {
                manager.callback.onActionResult(1, null);
            }
        } else {
            // Statuses other than 1 take the same toast and report-2 path.
            if (TextUtils.isEmpty(msg)) {
                ToastUtils.showToastWithDuration(manager.mContext, "个人信息更新失败，请稍后重试！",
                        Toast.LENGTH_SHORT);
            } else {
                ToastUtils.showToastWithDuration(manager.mContext, msg,
                        Toast.LENGTH_SHORT);
            }
            if (manager.callback != null) {
                manager.callback.onActionResult(2, null);
            }
        }
    }
}
