/*
 * Performs the user-info request with the stored user name and password and turns the reply into
 * loader state. On success it fills the loader's PersonalInfo with profile, rank and identity
 * fields and passes that object to the listener with code 1; without a listener it only prompts
 * for real-name verification when the account is unverified. On any failure it shows a toast,
 * using errmsg or a default text, and reports code 2 with null.
 */
package com.yx116.layout.account;

import android.text.TextUtils;
import android.widget.Toast;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.UserInfo;
import com.yx116.layout.bean.response.UserInfoResult;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.data.LoginManager;
import com.yx116.layout.dialog3.DialogManager;
import com.yx116.layout.util.ToastUtils;

class UserInfoRequestCallBack implements RequestCallBack {
    final UserInfo userInfo;
    /**
     * Listener captured at construction; null is allowed and switches success handling to the
     * verification prompt.
     */
    final ActionCallBack callback;
    final UserInfoLoader owner;

    UserInfoRequestCallBack(UserInfoLoader loader, UserInfo userInfo, ActionCallBack callback) {
        owner = loader;
        this.userInfo = userInfo;
        this.callback = callback;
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
            UserInfoResult responseResult = (UserInfoResult) ApiRequests.getUserInfo(
                    UserInfoResult.class, this.userInfo.getUserName(), this.userInfo.getPassword());
            return responseResult;
        } catch (Exception e) {
            // The stack trace is printed before the cause is replaced by a ResultException
            // carrying a fixed load-failed message.
            e.printStackTrace();
            throw new ResultException("数据加载失败");
        }
    }

    @Override
    public void onResponse(int errcode, String errmsg, Object result) {
        if (errcode == 1) {
            UserInfoResult getResult = (UserInfoResult) result;
            // Success needs errcode 1, a non-null reply and state "1"; the other two outcomes
            // share the same toast-and-code-2 handling.
            if (getResult != null && getResult.getState().equals("1")) {
                String bindPhone = getResult.getUser_phone();
                String username = getResult.getUser_name();
                String integral = getResult.getIntegral();
                String experience = getResult.getExperience();
                String vipLevle = getResult.getUser_rank();
                String nextLevlePoints = getResult.getMax_points();
                String rankImage = getResult.getRank_image();
                String iname = getResult.getUser_iname();
                String idcard = getResult.getUser_idcard();
                boolean idVerified = getResult.isIdVerified();
                // Writes into the loader's own PersonalInfo, which already holds the password set
                // in loadUserInfo, so the object passed on carries both.
                owner.mPersonalInfo.setUsername(username);
                owner.mPersonalInfo.setBindPhone(bindPhone);
                owner.mPersonalInfo.setIntegral(integral);
                owner.mPersonalInfo.setExperience(experience);
                owner.mPersonalInfo.setVipLevle(vipLevle);
                owner.mPersonalInfo.setNextLevlePoints(nextLevlePoints);
                owner.mPersonalInfo.setRankImage(rankImage);
                owner.mPersonalInfo.setIdVerified(idVerified);
                owner.mPersonalInfo.setiName(iname);
                owner.mPersonalInfo.setIdcard(idcard);

                // When PersonalInfoController is the listener, the object goes to
                // UserInfoResultCallBack, which copies the fields and continues the chain.
                if (callback != null) {
                    callback.onActionResult(1, owner.mPersonalInfo);
                } else {
                    if (!idVerified) {
                        // The dialog's user name comes from LoginManager's current user, not from
                        // the userInfo this request used.
                        DialogManager.getInstance().showRealNameAuth(owner.mContext, false, null, LoginManager.getUserInfo().getUserName());
                    }
                }
            } else {
                // A null or empty errmsg falls back to the default text.
                if (TextUtils.isEmpty(errmsg))
                    ToastUtils.showToastWithDuration(owner.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
                else
                    ToastUtils.showToastWithDuration(owner.mContext, errmsg, Toast.LENGTH_SHORT);

                if (callback != null) {
                    callback.onActionResult(2, null);
                }
            }
        } else {
            if (TextUtils.isEmpty(errmsg))
                ToastUtils.showToastWithDuration(owner.mContext, "数据加载失败， 请重试！", Toast.LENGTH_SHORT);
            else
                ToastUtils.showToastWithDuration(owner.mContext, errmsg, Toast.LENGTH_SHORT);

            if (callback != null) {
                callback.onActionResult(2, null);
            }
        }
    }

}
