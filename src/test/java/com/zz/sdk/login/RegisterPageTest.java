/*
 * Tests registering from the entry panel. A valid form creates the account on the server, saves
 * it, sets resultCode 0 and closes the dialog. The agreement page (state 7) keeps the typed values
 * for the way back, and the back arrow then returns to the entry panel. Each field check, and the
 * server's refusal of a taken name, shows its own toast.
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
import android.widget.ImageButton;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L3: registering from the entry panel through the account server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RegisterPageTest extends ServerPageCase {

	/**
	 * Opens the register page from the entry panel's 免费注册 button.
	 */
	private RegisterView openRegister() {
		byText(dialogRoot(), "免费注册").performClick();
		return page(RegisterView.class);
	}

	/**
	 * Fills the three fields without submitting, so callers can set up any mix of values.
	 */
	private static void type(RegisterView page, String account, String password, String confirm) {
		page.accountInput.setText(account);
		page.passwordInput.setText(password);
		page.confirmInput.setText(confirm);
	}

	@Test
	public void registerThroughTheServerSavesAndLogsIn() throws Exception {
		RegisterView page = openRegister();
		// State 2 marks the register page.
		assertEquals(2, SdkContext.getInstance(activity).state);
		type(page, "dave01", "davepw1", "davepw1");
		clickExpect(page, "确认", "注册成功");
		assertEquals("davepw1", server.passwordOf("dave01"));
		assertEquals("dave01", ApiClient.getInstance(activity).getSavedAccount());
		assertEquals(0, host.resultCode);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void agreementKeepsTheTypedValuesAndBackLeavesTheForm() {
		RegisterView page = openRegister();
		type(page, "erin01", "erinpw1", "erinpw2");
		byText(page, "示例公司用户服务协议").performClick();
		assertEquals(7, SdkContext.getInstance(activity).state);
		// The agreement page replaces the register page in the dialog, so no RegisterView remains.
		assertTrue(views(dialogRoot(), RegisterView.class).isEmpty());

		// Only the ACTION_DOWN of Back is sent here, and it already brings a register page back.
		dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		RegisterView again = page(RegisterView.class);
		assertEquals("erin01", again.accountInput.getText().toString());
		assertEquals("erinpw1", again.passwordInput.getText().toString());
		assertEquals("erinpw2", again.confirmInput.getText().toString());
		// Coming back from the agreement leaves pendingAccount empty.
		assertEquals("", SdkContext.getInstance(activity).pendingAccount);

		// nobody has logged in on this device yet: the back arrow leads to the entry panel
		views(again, ImageButton.class).get(0).performClick();
		assertEquals(1, views(dialogRoot(), EntryView.class).size());
	}

	@Test
	public void registerChecksEachFieldThenShowsTheServersRefusal() throws Exception {
		RegisterView page = openRegister();
		// Each row holds account, password, confirmation and the expected toast. "用户名字很长的" has 7
		// characters, so it passes the length check and fails the Chinese one. "frankpw" and
		// "frankpx" differ only in the last character.
		String[][] cases = {
				{ "", "", "", "账号不可为空" },
				{ "abc", "", "", "账号长度至少6位" },
				{ "用户名字很长的", "", "", "账号不能包含中文" },
				{ "frank1", "", "", "密码不可为空" },
				{ "frank1", "abc", "abc", "密码长度至少6位" },
				{ "frank1", "frank密码12", "frank密码12", "密码不能包含中文" },
				{ "frank1", "frankpw", "frankpx", "两次输入的密码不一致" } };
		for (String[] c : cases) {
			type(page, c[0], c[1], c[2]);
			assertEquals(c[0], c[3], click(page, "确认"));
			// No local refusal creates a loading dialog, so the field stays null.
			assertNull(page.loadingDialog);
		}
		// Giving frank1 a password on the server makes the name already taken.
		server.setPassword("frank1", "taken12");
		type(page, "frank1", "frankpw", "frankpw");
		clickExpect(page, "确认", "该用户名已被注册");
		// After the server's refusal, the loading dialog closes while the SDK dialog stays open.
		assertFalse(page.loadingDialog.isShowing());
		assertTrue(dialog.isShowing());
		assertEquals("taken12", server.passwordOf("frank1"));
	}
}
