/*
 * Handles each recharge-record page result for PayRecordDialog and updates the list, paging state
 * and pull-to-refresh layout it shares with the dialog. A layout state of 2 is handled as a
 * refresh: the held records are cleared first and the layout is finished with refreshFinish. Any
 * other state is finished as a load-more. Result code 1 means success with a PayRecordResponse
 * payload; any other code is a failure, which carries a String message on refresh.
 */
package com.yx116.layout.dialog2;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.adapter.PayRecordAdapter;
import com.yx116.layout.bean.PayRecord;
import com.yx116.layout.bean.response.PayRecordResponse;
import com.yx116.layout.callback.function.ActionCallBack;

import java.util.ArrayList;

class PayRecordCallBack implements ActionCallBack {
    final PayRecordDialog owner;
    PayRecordCallBack(PayRecordDialog owner) {
        this.owner = owner;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    @Override
    public void onActionResult(int resultCode, Object obj) {
        if (owner.mBgaRefreshLayout.getState() == 2) {
            // This clearing runs before the result code is checked, so a failed refresh also
            // empties the list.
            owner.records.clear();
            ((PayRecordAdapter) owner.listView.getAdapter()).notifyDataSetChanged();
        }
        if(resultCode == 1){
            //成功
            owner.pageNo ++;

        PayRecordResponse bean = (PayRecordResponse) obj;
        // getTotal is a string, and a non-numeric value makes parseInt throw. Once the records
        // already held reach the server total, load-more is switched off.
        if (owner.records.size() >= Integer.parseInt(bean.getTotal())) {
            owner.hasMore = false;
            owner.listView.setCanLoadMore(false);
        }
        ArrayList<PayRecord> list = bean.getData();
        if (list != null && list.size() > 0) {
            owner.records.addAll(list);
            ((PayRecordAdapter) owner.listView.getAdapter()).notifyDataSetChanged();
        }

        if (owner.mBgaRefreshLayout.getState() == 2) {
            // 0 finishes the layout as a success; the 1 passed in the failure branch below marks a
            // failure.
            owner.mBgaRefreshLayout.refreshFinish(0);
        } else {
            owner.mBgaRefreshLayout.loadmoreFinish(0);
        }
    }else{
            //失败
            if (owner.mBgaRefreshLayout.getState() == 2) {
                owner.mBgaRefreshLayout.refreshFinish(1,(String)obj);
            } else {
                owner.mBgaRefreshLayout.loadmoreFinish(1);
            }
        }
    }
}
