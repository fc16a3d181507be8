package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

public class UserOtherInfoResult extends ResultWrapper
{

    /**
     * Null until setData is called; the bean is stored by reference, so later edits to it show
     * here.
     */
    private UserOtherInfoBean data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public UserOtherInfoResult()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public UserOtherInfoBean getData()
    {
        return data;
    }

    public void setData(UserOtherInfoBean data)
    {
        this.data = data;
    }

}
