/*
 * Tests the change-password page opened from the login page with alice1 typed. Its account and
 * old-password fields are prefilled from the login page. A successful change updates the server,
 * the saved password and the login page's password field. A wrong old password, a stopped server
 * and each local field check produce their own texts.
 */
package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static org.junit.Assert.assertEquals;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** L4: changing a password from the login page through the account server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PasswordChangePageTest extends ServerPageCase {

	/** The login page with alice1 typed, then its change-password button. */
	private PasswordChangeView openChange(String password) {
		// The account and password typed on the login page become the change page's account and
		// old password.
		byText(loginPage("alice1", password), "修改密码").performClick();
		return page(PasswordChangeView.class);
	}

	@Test
	public void changeThroughTheServerSavesAndReturnsToLogin() throws Exception {
		PasswordChangeView page = openChange("secret1");
		assertEquals(3, SdkContext.getInstance(activity).state);
		assertEquals("alice1", page.accountInput.getText().toString());
		assertEquals("secret1", page.oldPasswordInput.getText().toString());
		page.newPasswordInput.setText("newpass1");
		clickExpect(page, "确认", "修改密码成功");
		assertEquals("newpass1", server.passwordOf("alice1"));
		assertEquals("newpass1", ApiClient.getInstance(activity).getSavedPassword());
		// Back on the login page, the password field already holds the new password.
		assertEquals("newpass1", page(LoginView.class).getPassWord());
	}

	@Test
	public void wrongOldPasswordHasItsOwnMessageAndNoServerTheNetworkOne() throws Exception {
		PasswordChangeView page = openChange("wrong12");
		page.newPasswordInput.setText("newpass1");
		clickExpect(page, "确认", "账号或旧密码输入有误，请重新输入");
		// The refused change left the server's password unchanged.
		assertEquals("secret1", server.passwordOf("alice1"));
		server.stop();
		// With the server stopped, the network text is shown and the change page stays in the
		// dialog.
		clickExpect(page, "确认", "请确认您的网络是否正常后再尝试，如需帮助请联系客服！");
		assertEquals(1, ZzUi.views(ZzUi.dialogRoot(), PasswordChangeView.class).size());
	}

	@Test
	public void submitChecksAccountThenOldThenNewPassword() throws Exception {
		PasswordChangeView page = openChange("secret1");
		// Each row holds account, old password, new password and the expected toast. Every row
		// passes the earlier checks and fails the next one, so the order is account, then old
		// password, then new password. "旧密码旧密码" has six characters, so it passes the length check
		// and fails the Chinese check.
		String[][] cases = {
				{ "", "", "", "账号不可为空" },
				{ "alice", "", "", "账号长度至少6位" },
				{ "alice1", "", "", "旧密码不可为空" },
				{ "alice1", "abc", "", "密码长度至少6位" },
				{ "alice1", "旧密码旧密码", "", "密码不能包含中文" },
				{ "alice1", "secret1", "", "新密码不可为空" },
				{ "alice1", "secret1", "new12", "密码长度至少6位" },
				{ "alice1", "secret1", "新密码新密码", "密码不能包含中文" } };
		for (String[] c : cases) {
			page.accountInput.setText(c[0]);
			page.oldPasswordInput.setText(c[1]);
			page.newPasswordInput.setText(c[2]);
			assertEquals(c[0] + "/" + c[1] + "/" + c[2], c[3], click(page, "确认"));
		}
		// None of the refused submissions changed alice1's password on the server.
		assertEquals("secret1", server.passwordOf("alice1"));
	}
}
