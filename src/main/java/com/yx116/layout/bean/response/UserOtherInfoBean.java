/*
 * Plain holder for twelve String profile values of a user, each read and written through its own
 * getter and setter with no checks, parsing or links between fields. Unlike the response types
 * here it does not extend ResultWrapper; UserOtherInfoResult wraps one as its data payload. All
 * fields start null and keep whatever a setter last passed in.
 */
package com.yx116.layout.bean.response;

import com.ylwl.fixpatch.AntilazyLoad;

public class UserOtherInfoBean
{

    private String other_username;

    private String other_nickname;

    private String other_image;

    /**
     * other_birthday is kept as raw text, so any date handling, such as working out an age, must
     * parse it outside this class.
     */
    private String other_birthday;

    private String other_realname;

    private String other_phone;

    private String other_address;

    /**
     * other_province, other_city and other_zone are independent Strings; setting a city does not
     * check or update the province it belongs to.
     */
    private String other_province;

    /**
     * other_localid is stored as text like the rest, so numeric comparisons need parsing by the
     * caller.
     */
    private String other_localid;

    private String other_zone;

    private String other_city;

    private String other_email;

    // never runs; only keeps a reference to AntilazyLoad in this class
    public UserOtherInfoBean()
    {
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * Getters return the stored reference as is, so a getter called before its setter yields null.
     */
    public String getOther_username()
    {
        return other_username;
    }

    public void setOther_username(String other_username)
    {
        this.other_username = other_username;
    }

    public String getOther_nickname()
    {
        return other_nickname;
    }

    public void setOther_nickname(String other_nickname)
    {
        this.other_nickname = other_nickname;
    }

    public String getOther_image()
    {
        return other_image;
    }

    public void setOther_image(String other_image)
    {
        this.other_image = other_image;
    }

    public String getOther_birthday()
    {
        return other_birthday;
    }

    public void setOther_birthday(String other_birthday)
    {
        this.other_birthday = other_birthday;
    }

    public String getOther_realname()
    {
        return other_realname;
    }

    public void setOther_realname(String other_realname)
    {
        this.other_realname = other_realname;
    }

    public String getOther_phone()
    {
        return other_phone;
    }

    public void setOther_phone(String other_phone)
    {
        this.other_phone = other_phone;
    }

    public String getOther_address()
    {
        return other_address;
    }

    public void setOther_address(String other_address)
    {
        this.other_address = other_address;
    }

    public String getOther_province()
    {
        return other_province;
    }

    public void setOther_province(String other_province)
    {
        this.other_province = other_province;
    }

    public String getOther_localid()
    {
        return other_localid;
    }

    public void setOther_localid(String other_localid)
    {
        this.other_localid = other_localid;
    }

    public String getOther_zone()
    {
        return other_zone;
    }

    public void setOther_zone(String other_zone)
    {
        this.other_zone = other_zone;
    }

    public String getOther_city()
    {
        return other_city;
    }

    public void setOther_city(String other_city)
    {
        this.other_city = other_city;
    }

    public String getOther_email()
    {
        return other_email;
    }

    public void setOther_email(String other_email)
    {
        this.other_email = other_email;
    }

}
