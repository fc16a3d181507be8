package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GiftDetail;

public class GiftKeyResponse extends ResultWrapper
{
    /**
     * Null until set; getData returns the stored GiftDetail reference itself, not a copy.
     */
    private GiftDetail data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public GiftKeyResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GiftDetail getData()
    {
        return data;
    }

    public void setData(GiftDetail data)
    {
        this.data = data;
    }

}
