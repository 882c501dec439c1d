package com.zz.sdk.login;

import static com.zz.sdk.login.ZzUi.byText;
import static com.zz.sdk.login.ZzUi.dialogRoot;
import static com.zz.sdk.login.ZzUi.views;
import static com.zz.sdk.login.ZzUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ApiClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

/** L7 (the back key between the pages) and L8 (auto login with the saved account). */
@RunWith(RobolectricTestRunner.class)
public class PageHostTest extends ServerPageCase {

	/** The user presses and releases Back on the SDK dialog. */
	private void back(Dialog d) {
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	private int state() {
		return SdkContext.getInstance(activity).state;
	}

	@Test
	public void backKeyFromEachPage() throws Exception {
		// entry panel: the first back warns, the second closes the SDK and ends the game
		back(dialog);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());
		back(dialog);
		assertFalse(dialog.isShowing());
		assertTrue(activity.isFinishing());
		// closing the dialog cleared the host: opened again, one back only warns again
		ShadowLooper.idleMainLooper();
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		ShadowToast.reset();
		host.show();
		back(dialog);
		assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
		assertTrue(dialog.isShowing());

		// register (2) and its agreement (7); nobody logged in yet, so back to the entry panel
		byText(dialogRoot(), "免费注册").performClick();
		byText(page(RegisterView.class), "示例公司用户服务协议").performClick();
		assertEquals(7, state());
		back(dialog);
		assertEquals(2, state());
		back(dialog);
		page(EntryView.class);

		// change password (3) and forgot password (4) go back to the login page
		byText(loginPage("", ""), "修改密码").performClick();
		assertEquals(3, state());
		back(dialog);
		byText(page(LoginView.class), "忘记密码？").performClick();
		assertEquals(4, state());
		back(dialog);
		page(LoginView.class);

		// reset password (5) goes back to forgot password
		bindAlicesPhone();
		byText(page(LoginView.class), "忘记密码？").performClick();
		DialogView forgot = page(DialogView.class);
		forgot.phoneInput.setText(PHONE);
		clickExpect(forgot, "获取验证码", "验证码已发送到你的手机，请注意查收");
		forgot.codeInput.setText(server.phone.codeSentTo(PHONE));
		byText(forgot, "确认").performClick();
		waitFor(() -> !views(dialogRoot(), ResetPasswordView.class).isEmpty());
		assertEquals(5, state());
		back(dialog);
		assertEquals(4, state());
		page(DialogView.class);
		back(dialog);

		// bind phone (6) after a login: back closes the SDK dialog, the game goes on
		LoginView login = page(LoginView.class);
		login.accountInput.setText("alice1");
		login.passwordInput.setText("secret1");
		clickExpect(login, "登录", "登录成功");
		assertEquals(6, state());
		back(dialog);
		assertFalse(dialog.isShowing());
	}

	@Test
	public void savedAccountLogsInByItselfUnlessCancelled() throws Exception {
		// an earlier session logged alice1 in
		clickExpect(loginPage("alice1", "secret1"), "登录", "登录成功");

		// the next start logs in by itself after the wait dialog
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PageHost next = new PageHost(game);
		next.show();
		LoadingDialog sdk = SdkContext.getInstance(game).getDialog();
		Dialog wait = ShadowDialog.getLatestDialog();
		assertTrue(wait instanceof LoginWaitDialog && wait.isShowing());
		assertEquals("alice1", page(LoginView.class).getAccount());
		ShadowToast.reset();
		ShadowLooper.idleMainLooper(PageHost.AUTO_LOGIN_DELAY, TimeUnit.MILLISECONDS);
		assertFalse(wait.isShowing());
		waitFor(() -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, next.resultCode);
		assertEquals("alice1", next.getEnv().get("global.user.login_name", String.class));
		page(BindPhoneView.class);
		back(sdk);
		assertFalse(sdk.isShowing());

		// cancelled: no login, the user stays on the login page
		game = Robolectric.buildActivity(Activity.class).setup().get();
		next = new PageHost(game);
		next.show();
		wait = ShadowDialog.getLatestDialog();
		byText(wait.getWindow().getDecorView(), "取消").performClick();
		ShadowToast.reset();
		ShadowLooper.idleMainLooper(PageHost.AUTO_LOGIN_DELAY, TimeUnit.MILLISECONDS);
		Thread.sleep(300);
		ShadowLooper.idleMainLooper();
		assertNull(ShadowToast.getTextOfLatestToast());
		assertSame(wait, ShadowDialog.getLatestDialog());
		assertEquals(-1, next.resultCode);
		assertTrue(SdkContext.getInstance(game).getDialog().isShowing());
		assertEquals("alice1", page(LoginView.class).getAccount());
	}

	@Test
	public void autoLoginRefusedOrHangingLeavesTheLoginPage() throws Exception {
		clickExpect(loginPage("alice1", "secret1"), "登录", "登录成功");
		server.setPassword("alice1", "changed1");

		// refused: the server's message, the login page stays
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		PageHost next = new PageHost(game);
		next.show();
		ShadowToast.reset();
		ShadowLooper.idleMainLooper(PageHost.AUTO_LOGIN_DELAY, TimeUnit.MILLISECONDS);
		waitFor(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(-1, next.resultCode);
		assertEquals("alice1", page(LoginView.class).getAccount());

		// no answer: when the countdown runs out the loading closes, the login page stays
		try (ServerSocket silent = new ServerSocket(0, 5, InetAddress.getByName("127.0.0.1"))) {
			System.setProperty(ApiClient.SERVER_PROPERTY, "http://127.0.0.1:" + silent.getLocalPort());
			game = Robolectric.buildActivity(Activity.class).setup().get();
			next = new PageHost(game);
			next.show();
			ShadowLooper.idleMainLooper(PageHost.AUTO_LOGIN_DELAY, TimeUnit.MILLISECONDS);
			Dialog loading = ShadowDialog.getLatestDialog();
			assertTrue(loading.isShowing() && !(loading instanceof LoginWaitDialog));
			ShadowToast.reset();
			ShadowLooper.idleMainLooper(PageHost.LOADING_SECONDS + 1, TimeUnit.SECONDS);
			assertFalse(loading.isShowing());
			assertNull(ShadowToast.getTextOfLatestToast());
			assertTrue(SdkContext.getInstance(game).getDialog().isShowing());
			page(LoginView.class);
		}
	}
}
