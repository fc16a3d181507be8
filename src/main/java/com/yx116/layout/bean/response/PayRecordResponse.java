package com.yx116.layout.bean.response;

public class PayRecordResponse extends ResultWrapper {
}
