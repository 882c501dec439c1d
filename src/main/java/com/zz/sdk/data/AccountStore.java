/*
 * Keeps the device's saved accounts, newest first, as one JSON array string in the
 * "zz_sdk_accounts" preferences. Each public method locks the singleton and reads the array afresh
 * with load; changes write the whole list back with store. Saving an account moves it to the front
 * and replaces any older entry with the same name.
 */
package com.zz.sdk.data;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounts saved on this device, latest first, kept in shared preferences so they survive a
 * restart.
 */
public class AccountStore {

	private static final String PREFS = "zz_sdk_accounts";
	private static final String KEY = "accounts";

	private static AccountStore instance;

	private final Context app;
	private final SharedPreferences prefs;

	private AccountStore(Context app) {
		this.app = app;
		prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public static synchronized AccountStore getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context gets a new instance, while the data stays in the
		// preference file.
		if (instance == null || instance.app != app) {
			instance = new AccountStore(app);
		}
		return instance;
	}

	/** The saved accounts, latest first; null when none is saved. */
	public synchronized AccountData[] getAccounts() {
		List<AccountData> list = load();
		// An empty or unreadable list gives null rather than an empty array.
		return list.isEmpty() ? null : list.toArray(new AccountData[0]);
	}

	public synchronized boolean containsAccount(String account) {
		return indexOf(load(), account) >= 0;
	}

	/** Saves the account, or its new password, as the latest one. */
	public synchronized void saveAccount(String account, String password) {
		// Null or empty names are ignored; saving "a" over [b, a] removes the old "a" and gives
		// [a, b].
		if (account == null || account.length() == 0) {
			return;
		}
		List<AccountData> list = load();
		int i = indexOf(list, account);
		if (i >= 0) {
			list.remove(i);
		}
		list.add(0, new AccountData(account, password));
		store(list);
	}

	public synchronized void removeAccount(String account) {
		List<AccountData> list = load();
		int i = indexOf(list, account);
		if (i >= 0) {
			list.remove(i);
			store(list);
		}
	}

	private static int indexOf(List<AccountData> list, String account) {
		for (int i = 0; i < list.size(); i++) {
			// Matches by exact, case-sensitive name, and the first match wins.
			if (list.get(i).account.equals(account)) {
				return i;
			}
		}
		return -1;
	}

	private List<AccountData> load() {
		List<AccountData> list = new ArrayList<AccountData>();
		try {
			JSONArray array = new JSONArray(prefs.getString(KEY, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				// A missing password reads as "", while an entry without an account throws.
				list.add(new AccountData(o.getString("account"), o.optString("password", "")));
			}
		} catch (JSONException e) {
			// Any malformed entry discards the whole list, so the next save starts from an empty
			// list.
			list.clear();
		}
		return list;
	}

	private void store(List<AccountData> list) {
		JSONArray array = new JSONArray();
		try {
			for (AccountData a : list) {
				array.put(new JSONObject().put("account", a.account).put("password", a.password));
			}
		} catch (JSONException e) {
			return;
		}
		prefs.edit().putString(KEY, array.toString()).commit();
	}
}
