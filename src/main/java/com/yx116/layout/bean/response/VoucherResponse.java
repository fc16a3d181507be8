/*
 * Response extending ResultWrapper that carries a list of PayVoucher entries in data, reached
 * through a plain getter and setter.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayVoucher;

import java.util.ArrayList;

public class VoucherResponse extends ResultWrapper
{

    /**
     * Null until setData; getData returns this same list.
     */
    private ArrayList<PayVoucher> data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public VoucherResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<PayVoucher> getData()
    {
        return data;
    }

    public void setData(ArrayList<PayVoucher> data)
    {
        this.data = data;
    }

}
