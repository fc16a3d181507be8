package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayInfo;

import java.util.ArrayList;

public class PayListInfoResponse extends ResultWrapper {

    // never runs; only keeps a reference to AntilazyLoad in this class
    public PayListInfoResponse() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<PayInfo> getData() {
        return data;
    }

    public void setData(ArrayList<PayInfo> data) {
        this.data = data;
    }

    /**
     * Declared after its accessors, which Java allows; null until setData, and the list is stored
     * without copying.
     */
    private ArrayList<PayInfo> data;

}
