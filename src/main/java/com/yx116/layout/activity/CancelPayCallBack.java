package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

 /**
  * Ties a cancel result to the pay screen that was given when it was built.
  */
 class CancelPayCallBack implements  ActionCallBack {

        final  PayCenterActivity    payCenterActivity;

        CancelPayCallBack(final  PayCenterActivity    payCenterActivity){
            this.payCenterActivity = payCenterActivity;
            // Boolean.FALSE unboxes to false, so this block never runs.
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }


        /**
         * Every result, whatever the action, is reported as a cancel. Unlike ConfirmExitCallBack,
         * the screen is not finished here.
         */
        @Override
        public void onActionResult(int action, Object extra) {
            payCenterActivity.callBackCancel();
        }
    }
