package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 服务器返回的公共字段，所有响应类的基类：state 为 "1" 表示成功，errcMsg 为提示信息，
 * 带有 error_code 即表示失败。各响应的 data 由子类按各自的类型声明。
 */
public class ResultWrapper
{

    /**
     * Compare as "1".equals(getState()), which also handles a null state without throwing.
     */
    private String state;

    private String errcMsg;

    /**
     * Its presence alone marks a failure, whatever state says.
     */
    private String error_code;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public ResultWrapper()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public String getState()
    {
        return state;
    }

    public String getErrcMsg()
    {
        return errcMsg;
    }

    public String getError_code()
    {
        return error_code;
    }

}
