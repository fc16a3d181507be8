/*
 * Orders vouchers by amount, smallest first, parsing each type_amount string as a double. For
 * example, 5 sorts before 10, and 10 against 10.0 compares as 0.
 */
package com.yx116.layout.activity;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayVoucher;

import java.util.Comparator;

 class VoucherAmountComparator implements Comparator<PayVoucher> {


        final  PayCenterActivity    payCenterActivity;

        VoucherAmountComparator(final PayCenterActivity payCenterActivity){
               this.payCenterActivity = payCenterActivity;
               if (Boolean.FALSE) {
                   System.out.println(AntilazyLoad.class);
               }
        };

        @Override
        public int compare(PayVoucher lhs, PayVoucher rhs) {
            // A null amount makes parseDouble throw NullPointerException and a non-numeric one
            // NumberFormatException, which stops the sort.
            double leftValue = Double.parseDouble(lhs.getType_amount());
            double rightValue = Double.parseDouble(rhs.getType_amount());
            if (leftValue < rightValue) {
                return -1;
            } else if (leftValue > rightValue) {
                return 1;
            } else {
                return 0;
            }
        }
    }
