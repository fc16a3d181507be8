package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.PayRecord;

import java.util.ArrayList;

/**
 * 一页充值记录：total 为记录总数（数字文本），data 为本页记录。
 */
public class PayRecordResponse extends ResultWrapper
{

    /**
     * Text, not a number, so parse it before any arithmetic. It counts all records, not just the
     * ones in this page's data.
     */
    private String total;

    private ArrayList<PayRecord> data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public PayRecordResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getTotal()
    {
        return total;
    }

    public ArrayList<PayRecord> getData()
    {
        return data;
    }

}
