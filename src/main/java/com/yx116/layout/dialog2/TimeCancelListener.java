/*
 * Closes the date picker through DialogManager on cancel, without calling the owner's callback, so
 * no date is reported.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.dialog3.DialogManager;

class TimeCancelListener implements View.OnClickListener {
     final TimePickerDialog owner;

     TimeCancelListener(TimePickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().dismissSelectData();
    }
}
