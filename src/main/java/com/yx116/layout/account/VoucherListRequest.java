/*
 * Performs the voucher list call for VoucherListLoader and delivers the result in one of two ways.
 * With a callback, success passes the data list with state 1. With no callback, a non-empty list
 * shows an overlay message that includes its size. Any exception from the call becomes a
 * ResultException with a fixed message.
 */
package com.yx116.layout.account;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.api.ApiRequests;
import com.yx116.layout.base.ResultException;
import com.yx116.layout.bean.response.VoucherResponse;
import com.yx116.layout.callback.function.RequestCallBack;
import com.yx116.layout.dialog3.WindowOverlayManager;

class VoucherListRequest implements RequestCallBack {

    final String sid;
    final String userName;
    final VoucherListLoader loader;

    VoucherListRequest(VoucherListLoader loader,String sid, String userName) {
        this.loader = loader;
        this.sid= sid;
        this.userName = userName;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onPreExecute() {
      
    }

    @Override
    public Object doInBackground() throws ResultException {
        try {
            return ApiRequests.getUserVoucher(VoucherResponse.class, sid, userName);

        } catch (Exception e) {
            throw new ResultException("代金券列表获取失败, 请稍后重试!");
        }
    }

    @Override
    public void onResponse(int state, String message, Object result) {
        if (state == 1) {
            VoucherResponse response = (VoucherResponse) result;
            if (response != null && response.getState().equals("1")) {
            	// The failure paths below also report state 1, with null data, so a callback has
            	// to test the data for null rather than rely on the state.
            	if(loader.callBack != null){
            		loader.callBack.onActionResult(1, response.getData());
            	}else{
            		// An empty list shows nothing; with three vouchers, the message embeds the
            		// number 3.
            		if (response.getData().size()<1) {
            			return;
                    }
                    WindowOverlayManager.getInstance().showMessageView(loader.mContext, "您有" + response.getData().size() + "张代币券");
            	}
            } else if (loader.callBack != null) {
                loader.callBack.onActionResult(1, null);
            }
        } else {
            if (loader.callBack != null) {
                loader.callBack.onActionResult(1, null);
            }
        }
    }

}
