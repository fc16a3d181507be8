package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 发送手机验证码的结果；只用到公共的 state 和 errcMsg。
 */
public class GetVerifyResponse extends ResultWrapper
{

    // never runs; only keeps a reference to AntilazyLoad in this class
    public GetVerifyResponse()
    {
        // Boolean.FALSE unboxes to false at runtime, so the print is never reached.
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

}
