/*
 * Covers recovering a password by SMS code. The forgot page (DialogView, state 4) sends a code to
 * a bound phone, and a correct code opens ResetPasswordView (state 5). That page sets the new
 * password on the server and in the saved credentials, then returns to the login page. Each test
 * first calls bindAlicesPhone so that PHONE belongs to alice1. The last test builds
 * ResetPasswordView directly from a ParamChain holding the token and phone, and reads what the
 * page hands back to the caller's chain.
 */
package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.zz.sdk.ParamChain;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** L5: forgot password (SMS code) and the reset page, in both its forms. */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordPageTest extends ServerPageCase {

	/**
	 * Opens the forgot page from a login page whose account and password are both empty.
	 */
	private DialogView openForgot() {
		byText(loginPage("", ""), "忘记密码？").performClick();
		return page(DialogView.class);
	}

	@Test
	public void smsCodeOpensTheResetPageWhichChangesThePassword() throws Exception {
		bindAlicesPhone();
		DialogView forgot = openForgot();
		assertEquals(4, SdkContext.getInstance(activity).state);
		// Before any code has been requested, 确认 is refused with a prompt to get a code first.
		assertEquals("请先获取验证码", click(forgot, "确认"));

		forgot.phoneInput.setText(PHONE);
		clickExpect(forgot, "获取验证码", "验证码已发送到你的手机，请注意查收");
		ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
		assertTrue(forgot.codeButton.getText().toString().endsWith("秒后可操作"));
		// While the countdown runs, the code button also stops taking clicks.
		assertFalse(forgot.codeButton.isClickable());

		forgot.codeInput.setText(server.phone.codeSentTo(PHONE));
		byText(forgot, "确认").performClick();
		// The code check is answered in the background, so the test waits until the reset page is
		// in the dialog.
		waitFor(() -> !views(ZzUi.dialogRoot(), ResetPasswordView.class).isEmpty());
		ResetPasswordView reset = page(ResetPasswordView.class);
		assertEquals(5, SdkContext.getInstance(activity).state);

		reset.newPasswordField.setText("abc");
		// "abc" has 3 characters, below the 6-character minimum.
		assertEquals("密码长度至少6位", click(reset, "确认"));
		reset.newPasswordField.setText("brandnew1");
		// The success text names the account the phone is bound to, here alice1.
		clickExpect(reset, "确认", "修改密码成功!\n亲爱的 alice1 ，请牢记您的新密码");
		assertEquals("brandnew1", server.passwordOf("alice1"));
		assertEquals("brandnew1", ApiClient.getInstance(activity).getSavedPassword());
		page(LoginView.class);
	}

	@Test
	public void wrongCodeIsRefusedAndServiceRowsDialAndMail() throws Exception {
		bindAlicesPhone();
		DialogView forgot = openForgot();
		// The service phone number appears in its row only after it has been loaded, so the test
		// waits for it.
		waitFor(() -> "4000-000-000".equals(forgot.servicePhone.getText().toString()));
		forgot.phoneInput.setText(PHONE);
		clickExpect(forgot, "获取验证码", "验证码已发送到你的手机，请注意查收");
		forgot.codeInput.setText("000000");
		// The server's refusal is shown after the 操作失败 prefix.
		clickExpect(forgot, "确认", "操作失败：验证码错误");

		forgot.servicePhone.performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000-000-000", dial.getDataString());
		// The email row is triggered by an ACTION_UP touch event dispatched at coordinates 0,0.
		forgot.serviceEmail.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		Intent mail = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		assertEquals("mailto:service@support.example", mail.getDataString());
	}

	@Test
	public void paramChainFormTakesTokenAndPhoneFromTheEnvAndAnswersTheCaller() throws Exception {
		bindAlicesPhone();
		AccountService phone = AccountService.getInstance(activity);
		phone.sendVerifyCode(PHONE);
		// The token comes from verifying the code through AccountService directly, bypassing the
		// forgot page.
		String token = phone.verifyCode(PHONE, server.phone.codeSentTo(PHONE)).getToken();
		ParamChain caller = host.getEnv();
		// The reset env is grown from the caller's chain and keeps the caller under
		// global.caller_env. The page's answer is read back from that caller chain under
		// global.caller_ret.
		ParamChain env = caller.grow("reset");
		env.add("global.caller_env", caller);
		env.add("token", token);
		env.add("phone", PHONE);
		ResetPasswordView page = new ResetPasswordView(activity, env);
		dialog.setContentView(page);

		// This form has one EditText, the new password, and its button reads 提交 instead of 确认.
		EditText input = views(page, EditText.class).get(0);
		input.setText("short");
		assertEquals("密码长度至少6位", click(page, "提交"));
		input.setText("viaenv12");
		// In this form the success text states the new password itself.
		clickExpect(page, "提交", "修改密码成功!\n亲爱的 alice1 ，您的新密码是 viaenv12");
		Credentials ret = (Credentials) caller.get("global.caller_ret", Credentials.class);
		assertEquals("alice1", ret.username);
		assertEquals("viaenv12", ret.password);
		assertEquals("viaenv12", server.passwordOf("alice1"));
		page(LoginView.class);
	}
}
