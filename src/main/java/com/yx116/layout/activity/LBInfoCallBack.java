/*
 * Copies both balances from a PersonalInfo result into the pay center screen's fields and labels,
 * then asks the screen to recheck the balance and closes the progress dialog. Negative values act
 * as flags. For the ordinary balance, -1 marks it frozen and shows 0, while -2 shows 0 without
 * freezing it. For the exclusive balance, -1 or 0 marks it frozen and shows 0, while -2 hides its
 * row.
 */
package com.yx116.layout.activity;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PersonalInfo;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.dialog3.DialogManager;

 class LBInfoCallBack implements ActionCallBack {
        final  PayCenterActivity    payCenterActivity;

        LBInfoCallBack(final  PayCenterActivity    payCenterActivity){
            this.payCenterActivity = payCenterActivity;
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
        @Override
        public void onActionResult(int action, Object extra) {
            // The extra is cast without a check: an extra of another type throws
            // ClassCastException, and a null extra fails at the first getter call, before any
            // field changes.
            PersonalInfo info = (PersonalInfo) extra;
            // 乐币账户冻结 情况
            if (info.getLbBalance() == -1) {
                payCenterActivity.isLBFreeze = true;
                payCenterActivity.mLBBalance = 0;
            }else if(info.getLbBalance() == -2){
                payCenterActivity.isLBFreeze = false;
                payCenterActivity.mLBBalance = 0;
            } else {
                payCenterActivity.isLBFreeze = false;
                payCenterActivity.mLBBalance = info.getLbBalance();
            }
            // The label shows the stored value, so both flag cases display 0 and never the raw -1
            // or -2.
            payCenterActivity.lbBalanceText.setText(payCenterActivity.mLBBalance + "");

            // 专属乐币
            if (info.getZslbBalance() == -1 || info.getZslbBalance() == 0) {
                //乐币账户冻结
                payCenterActivity.isZSLBFreeze = true;
                // A real zero exclusive balance takes this branch too, so it is marked frozen just
                // like -1.
                payCenterActivity.mZSLBBalance = 0;
                payCenterActivity.lbOtherText.setText(payCenterActivity.mZSLBBalance+"");
                payCenterActivity.lbExlusiveLayout.setVisibility(View.VISIBLE);
            }else if(info.getZslbBalance() == -2){
                // For -2 only the row is hidden. isZSLBFreeze, mZSLBBalance and the label keep
                // their earlier values, unlike the ordinary balance, which is always reset.
                payCenterActivity.lbExlusiveLayout.setVisibility(View.GONE);
            }else {
                payCenterActivity.isZSLBFreeze = false;
                payCenterActivity.mZSLBBalance = info.getZslbBalance();
                payCenterActivity.lbOtherText.setText(payCenterActivity.mZSLBBalance+"");
                payCenterActivity.lbExlusiveLayout.setVisibility(View.VISIBLE);
            }
            // checkBalance runs only after both balances and freeze flags are set, so it sees this
            // result's values.
            payCenterActivity.checkBalance();
            DialogManager.getInstance().dismissProgress();
        }
    }
