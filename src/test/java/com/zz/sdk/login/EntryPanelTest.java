package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountStore;
import com.zz.sdk.util.ApiClient;
import com.zz.server.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** L1: the entry panel's quick play, free register and login buttons. */
@RunWith(RobolectricTestRunner.class)
public class EntryPanelTest {

	private AccountServer server;
	private Activity activity;

	@Before
	public void setUp() throws Exception {
		server = new AccountServer(0).start();
		System.setProperty(ApiClient.SERVER_PROPERTY, server.getUrl());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiClient.SERVER_PROPERTY);
	}

	@Test
	public void quickPlayRegisterAndLoginButtons() throws Exception {
		PageHost host = new PageHost(activity);
		host.show();
		final LoadingDialog dialog = SdkContext.getInstance(activity).getDialog();

		byText(dialogRoot(), "登录").performClick();
		assertEquals(1, views(dialogRoot(), LoginView.class).size());
		assertEquals(1, SdkContext.getInstance(activity).state);

		host.show();
		byText(dialogRoot(), "免费注册").performClick();
		assertEquals(1, views(dialogRoot(), RegisterView.class).size());

		host.show();
		byText(dialogRoot(), "快速游戏").performClick();
		waitFor(() -> !dialog.isShowing());
		assertEquals("快速登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, host.resultCode);
		ApiClient api = ApiClient.getInstance(activity);
		String account = api.getSavedAccount();
		assertEquals(server.passwordOf(account), api.getSavedPassword());
		assertTrue(AccountStore.getInstance(activity).containsAccount(account));

	}
}
