/*
 * Finishes the date picker's animated close. When the out animation ends, it calls
 * dismissDirectly, the base dismiss that TimePickerDialog.dismiss overrides.
 */
package com.yx116.layout.dialog2;

import android.view.animation.Animation;

class TimeDismissListener implements Animation.AnimationListener {
     final TimePickerDialog owner;

     TimeDismissListener(TimePickerDialog owner) {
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
