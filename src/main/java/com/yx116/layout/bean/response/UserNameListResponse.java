/*
 * Response extending ResultWrapper that carries a list of UserName entries under userData rather
 * than data, through a plain getter and setter.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.bean.UserName;

import java.util.ArrayList;

public class UserNameListResponse extends ResultWrapper {

    // never runs; only keeps a reference to AntilazyLoad in this class
    public UserNameListResponse() {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    public ArrayList<UserName> getUserData() {
        return userData;
    }

    public void setUserData(ArrayList<UserName> userData) {
        this.userData = userData;
    }

    /**
     * Null until setUserData; getUserData returns this same list.
     */
    private ArrayList<UserName> userData;
}
