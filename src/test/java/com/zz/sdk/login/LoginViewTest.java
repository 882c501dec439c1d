package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L2: the login page through the account server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewTest {

	private AccountServer server;
	private Activity activity;
	private PageHost host;
	private LoadingDialog dialog;

	@Before
	public void setUp() throws Exception {
		server = new AccountServer(0).start();
		server.setPassword("alice", "secret1");
		System.setProperty(ApiClient.SERVER_PROPERTY, server.getUrl());
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		host = new PageHost(activity);
		dialog = SdkContext.getInstance(activity).getDialog();
	}

	@After
	public void tearDown() {
		server.stop();
		System.clearProperty(ApiClient.SERVER_PROPERTY);
	}

	/** Opens the login page from the entry panel, as a user does. */
	private LoginView openLogin() {
		host.show();
		byText(dialogRoot(), "登录").performClick();
		return views(dialogRoot(), LoginView.class).get(0);
	}

	/** Types the pair, presses 登录 and waits for the answer's toast. */
	private void login(LoginView page, String account, String password) throws Exception {
		page.accountInput.setText(account);
		page.passwordInput.setText(password);
		ShadowToast.reset();
		byText(page, "登录").performClick();
		waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	public void loginThroughTheServerShowsBindPhone() throws Exception {
		LoginView page = openLogin();
		byText(page, "登录").performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		page.accountInput.setText("alice");
		byText(page, "登录").performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		login(page, "alice", "wrong12");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(page.progressDialog.isShowing());

		login(page, "alice", "secret1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, host.resultCode);
		assertEquals(1, views(dialogRoot(), BindPhoneView.class).size());
		assertEquals("alice", ApiClient.getInstance(activity).getSavedAccount());
		assertTrue(AccountStore.getInstance(activity).containsAccount("alice"));
	}

	@Test
	public void savedAccountsArePrefilledListedPickedAndDeleted() throws Exception {
		ApiClient.getInstance(activity).saveCredentials("bob", "bobpass");
		ApiClient.getInstance(activity).saveCredentials("alice", "secret1");
		LoginView page = openLogin();
		assertEquals("alice", page.getAccount());
		assertEquals("secret1", page.getPassWord());

		ImageView arrow = views(page, android.widget.ImageButton.class).get(0);
		arrow.performClick();
		assertTrue(page.accountInput.isPopupShowing());
		assertEquals(2, page.accountAdapter.getCount());
		ShadowLooper.idleMainLooper();
		page.accountInput.setListSelection(1);
		page.accountInput.performCompletion();
		assertEquals("bob", page.getAccount());
		assertEquals("bobpass", page.getPassWord());

		// deleting in the account field clears the password typed for the other account
		page.accountInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", page.getPassWord());

		LinearLayout row = (LinearLayout) page.accountAdapter.getView(1, null, null);
		row.getChildAt(1).performClick();
		assertEquals(1, page.accountAdapter.getCount());
		assertFalse(AccountStore.getInstance(activity).containsAccount("bob"));
	}

	@Test
	public void failureWithoutServerShowsTheNetworkText() throws Exception {
		server.stop();
		login(openLogin(), "alice", "secret1");
		assertEquals("连接服务器失败，请稍候重试", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertNull(ApiClient.getInstance(activity).getSavedAccount());
	}

	@Test
	public void douquAccountClosesTheDialogAfterLogin() throws Exception {
		server.setPassword("douqu_carol", "carol12");
		login(openLogin(), "douqu_carol", "carol12");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
	}
}
