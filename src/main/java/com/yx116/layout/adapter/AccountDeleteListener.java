/*
 * Deletes one account when clicked: it removes the account from the stored user data by account
 * name, then drops it from the adapter's list and refreshes the list.
 */
package com.yx116.layout.adapter;

import android.view.View;

import com.ylwl.fixpatch.AntilazyLoad;
import com.yx116.layout.data.UserDao;

/**
 * 删除账号的监听器
 */
class AccountDeleteListener implements View.OnClickListener {
    
    final AccountAdapter adapter;
    final int position;
    
    AccountDeleteListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
    }
    
    @Override
    public void onClick(View v) {
        UserDao dao = new UserDao(adapter.mContext);
        // The account is read before the list entry is removed; reversing these steps would delete
        // the next entry's account, or fail at the last index.
        dao.deleteUser(adapter.list.get(position).getAccount());
        dao.close();

        adapter.list.remove(position);
        adapter.notifyDataSetChanged();
    }
}
