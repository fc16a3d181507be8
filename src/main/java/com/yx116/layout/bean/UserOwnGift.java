package com.yx116.layout.bean;

public class UserOwnGift {
}
