/*
 * Checks the three buttons of the entry panel that ServerPageCase opens. 登录 and 免费注册 each replace
 * the panel with their page. 快速游戏 gets an account from the server, closes the dialog with
 * resultCode 0 and saves the account and its password.
 */
package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountStore;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** L1: the entry panel's quick play, free register and login buttons. */
@RunWith(RobolectricTestRunner.class)
public class EntryPanelTest extends ServerPageCase {

	@Test
	public void quickPlayRegisterAndLoginButtons() throws Exception {
		byText(dialogRoot(), "登录").performClick();
		assertEquals(1, views(dialogRoot(), LoginView.class).size());
		assertEquals(1, SdkContext.getInstance(activity).state);

		// host.show() brings the entry panel back before each next button is tried.
		host.show();
		byText(dialogRoot(), "免费注册").performClick();
		assertEquals(1, views(dialogRoot(), RegisterView.class).size());

		host.show();
		byText(dialogRoot(), "快速游戏").performClick();
		// The quick-play answer arrives from a background request, so the test waits until the
		// dialog has closed.
		waitFor(() -> !dialog.isShowing());
		assertEquals("快速登录成功", ShadowToast.getTextOfLatestToast());
		assertEquals(0, host.resultCode);
		ApiClient api = ApiClient.getInstance(activity);
		String account = api.getSavedAccount();
		// The saved password must equal the one the server holds for the newly created account.
		assertEquals(server.passwordOf(account), api.getSavedPassword());
		assertTrue(AccountStore.getInstance(activity).containsAccount(account));

	}
}
