/*
 * Drives the bind-phone page that follows a successful login, using ServerPageCase's server. The
 * server's phone part records each code it sends and the account each phone is bound to. Every
 * test first logs alice1 in. The tests then check the fee row, sending a code and its countdown,
 * the mobile-number rule, binding with wrong and right codes, and the 以后再说 button.
 */
package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** L6: the bind-phone page that follows a login. */
@RunWith(RobolectricTestRunner.class)
public class BindPhonePageTest extends ServerPageCase {

	/**
	 * Logs alice1 in from the login page; an ordinary account's successful login is expected to
	 * leave BindPhoneView as the dialog's page.
	 */
	private BindPhoneView loginAndBind() throws Exception {
		clickExpect(loginPage("alice1", "secret1"), "登录", "登录成功");
		return page(BindPhoneView.class);
	}

	@Test
	public void sendCodeThenBindTheFeeRowShowingAsTheServerSays() throws Exception {
		server.phone.setBindReward("绑定手机送10元话费");
		BindPhoneView bind = loginAndBind();
		// State 6 marks the bind-phone page.
		assertEquals(6, SdkContext.getInstance(activity).state);
		// The fee row only shows once its text has been fetched, so the test waits for it instead
		// of checking at once.
		waitFor(() -> bind.feeBar.getVisibility() == View.VISIBLE);
		assertEquals("绑定手机送10元话费", bind.feeText.getText().toString());

		bind.phoneInput.setText(PHONE);
		clickExpect(bind, "获取验证码", "验证码已发送到你的手机，请注意查收！");
		// Advancing the main looper by 1.5 s lets the countdown tick, so the button shows its
		// remaining seconds.
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(bind.sendCodeButton.getText().toString().endsWith("秒后可操作"));

		// With no code typed, 立即绑定 is refused before any binding result arrives.
		assertEquals("请输入正确的验证码", click(bind, "立即绑定"));
		bind.codeInput.setText("000000");
		clickExpect(bind, "立即绑定", "绑定失败：验证码错误");
		bind.codeInput.setText(server.phone.codeSentTo(PHONE));
		clickExpect(bind, "立即绑定", "绑定成功");
		assertEquals("alice1", server.phone.accountOf(PHONE));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void onlyMobileNumbersGetACode() throws Exception {
		BindPhoneView bind = loginAndBind();
		// Each value breaks one part of the mobile rule: empty, 10 digits, 12 digits, a "12"
		// prefix, a "2" prefix, and a letter. The bad value serves as the assertion message.
		for (String bad : new String[] { "", "1381234567", "138123456789", "12812345678", "23812345678",
				"1381234567a" }) {
			bind.phoneInput.setText(bad);
			assertEquals(bad, "请输入正确的手机号码", click(bind, "获取验证码"));
		}
		bind.phoneInput.setText("17712345678");
		clickExpect(bind, "获取验证码", "验证码已发送到你的手机，请注意查收！");
		assertNotNull(server.phone.codeSentTo("17712345678"));
	}

	@Test
	public void laterDropsTheSavedAccountAndCloses() throws Exception {
		BindPhoneView bind = loginAndBind();
		assertTrue(AccountStore.getInstance(activity).containsAccount("alice1"));
		// 以后再说 removes alice1 from the saved accounts as well as closing the dialog.
		byText(bind, "以后再说").performClick();
		assertFalse(AccountStore.getInstance(activity).containsAccount("alice1"));
		assertFalse(dialog.isShowing());
	}
}
