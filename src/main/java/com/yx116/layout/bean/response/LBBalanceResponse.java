package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

/**
 * 牛币（或专属牛币）余额：coin 为余额，coinstate 为 "0" 表示账户已冻结。
 */
public class LBBalanceResponse extends ResultWrapper
{

    /**
     * An int, so it stays 0 if never filled in, the same as an empty balance.
     */
    private int coin;

    private String coinstate;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public LBBalanceResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public int getCoin()
    {
        return coin;
    }

    public String getCoinstate()
    {
        return coinstate;
    }

}
