/*
 * Sends a click on the quick-login button to EntryView.startQuickLogin, which starts the
 * background login.
 */
package com.zz.sdk.login;

import android.view.View;
import android.view.View.OnClickListener;

class FastLoginClickListener implements OnClickListener {
    final EntryView view;
    FastLoginClickListener(EntryView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.startQuickLogin();
    }
}
