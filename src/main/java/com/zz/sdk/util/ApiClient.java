package com.zz.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import com.zz.sdk.ParamChain;
import com.zz.sdk.data.AccountData;
import com.zz.sdk.data.AccountStore;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.protocol.result.LoginSuccessResult;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The account server's client (login, quick play, register, change password) and the saved
 * login on this device. The server's address is the system property "zz.sdk.server".
 */
public class ApiClient {

	public static final String SERVER_PROPERTY = "zz.sdk.server";
	public static final String DEFAULT_SERVER = "http://127.0.0.1:8866";

	private static final String PREFS = "zz_sdk_login";

	private static ApiClient instance;

	private final Context app;
	private final SharedPreferences prefs;

	/** The saved login: the account and password the login page starts with. */
	public AccountData loginInfo;
	private String pendingAction;

	private ApiClient(Context app) {
		this.app = app;
		prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		String account = prefs.getString("account", null);
		if (account != null) {
			loginInfo = new AccountData(account, prefs.getString("password", null));
		}
	}

	public static synchronized ApiClient getInstance(Context context) {
		Context app = context.getApplicationContext();
		if (instance == null || instance.app != app) {
			instance = new ApiClient(app);
		}
		return instance;
	}

	/**
	 * Posts the form (pairs of key and value) to the server's path and returns its JSON answer,
	 * or null when the server cannot be reached or answers no JSON.
	 */
	public static JSONObject post(String path, String... keyValuePairs) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (int i = 0; i + 1 < keyValuePairs.length; i += 2) {
				if (form.length() > 0) {
					form.append('&');
				}
				form.append(URLEncoder.encode(keyValuePairs[i], "UTF-8")).append('=')
						.append(URLEncoder.encode(keyValuePairs[i + 1] == null ? "" : keyValuePairs[i + 1], "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");
			conn = (HttpURLConnection) new URL(System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER) + path).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			for (int n; in != null && (n = in.read(buf)) > 0;) {
				text.write(buf, 0, n);
			}
			return new JSONObject(text.toString("UTF-8"));
		} catch (Exception e) {
			Logger.log(path + ": " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public LoginSuccessResult login(String account, String password) {
		return login(account, password, 0);
	}

	/** type is the login type: 0 a typed login, others as the caller counts them. */
	public LoginSuccessResult login(String account, String password, int type) {
		return loggedIn(new LoginSuccessResult(post("/login", "account", account, "password", password,
				"type", String.valueOf(type))));
	}

	/** Quick play: the server makes a new account and logs it in. */
	public LoginSuccessResult quickLogin() {
		return loggedIn(new LoginSuccessResult(post("/quick")));
	}

	/** Registers the account; confirm is the password typed a second time. */
	public LoginSuccessResult register(String account, String password, String confirm) {
		return loggedIn(new LoginSuccessResult(post("/register", "account", account, "password", password,
				"confirm", confirm)));
	}

	/** Changes the account's password from oldPassword to newPassword. */
	public ApiResult request(String account, String oldPassword, String newPassword) {
		return new ApiResult(post("/password/change", "account", account, "old", oldPassword, "new", newPassword));
	}

	/** Changes the saved account's password. */
	public ApiResult changePassword(String oldPassword, String newPassword) {
		return request(getSavedAccount(), oldPassword, newPassword);
	}

	public ApiResult fetchConfig() {
		return new ApiResult(post("/config"));
	}

	private LoginSuccessResult loggedIn(LoginSuccessResult result) {
		if (result.isSuccess()) {
			pendingAction = result.action;
			prefs.edit().putString("last_login_name", result.userName).putInt("login_type", result.type).commit();
		}
		return result;
	}

	/** The account name the server gave on the last login, null before any. */
	public String getLastLoginName() {
		return prefs.getString("last_login_name", null);
	}

	public int getLoginType() {
		return prefs.getInt("login_type", 0);
	}

	/** What the server asked for after the last login; empty or null for nothing. */
	public String getPendingAction() {
		return pendingAction;
	}

	public boolean isAutoLoginEnabled() {
		return prefs.getBoolean("auto_login", false);
	}

	public String getSavedAccount() {
		return loginInfo == null ? null : loginInfo.account;
	}

	public String getSavedPassword() {
		return loginInfo == null ? null : loginInfo.password;
	}

	/** Makes the pair the saved login and keeps it among the saved accounts. */
	public void saveCredentials(String account, String password) {
		loginInfo = new AccountData(account, password);
		prefs.edit().putString("account", account).putString("password", password).commit();
		AccountStore.getInstance(app).saveAccount(account, password);
	}

	/**
	 * Completes a login: saves the credentials, whether to log in by itself next time and the
	 * login type, and tells the caller's env (when there is one) who logged in.
	 */
	public void saveLoginInfo(ParamChain env, boolean autoLogin, String account, String password, int type) {
		saveCredentials(account, password);
		prefs.edit().putBoolean("auto_login", autoLogin).putInt("login_type", type).commit();
		if (env != null) {
			env.add("global.user.login_name", account);
		}
	}

	/** The password rules: 6 to 15 characters, no Chinese. first says if it passes, second why not. */
	public static Pair<Boolean, String> validatePassword(String password) {
		if (password == null || password.length() == 0) {
			return new Pair<Boolean, String>(false, "密码不能为空");
		} else if (password.length() < 6) {
			return new Pair<Boolean, String>(false, "密码长度至少6位");
		} else if (password.length() > 15) {
			return new Pair<Boolean, String>(false, "密码长度不能超过15位");
		} else if (containsChinese(password)) {
			return new Pair<Boolean, String>(false, "密码不能包含中文");
		}
		return new Pair<Boolean, String>(true, null);
	}

	public static boolean containsChinese(String text) {
		for (int i = 0; text != null && i < text.length(); i++) {
			char c = text.charAt(i);
			if (c >= '\u4e00' && c <= '\u9fa5') {
				return true;
			}
		}
		return false;
	}
}
