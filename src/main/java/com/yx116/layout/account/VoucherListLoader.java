/*
 * Loads a user's voucher list off the main thread. loadVouchers stores the callback, cancels any
 * unfinished earlier task and starts a RequestTask around VoucherListRequest. That request reads
 * callBack back from this loader when the response arrives.
 */
package com.yx116.layout.account;

import android.content.Context;
import android.os.AsyncTask;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.base.BaseControl;
import com.yx116.layout.base.RequestTask;
import com.yx116.layout.callback.function.ActionCallBack;
import com.yx116.layout.util.DeviceUtils;

/*
 * 代金券列表
 */
public class VoucherListLoader extends BaseControl {
    private RequestTask loadTask;
    ActionCallBack callBack;
    public VoucherListLoader(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }

    /**
     * A null callBack is allowed; VoucherListRequest then shows an overlay message with the
     * voucher count instead of returning data.
     */
    public void loadVouchers( String sid,String userName, ActionCallBack callBack) {
        this.callBack = callBack;
       
        cancelLoad();

        loadTask = new RequestTask(mContext, new VoucherListRequest(this,sid,userName));
        if (DeviceUtils.isHoneycombOrLater()) {
            loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[] {});
        } else {
            loadTask.execute(new Void[] {});
        }
    }

    public void cancelLoad() {
        if (loadTask != null && loadTask.getStatus() != AsyncTask.Status.FINISHED) {
            loadTask.onCancel();
        }
    }
    
    
}
