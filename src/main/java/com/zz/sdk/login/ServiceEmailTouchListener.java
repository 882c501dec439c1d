/*
 * On the touch's release, builds a mailto: URI from the DialogView's service email text and hands
 * it to a mail app through ACTION_SENDTO.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

/**
 * The service email row starts a mail to the address shown when the touch ends.
 */
class ServiceEmailTouchListener implements View.OnTouchListener {

    final DialogView dialogView;
    final Context context;

    ServiceEmailTouchListener(DialogView dialogView, Context context) {
        this.dialogView = dialogView;
        this.context = context;
    }

    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + dialogView.serviceEmail.getText()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // Every touch event is consumed, so the row's own click and press handling never runs;
        // only ACTION_UP starts the mail.
        return true;
    }
}
