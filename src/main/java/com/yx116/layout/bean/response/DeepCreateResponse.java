package com.yx116.layout.bean.response;

public class DeepCreateResponse extends ResultWrapper {
}
