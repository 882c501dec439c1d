/*
 * Consumes only the IME Go action by returning true, and starts no login itself; any other action
 * returns false, so the editor handles it as usual.
 */
package com.zz.sdk.login;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class ImeActionListener  implements TextView.OnEditorActionListener {

    final LoginView owner;

    ImeActionListener(LoginView loginView) {
        owner = loginView;
    }


    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return actionId == EditorInfo.IME_ACTION_GO;
    }
}
