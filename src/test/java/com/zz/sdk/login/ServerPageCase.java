package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;

import android.app.Activity;
import android.view.View;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ApiClient;
import com.zz.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The SDK opened on an activity (a PageHost) against the account server's stand-in. */
public abstract class ServerPageCase {

	static final String PHONE = "13812345678";

	AccountServer server;
	Activity activity;
	PageHost host;
	LoadingDialog dialog;

	@Before
	public void openSdk() throws Exception {
		server = new AccountServer(0).start();
		server.setPassword("alice1", "secret1");
		System.setProperty(ApiClient.SERVER_PROPERTY, server.getUrl());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		host = new PageHost(activity);
		dialog = SdkContext.getInstance(activity).getDialog();
		host.show();
	}

	@After
	public void closeServer() {
		server.stop();
		System.clearProperty(ApiClient.SERVER_PROPERTY);
	}

	/** The one page of that type now in the SDK dialog. */
	<T> T page(Class<T> type) {
		return views(dialogRoot(), type).get(0);
	}

	/** Clicks the view showing label and returns the toast that follows (waiting for the server). */
	String click(View root, String label) throws Exception {
		ShadowToast.reset();
		byText(root, label).performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	/** Clicks the view showing label and waits for the server's answer to show expected. */
	void clickExpect(View root, String label, String expected) throws Exception {
		ShadowToast.reset();
		byText(root, label).performClick();
		try {
			waitFor(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
		} catch (AssertionError e) {
			throw new AssertionError("expected " + expected + ", shown " + ShadowToast.getTextOfLatestToast());
		}
	}

	/** From the entry panel to the login page. */
	LoginView loginPage(String account, String password) {
		byText(dialogRoot(), "登录").performClick();
		LoginView login = page(LoginView.class);
		login.accountInput.setText(account);
		login.passwordInput.setText(password);
		return login;
	}

	/** Binds PHONE to alice1 through the server, as the bind-phone page does. */
	void bindAlicesPhone() {
		AccountService phone = AccountService.getInstance(activity);
		phone.sendBindCode("alice1", PHONE);
		phone.bindPhone(server.phone.codeSentTo(PHONE), "alice1", PHONE);
	}
}
