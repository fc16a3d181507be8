/*
 * Reports any action result to the pay center screen as a cancel, after first finishing that
 * screen. The action code and the extra are both ignored.
 */
package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.callback.function.ActionCallBack;

 class ConfirmExitCallBack implements ActionCallBack {

        final    PayCenterActivity payCenterActivity;

        ConfirmExitCallBack(final PayCenterActivity payCenterActivity){
               this.payCenterActivity = payCenterActivity;
               if (Boolean.FALSE) {
                   System.out.println(AntilazyLoad.class);
               }
        }
        @Override
        public void onActionResult(int action, Object extra) {
            // Finishing comes before the cancel report, so the screen is already closing when
            // callBackCancel runs.
            payCenterActivity.finish();
            payCenterActivity.callBackCancel();
        }
    }
