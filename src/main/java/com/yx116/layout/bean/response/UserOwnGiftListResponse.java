/*
 * Response extending ResultWrapper that carries a list of UserOwnGift entries in data, reached
 * through getData and setData.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserOwnGift;

import java.util.ArrayList;

public class UserOwnGiftListResponse extends ResultWrapper {
    // never runs; only keeps a reference to AntilazyLoad in this class
    public UserOwnGiftListResponse() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<UserOwnGift> getData() {
        return data;
    }

    public void setData(ArrayList<UserOwnGift> data) {
        this.data = data;
    }

    /**
     * Null until setData runs; the getter returns this list itself.
     */
    private ArrayList<UserOwnGift> data;
}
