/*
 * Fills both the account and password fields from the chosen suggestion row: the clicked position
 * is passed to the view's accountAdapter, which supplies both strings for that row.
 */
package com.zz.sdk.login;

import android.view.View;
import android.widget.AdapterView;

class AccountSuggestionClickListener  implements AdapterView.OnItemClickListener {

    final LoginView owner;

    AccountSuggestionClickListener(LoginView loginView) {
        owner = loginView;
    }

    public void onItemClick(AdapterView adapterView, View view, int position, long id)
    {
        owner.accountInput.setText(owner.accountAdapter.getAccountAt(position));
        owner.passwordInput.setText(owner.accountAdapter.getPasswordAt(position));
    }

}
