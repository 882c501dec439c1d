package com.zz.sdk.core;

import android.app.Activity;
import android.content.Context;

/**
 * State the SDK's pages share, one per application: the SDK dialog all pages show in, the page
 * state the back key reads, and the values one page hands on to the next.
 */
public class SdkContext {

	private static SdkContext instance;

	private final Context app;
	private Activity activity;
	private LoadingDialog dialog;

	/** The page on show: 1 login or entry, 2 register, 3 change password, 4 forgot password,
	 * 5 reset password, 6 bind phone, 7 agreement. */
	public int state;
	/** Typed values a page keeps while another page shows (register, bind phone). */
	public String pendingAccount;
	public String pendingPassword;
	public String pendingConfirmPassword;
	/** The account and password the change-password page starts from. */
	public String lastAccount;
	public String lastPassword;
	/** The account and code the forgot-password page hands to the reset page. */
	public String account;
	public String password;

	private SdkContext(Context app) {
		this.app = app;
	}

	public static synchronized SdkContext getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) {
			instance = new SdkContext(app);
		}
		// The dialog belongs to an activity: a new activity gets a new dialog.
		if (context instanceof Activity && instance.activity != context) {
			instance.activity = (Activity) context;
			instance.dialog = null;
		}
		return instance;
	}

	/** The one SDK dialog, made on first use for the activity last seen. */
	public synchronized LoadingDialog getDialog() {
		if (dialog == null) {
			dialog = new LoadingDialog(activity != null ? activity : app);
		}
		return dialog;
	}
}
