/*
 * Opens the dialer prefilled with the DialogView's service phone text as a tel: URI. ACTION_DIAL
 * only fills in the number, and the user still places the call.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The service phone row opens the dialer with the number shown.
 */
class ServicePhoneClickListener implements View.OnClickListener {

    final DialogView dialogView;
    final Context context;

    ServicePhoneClickListener(DialogView dialogView, Context context) {
        this.dialogView = dialogView;
        this.context = context;
    }

    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_DIAL,
                Uri.parse("tel:" + dialogView.servicePhone.getText()));
        // NEW_TASK lets the start work when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
