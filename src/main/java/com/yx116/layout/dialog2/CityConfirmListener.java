/*
 * On confirm, fixes the current code as the confirmed one and passes the address text and that
 * code to the callback. Then it closes the picker through DialogManager.
 */
package com.yx116.layout.dialog2;

import android.view.View;

import com.yx116.layout.dialog3.DialogManager;

class CityConfirmListener implements View.OnClickListener {
     final CityPickerDialog owner;

     CityConfirmListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onClick(View view) {
        owner.confirmedCode = owner.currentCode;
        // A null callback is allowed; the picker then just closes without reporting.
        if (owner.mSelectAddressCallBack != null) {
            owner.mSelectAddressCallBack.onSelectAddressResult(owner.selectedAddressText, owner.confirmedCode);
        }
        DialogManager.getInstance().dismissSelectAddress();
    }
}
