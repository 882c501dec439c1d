package com.zz.sdk.login;

import android.view.KeyEvent;
import android.view.View;

class ClearPasswordKeyListener implements View.OnKeyListener {


    final LoginView owner;



    ClearPasswordKeyListener(LoginView loginView) {
        owner = loginView;
    }

    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Acts only on key-down of DEL. It always returns false, so the field still
        // deletes the character.
        if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
            return  false;
        if (keyCode != KeyEvent.KEYCODE_DEL)
            return  false;
        if (owner.passwordInput != null) {
            owner.passwordInput.setText("");
        }
        return false;
    }
}
