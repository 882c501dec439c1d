/*
 * Deletes one account row. The account is removed from AccountStore, then the entry at the
 * captured position is dropped from the adapter's list and the adapter is notified so rows are
 * rebuilt with their new positions.
 */
package com.zz.sdk.login;

import android.view.View;

import com.zz.sdk.data.AccountStore;

class DeleteClickListener implements View.OnClickListener {

    final AccountAdapter adapter;
    final int position;

    DeleteClickListener(AccountAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Object item = adapter.getItem(position);
        // A null entry or null name skips the store removal, but the list entry is still removed
        // below.
        if (item instanceof AccountItem) {
            String acct = ((AccountItem) item).account;
            if (acct != null) {
                AccountStore.getInstance(adapter.context).removeAccount(acct);
            }
        }
        adapter.items.remove(position);
        adapter.notifyDataSetChanged();
    }

}
