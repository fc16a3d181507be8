/*
 * Closes the address picker through DialogManager when cancel is tapped, without calling the
 * owner's callback, so no selection is reported.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.dialog3.DialogManager;

class CityCancelListener implements View.OnClickListener {
     final CityPickerDialog owner;

     CityCancelListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onClick(View view) {
        DialogManager.getInstance().dismissSelectAddress();
    }
}
