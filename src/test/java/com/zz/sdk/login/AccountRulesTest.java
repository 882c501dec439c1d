/*
 * Checks two rules of the login pages on a Robolectric activity without any server. The first is
 * which saved accounts AccountAdapter lists and how it merges accounts put into it. The second is
 * that QuickLoginCallback reports only the answer of the EntryView's current task. Results are
 * read from the adapter's getters and from the latest toast.
 */
package com.zz.sdk.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.os.AsyncTask;

import com.zz.sdk.data.AccountData;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.protocol.result.LoginSuccessResult;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the entry panel and the login page rest on. */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

	@Test
	public void douquAccountsAreListedDecodedOnlyWhenAllowedAndKeptOnce() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		AccountData[] saved = { new AccountData("douqu_carol", "c1"), new AccountData("bob", "b1") };
		// With the flag false, the "douqu_" entry is left out, so only bob is counted.
		AccountAdapter hidden = new AccountAdapter(activity, saved, false);
		assertEquals(1, hidden.getCount());
		assertEquals("bob", hidden.getAccountAt(0));

		AccountAdapter shown = new AccountAdapter(activity, saved, true);
		// With the flag true, the "douqu_" entry is listed at position 0 with that prefix removed.
		assertEquals("carol", shown.getAccountAt(0));
		// "BOB" matches bob regardless of case, so it takes bob's slot at index 1 with the new
		// spelling and password instead of adding a row.
		shown.putAccount("BOB", "b2");
		// The prefixed name matches the listed carol, so the count stays 2 and carol's password
		// becomes c2.
		shown.putAccount("douqu_carol", "c2");
		assertEquals(2, shown.getCount());
		assertEquals("BOB", shown.getAccountAt(1));
		assertEquals("b2", shown.getPasswordOf("BOB"));
		assertEquals("c2", shown.getPasswordOf("carol"));
		// Password lookup goes by the stored spelling, so after the replacement the lowercase bob
		// is not found.
		assertNull(shown.getPasswordOf("bob"));
	}

	@Test
	public void onlyTheCurrentQuickPlayReportsAndFailuresSayWhy() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		EntryView panel = new EntryView(activity, new PageHost(activity));
		// These tasks are never executed; the callback only compares which task object an answer
		// belongs to.
		AsyncTask current = new AsyncTask() {
			protected Object doInBackground(Object[] params) {
				return null;
			}
		};
		AsyncTask replaced = new AsyncTask() {
			protected Object doInBackground(Object[] params) {
				return null;
			}
		};
		panel.setCurrentTask(current);
		QuickLoginCallback callback = new QuickLoginCallback(panel);
		// The replaced task is not the panel's current one, so its failure is dropped and no toast
		// appears.
		callback.onResult(replaced, null, new ApiResult(new JSONObject("{\"code\":2,\"msg\":\"old\"}")));
		assertNull(ShadowToast.getTextOfLatestToast());

		// The current task's answer has code 2, so its msg is shown, even though the result object
		// is a LoginSuccessResult.
		callback.onResult(current, null, new LoginSuccessResult(new JSONObject("{\"code\":2,\"msg\":\"refused\"}")));
		assertEquals("refused", ShadowToast.getTextOfLatestToast());
		// the answer came, so the task is no longer current: a second delivery is dropped
		callback.onResult(current, null, new ApiResult(null));
		assertEquals("refused", ShadowToast.getTextOfLatestToast());

		// The test makes the task current again. An ApiResult built from null carries no msg, so
		// the callback falls back to the generic busy-network text.
		panel.setCurrentTask(current);
		callback.onResult(current, null, new ApiResult(null));
		assertEquals("网络繁忙，请稍候重试！", ShadowToast.getTextOfLatestToast());
	}
}
