/*
 * Handles key events on a dialog by acting on Back presses according to the shared SdkContext
 * state. In state 1 it counts presses toward leaving the game. In state 6 it closes the shared
 * LoadingDialog. In states 2, 3, 4, 5 and 7 it shows a fresh view in that same dialog. The press
 * count is stored on the PageHost owner, so it carries over between calls. Every path returns
 * false, so the event is never reported as consumed.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

class BackKeyListener implements DialogInterface.OnKeyListener {
	/**
	 * Supplies backPressCount, exitGame and the host passed into each new view.
	 */
	final PageHost owner;
	final Context context;

	BackKeyListener(PageHost owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	@Override
	public boolean onKey(DialogInterface dialogInterface, int keyCode,
			KeyEvent event) {
        // Only ACTION_DOWN with KEYCODE_BACK counts, so one press is not counted twice
        // through its ACTION_UP.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
            // In state 1 the first press shows a toast and the second dismisses the dialog and
            // exits. For example, a count going 0→1 gives the toast and 1→2 exits. At 3 or more
            // neither branch matches and nothing happens.
            if (SdkContext.getInstance(this.context).state == 1) {
                this.owner.backPressCount++;
                if (this.owner.backPressCount == 1) {
                    Toast.makeText(this.context, "\u518d\u6309\u4e00\u6b21\u9000\u51fa", Toast.LENGTH_SHORT).show();
                } else if (this.owner.backPressCount == 2) {
                	SdkContext.getInstance(this.context).getDialog().dismiss();
                    this.owner.exitGame();
                }
            } else if (SdkContext.getInstance(this.context).state == 2) {
                String lastLoginName = ApiClient.getInstance(this.context).getLastLoginName();
                // A saved name that is null or empty ("") gives false, which selects EntryView. A
                // name such as "abc" selects LoginView.
                boolean needAutoLogin = lastLoginName != null && lastLoginName.length() > 0;
                LinearLayout view = needAutoLogin ? new LoginView(this.context, false, this.owner) : new EntryView(this.context, this.owner);
                LoadingDialog dialog = SdkContext.getInstance(this.context).getDialog();
                dialog.show();
                dialog.setContentView(view);
                // Clearing FLAG_ALT_FOCUSABLE_IM lets the soft keyboard appear for edit
                // fields in the new view.
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                // Being non-cancelable, the dialog is not closed by Back on its own, so Back keeps
                // coming back to this listener.
                dialog.setCancelable(false);
            } else if (SdkContext.getInstance(this.context).state == 3) {
                // States 3 and 4 both rebuild a LoginView with the same false argument as state 2.
                LoginView view = new LoginView(this.context, false, this.owner);
                LoadingDialog dialog = SdkContext.getInstance(this.context).getDialog();
                dialog.show();
                dialog.setContentView(view);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
            } else if (SdkContext.getInstance(this.context).state == 4) {
                LoginView view = new LoginView(this.context, false, this.owner);
                LoadingDialog dialog = SdkContext.getInstance(this.context).getDialog();
                dialog.show();
                dialog.setContentView(view);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
            } else if (SdkContext.getInstance(this.context).state == 5) {
                // State 5 shows a DialogView set up the same way as the other views.
                DialogView view = new DialogView(this.context, this.owner);
                LoadingDialog dialog = SdkContext.getInstance(this.context).getDialog();
                dialog.show();
                dialog.setContentView(view);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
            } else if (SdkContext.getInstance(this.context).state == 6) {
            	// State 6 only closes the dialog and puts no new view in it.
            	SdkContext.getInstance(this.context).getDialog().dismiss();
            } else if (SdkContext.getInstance(this.context).state == 7) {
                // State 7 shows a RegisterView. Any state not listed falls through and does
                // nothing.
                RegisterView view = new RegisterView(this.context, this.owner);
                LoadingDialog dialog = SdkContext.getInstance(this.context).getDialog();
                dialog.show();
                dialog.setContentView(view);
                dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                dialog.setCancelable(false);
            }
        }

		return false;
	}

}
