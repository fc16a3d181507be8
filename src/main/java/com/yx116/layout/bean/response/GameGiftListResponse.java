package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.GameGiftList;

public class GameGiftListResponse extends ResultWrapper
{

    /**
     * Stays null until setData is called; the setter stores the given object as is, with no copy.
     */
    private GameGiftList data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public GameGiftListResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public GameGiftList getData()
    {
        return data;
    }

    public void setData(GameGiftList data)
    {
        this.data = data;
    }

}
