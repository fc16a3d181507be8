/*
 * On confirm, passes the time wheel's getTime result to the date callback when one was given, then
 * closes the picker through DialogManager.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.dialog3.DialogManager;

class TimeConfirmListener implements View.OnClickListener {
     final TimePickerDialog owner;

     TimeConfirmListener(TimePickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onClick(View view) {
        if (owner.mSelectDataCallBack != null) {
            owner.mSelectDataCallBack.onSelectDataResult(owner.timeWheel.getTime());
        }
        DialogManager.getInstance().dismissSelectData();
    }
}
