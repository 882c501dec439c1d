/*
 * Opens the account field's suggestion list when the small arrow button inside the drop-down area
 * is clicked.
 */
package com.zz.sdk.login;

import android.view.View;

class DropDownButtonClickListener   implements View.OnClickListener{

    final LoginView owner;

    DropDownButtonClickListener(LoginView owner) {
        this.owner = owner;
    }

    public void onClick(View view) {
        owner.accountInput.showDropDown();
    }
}
