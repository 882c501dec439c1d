package com.zz.sdk.login;

import android.view.KeyEvent;
import com.zz.sdk.event.KeyEventHandler;

class BackKeyHandler extends KeyEventHandler {
	final PageHost owner;

	BackKeyHandler(PageHost owner) {
		this.owner = owner;
	}

	@Override
    public Boolean onKeyEvent(int keyCode, KeyEvent keyEvent) {
        // Consumes Back while a top dialog exists. In every other case it returns null instead
        // of false.
        if (keyCode == KeyEvent.KEYCODE_BACK && this.owner.getTopDialog() != null) {
            return true;
        }
        return null;
    }

}
