/*
 * Finishes the picker's animated close. When the out animation ends, it calls dismissDirectly, the
 * base dismiss that CityPickerDialog.dismiss overrides.
 */
package com.yx116.layout.dialog2;

import android.view.animation.Animation;

class CityDismissListener implements Animation.AnimationListener {
     final CityPickerDialog owner;

     CityDismissListener(CityPickerDialog owner) {
         this.owner = owner;
     }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        owner.dismissDirectly();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
