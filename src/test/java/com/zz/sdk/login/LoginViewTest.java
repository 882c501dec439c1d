/*
 * Drives the login page against the server. It covers the empty-field checks, a wrong and then a
 * right password, the saved-account dropdown with its delete button, a stopped server, and a
 * douqu_ account. A successful login saves the account through ApiClient and AccountStore and sets
 * host.resultCode to 0. For an ordinary account, it also replaces the page with BindPhoneView.
 */
package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zz.sdk.data.AccountStore;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** L2: the login page through the account server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginViewTest extends ServerPageCase {

	/** Opens the login page from the entry panel, as a user does. */
	private LoginView openLogin() {
		// The entry panel's 登录 button, found from the dialog's root view, swaps the login page in.
		byText(dialogRoot(), "登录").performClick();
		return page(LoginView.class);
	}

	/** Types the pair, presses 登录 and waits for the answer's toast. */
	private void login(LoginView page, String account, String password) throws Exception {
		page.accountInput.setText(account);
		page.passwordInput.setText(password);
		click(page, "登录");
	}

	@Test
	public void loginThroughTheServerShowsBindPhone() throws Exception {
		LoginView page = openLogin();
		// With both fields empty, the account check comes first and stops the submit.
		byText(page, "登录").performClick();
		assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
		page.accountInput.setText("alice1");
		byText(page, "登录").performClick();
		assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());

		login(page, "alice1", "wrong12");
		assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
		// After the refusal, the progress dialog is closed again.
		assertFalse(page.progressDialog.isShowing());

		login(page, "alice1", "secret1");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, host.resultCode);
		assertEquals(1, views(dialogRoot(), BindPhoneView.class).size());
		assertEquals("alice1", ApiClient.getInstance(activity).getSavedAccount());
		assertTrue(AccountStore.getInstance(activity).containsAccount("alice1"));
	}

	@Test
	public void savedAccountsArePrefilledListedPickedAndDeleted() throws Exception {
		// Saved in this order, alice1 is the latest account and the one prefilled when the page
		// opens.
		ApiClient.getInstance(activity).saveCredentials("bob", "bobpass");
		ApiClient.getInstance(activity).saveCredentials("alice1", "secret1");
		LoginView page = openLogin();
		assertEquals("alice1", page.getAccount());
		assertEquals("secret1", page.getPassWord());

		// The first ImageButton on the page is the arrow that opens the saved-account dropdown.
		ImageView arrow = views(page, android.widget.ImageButton.class).get(0);
		arrow.performClick();
		assertTrue(page.accountInput.isPopupShowing());
		assertEquals(2, page.accountAdapter.getCount());
		// Idling the main looper lets the popup list settle before a row is selected.
		ShadowLooper.idleMainLooper();
		// Row 1 is bob, the older saved account; completing it fills both the account and the
		// password.
		page.accountInput.setListSelection(1);
		page.accountInput.performCompletion();
		assertEquals("bob", page.getAccount());
		assertEquals("bobpass", page.getPassWord());

		// deleting in the account field clears the password typed for the other account
		page.accountInput.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
		assertEquals("", page.getPassWord());

		// Row 1's view is built straight from the adapter. Its second child is the delete button,
		// which removes bob from the list and from AccountStore.
		LinearLayout row = (LinearLayout) page.accountAdapter.getView(1, null, null);
		row.getChildAt(1).performClick();
		assertEquals(1, page.accountAdapter.getCount());
		assertFalse(AccountStore.getInstance(activity).containsAccount("bob"));
	}

	@Test
	public void failureWithoutServerShowsTheNetworkText() throws Exception {
		// Stopping the server makes the request fail to connect, which has its own text; the
		// dialog stays open and no account is saved.
		server.stop();
		login(openLogin(), "alice1", "secret1");
		assertEquals("连接服务器失败，请稍候重试", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		assertNull(ApiClient.getInstance(activity).getSavedAccount());
	}

	@Test
	public void douquAccountClosesTheDialogAfterLogin() throws Exception {
		// Giving douqu_carol a password on the server makes this prefixed account loginable; it
		// closes the dialog instead of going on to bind phone.
		server.setPassword("douqu_carol", "carol12");
		LoginView page = openLogin();
		login(page, "douqu_carol", "carol12");
		assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
		assertFalse(dialog.isShowing());
		// the login's account is not left behind for the next register page
		byText(page, "新用户注册").performClick();
		assertEquals("", page(RegisterView.class).accountInput.getText().toString());
	}
}
