/*
 * Opens the account suggestion list when the wider area around the arrow button is clicked.
 */
package com.zz.sdk.login;

import android.view.View;

class DropDownClickListener implements View.OnClickListener{


    final LoginView owner;

    DropDownClickListener(LoginView loginView) {
        owner = loginView;
    }

    public void onClick(View view) {
        owner.accountInput.showDropDown();
    }
}
