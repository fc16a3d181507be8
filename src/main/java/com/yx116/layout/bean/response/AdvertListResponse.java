/*
 * Response extending ResultWrapper that carries a list of Carousel items in data through a plain
 * getter and setter.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.Carousel;

import java.util.List;

public class AdvertListResponse extends ResultWrapper
{

    
    /**
     * Stays null until setData; getData returns this same list object.
     */
    private List<Carousel> data;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public AdvertListResponse()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    public List<Carousel> getData()
    {
        return data;
    }

    public void setData(List<Carousel> data)
    {
        this.data = data;
    }

}
