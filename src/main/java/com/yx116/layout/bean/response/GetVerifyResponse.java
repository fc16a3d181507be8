package com.yx116.layout.bean.response;

public class GetVerifyResponse extends ResultWrapper {
}
