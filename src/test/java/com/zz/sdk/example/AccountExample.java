package com.zz.sdk.example;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.login.PageHost;
import com.zz.server.AccountServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Opens the account SDK on an activity the way a game does, with the account server's stand-in
 * running on this machine, and prints what the SDK dialog shows.
 * Run: mvn -q test -Dtest=AccountExample -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class AccountExample {

	@Test
	public void openTheSdk() throws Exception {
		AccountServer server = new AccountServer(0).start();
		System.setProperty("zz.sdk.server", server.getUrl());
		try {
			Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

			// the caller's part: a host for the activity, which opens the entry panel
			PageHost host = new PageHost(activity);
			host.show();

			View root = SdkContext.getInstance(activity).getDialog().getWindow().getDecorView();
			System.out.println("Account SDK dialog (server " + server.getUrl() + "):");
			print(root, "  ");
		} finally {
			server.stop();
			System.clearProperty("zz.sdk.server");
		}
	}

	private static void print(View v, String indent) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView) {
			TextView t = (TextView) v;
			String text = t.getText().length() > 0 || !(t instanceof EditText) ? t.getText().toString()
					: "(" + t.getHint() + ")";
			System.out.println(indent + v.getClass().getSimpleName() + ": " + text);
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				print(((ViewGroup) v).getChildAt(i), indent);
			}
		}
	}
}
