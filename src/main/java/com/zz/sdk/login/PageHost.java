package com.zz.sdk.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.RegisterPage;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.ProgressIndicatorView;

/**
 * The host every login page calls back into: it opens the SDK dialog on the caller's activity,
 * keeps the env, the result, the current task and the loading indicator, and runs the auto login
 * with the saved account.
 */
public class PageHost {

	/** How long LoginWaitDialog offers its cancel button before the auto login starts. */
	static final long AUTO_LOGIN_DELAY = 2000L;
	/** Seconds the loading indicator counts down before its style's onComplete runs. */
	static final int LOADING_SECONDS = 30;

	private final Activity activity;
	private final ParamChain env;
	private final ParamChain childEnv;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final BackKeyHandler backKeyHandler = new BackKeyHandler(this);
	private AsyncTask currentTask;
	private Dialog loadingDialog;
	private LoginView loginView;

	/** The login result for the caller: 0 once logged in, -1 before. */
	public int resultCode = -1;
	int backPressCount;
	LoginWaitDialog progressDialog;
	String username;
	String password;
	boolean loginEnabled = true;

	public PageHost(Activity activity) {
		this.activity = activity;
		// Named for the chain a login reports to (saveLoginInfo writes the login name there).
		this.env = new ParamChain(RegisterPage.class.getName(), null);
		this.env.add("global.host", this);
		this.childEnv = env.grow(PageHost.class.getName());
	}

	/**
	 * Opens the shared SDK dialog: the entry panel, or, with a saved account and auto login on,
	 * the login page under LoginWaitDialog while SavedAccountLoginRunnable waits to log in.
	 */
	public void show() {
		LoadingDialog dialog = SdkContext.getInstance(activity).getDialog();
		dialog.setOnKeyListener(new BackKeyListener(this, activity));
		dialog.setOnDismissListener(new DismissListener(this));
		ApiClient api = ApiClient.getInstance(activity);
		username = api.getSavedAccount();
		password = api.getSavedPassword();
		boolean autoLogin = username != null && username.length() > 0 && api.isAutoLoginEnabled();
		View page;
		if (autoLogin) {
			loginView = new LoginView(activity, false, this);
			page = loginView;
		} else {
			page = new EntryView(activity, this);
		}
		dialog.show();
		dialog.setContentView(page);
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
		dialog.setCancelable(false);
		if (autoLogin) {
			progressDialog = new LoginWaitDialog(activity);
			progressDialog.show();
			handler.postDelayed(new SavedAccountLoginRunnable(this), AUTO_LOGIN_DELAY);
		}
	}

	public Activity getActivity() {
		return activity;
	}

	public ParamChain getEnv() {
		return env;
	}

	public ParamChain getEnvForChild() {
		return childEnv;
	}

	/** A child page (BasePage) ended its flow. */
	public void onFinish() {
		hideLoading();
	}

	/** Ends the game's activity. */
	public void exitGame() {
		activity.finish();
	}

	/**
	 * Shows the loading indicator with message and a countdown drawn by style; when the countdown
	 * runs out, style.onComplete() runs. Back is held while it shows (BackKeyHandler).
	 */
	void showLoading(String message, final IndexStyle style) {
		hideLoading();
		final Dialog dialog = new Dialog(activity);
		dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		LinearLayout content = new LinearLayout(activity);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		int pad = DensityUtils.dpToPx(activity, 15f);
		content.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(activity);
		text.setText(message);
		text.setTextColor(Color.rgb(0xFF, 0x71, 0x01));
		content.addView(text, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		content.addView(new ProgressIndicatorView(activity), LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		final TextView counter = new TextView(activity);
		counter.setGravity(Gravity.CENTER);
		int itemPad = DensityUtils.dpToPx(activity, style.getItemPadding());
		counter.setPadding(itemPad, 0, itemPad, 0);
		content.addView(counter, LinearLayout.LayoutParams.WRAP_CONTENT, DensityUtils.dpToPx(activity, style.getItemHeight()));
		dialog.setContentView(content);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
				return Boolean.TRUE.equals(backKeyHandler.onKeyEvent(keyCode, event));
			}
		});
		loadingDialog = dialog;
		dialog.show();
		handler.post(new Runnable() {
			int left = LOADING_SECONDS;

			@Override
			public void run() {
				if (loadingDialog != dialog) {
					return;
				}
				if (left <= 0) {
					style.onComplete();
					return;
				}
				counter.setText(style.formatIndex(left--));
				handler.postDelayed(this, 1000L);
			}
		});
	}

	void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}

	/** The dialog over the SDK dialog, if one shows: the loading indicator or LoginWaitDialog. */
	Dialog getTopDialog() {
		if (loadingDialog != null && loadingDialog.isShowing()) {
			return loadingDialog;
		}
		return progressDialog != null && progressDialog.isShowing() ? progressDialog : null;
	}

	/** A cancelled task counts as none. */
	AsyncTask getCurrentTask() {
		return currentTask == null || currentTask.isCancelled() ? null : currentTask;
	}

	boolean isCurrentTask(AsyncTask task) {
		return task == getCurrentTask();
	}

	private void cancelCurrentTask() {
		if (currentTask != null) {
			if (!currentTask.isCancelled()) {
				currentTask.cancel(true);
			}
			currentTask = null;
		}
	}

	/** Logs in with the given account; the result comes back through TaskResultHandler. */
	void doLogin(String account, String pwd) {
		ApiClient api = ApiClient.getInstance(activity);
		AsyncTask task = LoginTask.start(api, new TaskResultHandler(this), this, account, pwd,
				api.getLoginType());
		cancelCurrentTask();
		currentTask = task;
	}

	/**
	 * Finishes the auto login as the login page does: saved, toast, bind-phone page or closing;
	 * on failure the user stays on the login page with the message.
	 */
	void handleLoginResult(ApiResult result) {
		currentTask = null;
		hideLoading();
		loginEnabled = true;
		loginView.handleLoginResult(result);
	}

	/** Hands a relayed result on to the login page as a login result. */
	void handleRelayResult(ApiResult result) {
		handleLoginResult(result);
	}

	/** A result that closes the SDK dialog on success, or shows its message. */
	void handleResult(ApiResult result) {
		currentTask = null;
		hideLoading();
		if (result.isSuccess()) {
			resultCode = 0;
			SdkContext.getInstance(activity).getDialog().dismiss();
		} else if (result.hasMessage()) {
			Toast.makeText(activity, result.getMessage(), Toast.LENGTH_LONG).show();
		}
	}

	/** The loading countdown ran out: drop the login and leave the user on the page to retry. */
	void retryLogin() {
		handler.post(new RetryRunnable(this));
	}

	void refresh() {
		handler.post(new RefreshRunnable(this));
	}

	void reload() {
		handler.post(new RestartRunnable(this));
	}

	/** Forgets the account the host logs in with and its pending login. */
	void clearSession() {
		cancelCurrentTask();
		username = null;
		password = null;
	}

	/** Back to the state of a freshly shown host: no back press counted, no task, no wait dialog. */
	void resetState() {
		backPressCount = 0;
		loginEnabled = true;
		cancelCurrentTask();
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	void postDelayed(Runnable r, long delayMillis) {
		handler.postDelayed(r, delayMillis);
	}
}
