package com.yx116.layout.bean.response.pay;

import com.yx116.layout.bean.response.ResultWrapper;

public class SFTPayParamsResponse extends ResultWrapper {
}
