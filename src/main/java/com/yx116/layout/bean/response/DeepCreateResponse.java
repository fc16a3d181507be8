package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 深度（聚合）渠道下单的结果；只用到公共的 state 和 errcMsg。
 */
public class DeepCreateResponse extends ResultWrapper
{

    // never runs; only keeps a reference to AntilazyLoad in this class
    public DeepCreateResponse()
    {
        // Boolean.FALSE unboxes to false at runtime, so the print is never reached.
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

}
