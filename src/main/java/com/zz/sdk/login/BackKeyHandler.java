package com.zz.sdk.login;

import android.view.KeyEvent;
import com.zz.sdk.event.KeyEventHandler;

class BackKeyHandler extends KeyEventHandler {
	final PageHost owner;

	BackKeyHandler(PageHost owner) {
		this.owner = owner;
	}

	@Override
    public Boolean onKeyEvent(int n, KeyEvent keyEvent) {
        // Consumes Back (4) while a top dialog exists. In every other case it returns null instead
        // of false.
        if (n == 4 && this.owner.getTopDialog() != null) {
            return true;
        }
        return null;
    }

}
