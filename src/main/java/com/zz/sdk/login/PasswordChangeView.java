/*
 * Builds the change-password form: a title bar with a back control, three underlined inputs for
 * account, old password and new password, and a confirm button wired to PasswordSubmitListener.
 * Focus listeners restyle the icons and underlines through the package-visible fields and
 * setLineBackground. Outgoing requests go through startChangePassword, which keeps at most one
 * live AsyncTask in currentTask. handleChangeResult reacts to an ApiResult and, on success, stores
 * the new credentials and puts a LoginView into the shared dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

public class PasswordChangeView extends LinearLayout {
	String phone;
	private Context context;
	private ApiClient api;

	/**
	 * The PageHost is handed on to every LoginView this screen opens, including those opened by
	 * its back listeners.
	 */
	PageHost host;

	public PasswordChangeView(Context context, PageHost host) {
		super(context);
		this.context = context;
		this.api = ApiClient.getInstance(context);
		this.host = host;
		// Writes 3 into the shared SdkContext state before the layout is built. Anything reading
		// that state after construction sees this screen as current.
		SdkContext.getInstance(context).state = 3;

		buildLayout(context);
	}

	EditText accountInput;

	/**
	 * These views are package-private so the focus listeners can swap their drawables directly.
	 */
	ImageView userIcon;
	ImageView accountLine;
	ImageView oldLockIcon;
	ImageView oldPasswordLine;
	ImageView newLockIcon;
	ImageView newPasswordLine;

	EditText oldPasswordInput;
	EditText newPasswordInput;

	private void buildLayout(Context context) {
		// 父布局
		LinearLayout parent_LinearLayout = new LinearLayout(context);
		parent_LinearLayout.setOrientation(LinearLayout.VERTICAL);
		LayoutParams parent_linearLayout_param = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

		this.addView(parent_LinearLayout, parent_linearLayout_param);
		{
			LinearLayout container = new LinearLayout(context);
			container.setOrientation(LinearLayout.VERTICAL);
			// The header container is fixed at 300x50dp, and the 50dp title bar fills it.
			parent_LinearLayout.addView(container,
					new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,
							300), DensityUtils.dpToPx(context, 50)));
			{
				LinearLayout titleBar = new LinearLayout(context);
				titleBar.setGravity(Gravity.CENTER_VERTICAL);
				LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						DensityUtils.dpToPx(context, 50));
				container.addView(titleBar, lp);
				{
					LinearLayout returnBack = new LinearLayout(context);
					returnBack.setGravity(Gravity.CENTER_VERTICAL);
					// Two back controls share this row. A click on the row opens a LoginView with
					// true, while the image button inside opens one with false.
					returnBack
							.setOnClickListener(new OpenLoginRowClickListener(
									this, context));
					titleBar.addView(returnBack, new LinearLayout.LayoutParams(
							DensityUtils.dpToPx(context, 40),
							LinearLayout.LayoutParams.FILL_PARENT));
					{
						ImageButton image = new ImageButton(context);
						// The selector switches between the normal, pressed and focused
						// return-arrow drawables by button state.
						image
								.setBackgroundDrawable(DialogDrawables
										.createSelector(this.context,
												DialogDrawables.DL_BTN_RETURN_NORMAL,
												DialogDrawables.DL_BTN_RETURN_PRESSED,
												DialogDrawables.DL_BTN_RETURN_FOCUSED));
						image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
						image
								.setOnClickListener(new OpenLoginButtonClickListener(
										this, context));
						LayoutParams returnParam = new LayoutParams(DensityUtils.dpToPx(context, 14), DensityUtils.dpToPx(context, 18));
						returnParam.setMargins(DensityUtils.dpToPx(context, 15), 0, 0, 0);
						returnBack.addView(image, returnParam);
					}

					TextView title = new TextView(context);
					title.setText("修改密码");
					title.setGravity(Gravity.CENTER);
					title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
					title.setTextColor(ColorResource.LOGIN_DIALOG_TITLE_TEXT
							.getColor());

					LinearLayout.LayoutParams titeParam = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							LayoutParams.FILL_PARENT, 1);

					titeParam.gravity = Gravity.CENTER;
					titleBar.addView(title, titeParam);

					// This empty 40dp view mirrors the 40dp back row on the left, so the weighted
					// title is centred across the bar.
					ImageView r = new ImageView(context);
					r.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
					titleBar.addView(r, new LinearLayout.LayoutParams(
							DensityUtils.dpToPx(context, 40),
							DensityUtils.dpToPx(context, 18)));
				}
				// 表单
				LinearLayout allinput = new LinearLayout(context);
				allinput.setOrientation(LinearLayout.VERTICAL);
				LinearLayout.LayoutParams allInputParam = new LinearLayout.LayoutParams(
						LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
				allInputParam.setMargins(DensityUtils.dpToPx(context, 15),
						DensityUtils.dpToPx(context, 5),
						DensityUtils.dpToPx(context, 15),
						DensityUtils.dpToPx(context, 18));
				allinput.setLayoutParams(allInputParam);

				parent_LinearLayout.addView(allinput, allInputParam);
				{
					LinearLayout accountLayout = new LinearLayout(context);
					accountLayout.setOrientation(LinearLayout.VERTICAL);
					// Each input block is 53dp tall, which holds the 45dp row and the 1dp
					// underline with room to spare.
					allinput.addView(accountLayout,
							new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 52 + 1)));
					{
						LinearLayout accountLineLayout = new LinearLayout(
								context);
						accountLineLayout.setGravity(Gravity.CENTER_VERTICAL);
						accountLineLayout.setClickable(true);
						accountLayout.addView(accountLineLayout,
								new LinearLayout.LayoutParams(
										LayoutParams.FILL_PARENT,
										DensityUtils.dpToPx(context, 45)));
						{
							userIcon = new ImageView(context);
							int m = DensityUtils.dpToPx(context, 10);
							LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
									DensityUtils.dpToPx(context, 18),
									DensityUtils.dpToPx(context, 20));
							iconParams.setMargins(m, 0, m, 0);
							Drawable drw = DialogDrawables.YX_DL_USER_DEFAULT
									.getDrawable(context);
							userIcon.setBackgroundDrawable(drw);
							accountLineLayout.addView(userIcon, iconParams);

							accountInput = new EditText(context);
							accountInput.setHint("请输入帐号");
							// The account field takes the initial focus, so the account row starts
							// out focused.
							accountInput.requestFocus();
							accountInput.setBackgroundDrawable(null);

							String account = SdkContext.getInstance(
									this.context).lastAccount;
							// The last account is prefilled only when it has at least 6
							// characters. A null value or a 5-character value leaves the field
							// empty so the hint shows.
							if (account != null
									&& account.length() >= 6) {
								accountInput.setText(account);
							}
							// Limits account input to 20 characters. Longer pasted text is cut at
							// 20.
							accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									20) });
							accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP,
									16);
							accountInput.setHintTextColor(0xffa1a1a1);
							accountInput.setPadding(DensityUtils.dpToPx(context, 2), 0, 0, DensityUtils.dpToPx(context, 2));
							accountInput.setOnFocusChangeListener(new AccountFocusListener(
									this, context));

							EditTextHelper.setup(accountInput);
							LinearLayout.LayoutParams accountParam = new LinearLayout.LayoutParams(
									0, LayoutParams.FILL_PARENT, 1);
							accountLineLayout.addView(accountInput,
									accountParam);
							// 下划线
							accountLine = new ImageView(context);
							Drawable normal = DialogDrawables.YX_DL_LINE_DEFAULT
									.getDrawable(context);
							accountLine.setBackgroundDrawable(normal);
							LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 1));
							accountLayout.addView(accountLine, lineParams);
						}
					}

					LinearLayout pwdLayout = new LinearLayout(context);
					pwdLayout.setOrientation(LinearLayout.VERTICAL);
					allinput.addView(pwdLayout,
							new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 52 + 1)));
					{
						LinearLayout pwdLineLayout = new LinearLayout(context);
						pwdLineLayout.setGravity(Gravity.CENTER_VERTICAL);
						LinearLayout.LayoutParams pwdParams = new LinearLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								DensityUtils.dpToPx(context, 45));
						// The 5dp top margin plus the 45dp row and the 1dp underline gives 51dp,
						// which fits inside the 53dp block.
						pwdParams.topMargin = DensityUtils.dpToPx(context, 5);
						pwdLayout.addView(pwdLineLayout, pwdParams);
						{
							oldLockIcon = new ImageView(context);
							int m = DensityUtils.dpToPx(context, 10);
							LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
									DensityUtils.dpToPx(context, 18),
									DensityUtils.dpToPx(context, 20));
							iconParams.setMargins(m, 0, m, 0);

							Drawable drw = DialogDrawables.YX_DL_LOCK_DEFAULT
									.getDrawable(context);
							oldLockIcon.setBackgroundDrawable(drw);
							pwdLineLayout.addView(oldLockIcon, iconParams);

							oldPasswordInput = new EditText(context);
							oldPasswordInput.setHint("请输入旧密码");
							oldPasswordInput.setBackgroundDrawable(null);
							oldPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							oldPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									15) });
							oldPasswordInput.setTextSize(
									TypedValue.COMPLEX_UNIT_SP, 16);
							String password = SdkContext.getInstance(
									this.context).lastPassword;
							// The remembered password fills the old-password field under the same
							// rule as the account, at least 6 characters. Input is capped at 15.
							if (password != null
									&& password.length() >= 6) {
								oldPasswordInput.setText(password);
							}
							oldPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									15) });
							oldPasswordInput.setHintTextColor(0xffa1a1a1);
							oldPasswordInput.setPadding(DensityUtils.dpToPx(context, 2), 0, 0, DensityUtils.dpToPx(context, 2));
							oldPasswordInput
									.setOnFocusChangeListener(new LockLineFocusListener(
											this, context));

							EditTextHelper.setup(oldPasswordInput);
							LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
									0, LayoutParams.FILL_PARENT, 1);
							pwdLineLayout.addView(oldPasswordInput,
									inputParams);

							// 下划线
							oldPasswordLine = new ImageView(context);
							Drawable normal = DialogDrawables.YX_DL_LINE_DEFAULT
									.getDrawable(context);
							oldPasswordLine.setBackgroundDrawable(normal);
							LayoutParams lineParams = new LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 1));
							pwdLayout.addView(oldPasswordLine, lineParams);
						}
					}

					LinearLayout newpwdLayout = new LinearLayout(context);
					newpwdLayout.setOrientation(LinearLayout.VERTICAL);
					allinput.addView(newpwdLayout,
							new LinearLayout.LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 52 + 1)));
					{
						LinearLayout newpwdLineLayout = new LinearLayout(
								context);
						newpwdLineLayout.setGravity(Gravity.CENTER_VERTICAL);
						LinearLayout.LayoutParams newPwdParams = new LinearLayout.LayoutParams(
								LayoutParams.FILL_PARENT,
								DensityUtils.dpToPx(context, 45));
						newPwdParams.topMargin = DensityUtils.dpToPx(context, 5);
						newpwdLayout.addView(newpwdLineLayout, newPwdParams);
						{
							newLockIcon = new ImageView(context);
							int m = DensityUtils.dpToPx(context, 10);
							LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
									DensityUtils.dpToPx(context, 18),
									DensityUtils.dpToPx(context, 20));
							iconParams.setMargins(m, 0, m, 0);
							// The new-password row starts with DL_LOCK_ICON, while the
							// old-password row uses YX_DL_LOCK_DEFAULT.
							Drawable drw = DialogDrawables.DL_LOCK_ICON
									.getDrawable(context);
							newLockIcon.setBackgroundDrawable(drw);
							newpwdLineLayout.addView(newLockIcon, iconParams);

							newPasswordInput = new EditText(context);
							newPasswordInput.setHint("请输入新密码");
							newPasswordInput.setBackgroundDrawable(null);
							newPasswordInput.setTextSize(
									TypedValue.COMPLEX_UNIT_SP, 16);
							newPasswordInput
									.setInputType(InputType.TYPE_CLASS_TEXT
											| InputType.TYPE_TEXT_VARIATION_PASSWORD);
							newPasswordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
									15) });
							newPasswordInput.setHintTextColor(0xffa1a1a1);
							newPasswordInput.setPadding(DensityUtils.dpToPx(context, 2), 0, 0, DensityUtils.dpToPx(context, 2));

							newPasswordInput
									.setFilters(new InputFilter[] { new InputFilter.LengthFilter(
											15) });

							// 获得焦点的事件
							newPasswordInput
									.setOnFocusChangeListener(new LineFocusListener(
											this, context));

							EditTextHelper.setup(newPasswordInput);

							LinearLayout.LayoutParams newPasswordParams = new LinearLayout.LayoutParams(
									0, LayoutParams.FILL_PARENT, 1);
							newpwdLineLayout.addView(newPasswordInput,
									newPasswordParams);

							// 下划线
							newPasswordLine = new ImageView(context);
							Drawable normal = DialogDrawables.YX_DL_LINE_DEFAULT
									.getDrawable(context);
							newPasswordLine.setBackgroundDrawable(normal);
							LayoutParams newlineParams = new LayoutParams(
									LayoutParams.FILL_PARENT,
									DensityUtils.dpToPx(context, 1));
							newpwdLayout.addView(newPasswordLine, newlineParams);

						}
					}

					// 确认按钮
					Button ver_button = new Button(context);
					ver_button.setTextColor(Color.WHITE);
					ver_button.setText("确认");
					ver_button.setBackgroundDrawable(DialogDrawables
							.createSelector(this.context,
									DialogDrawables.YX_DL_BTN_DEFAULT,
									DialogDrawables.YX_DL_BTN_PRESSED,
									DialogDrawables.YX_DL_BTN_FOCUSED));
					ver_button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
					// Tapping confirm hands this view and the context to PasswordSubmitListener.
					ver_button
							.setOnClickListener(new PasswordSubmitListener(
									this, context));
					LinearLayout.LayoutParams verifyParams = new LinearLayout.LayoutParams(
							LayoutParams.FILL_PARENT,
							DensityUtils.dpToPx(context, 45));
					verifyParams.topMargin = DensityUtils.dpToPx(context, 12);
					allinput.addView(ver_button, verifyParams);
				}
			}
		}
	}

	// 开始调用修改密码webapi
	void startChangePassword(String account, String old_password,
			String new_password) {
		// The handler is bound to this view. setCurrentTask cancels any request still running, so
		// only the newest request stays tracked.
		ChangePasswordResultHandler handler = new ChangePasswordResultHandler(this);
		setCurrentTask(ApiRequestTask.start(api, handler, this, account,
				old_password, new_password));
	}

	/**
	 * Calls cancel(true) only on a task that is not already cancelled, which asks a running task
	 * to interrupt. The reference is cleared in both cases.
	 */
	protected void cancelCurrentTask() {
		if (currentTask != null) {
			if (!currentTask.isCancelled()) {
				currentTask.cancel(true);
			}
			currentTask = null;
		}
	}

	public void onAccountTypeChanged(Context context, int accountType) {
	}

	/**
	 * Picks the selected drawable when red is true and the default otherwise. The context argument
	 * is not read here.
	 */
	public void setLineBackground(View obj, boolean red, Context context,
			Drawable selected_image, Drawable default_image) {
		if (red) {
			obj.setBackgroundDrawable(selected_image);
		} else {
			obj.setBackgroundDrawable(default_image);
		}
	}

	/**
	 * Toggles a row background between its pressed and default login drawables according to focus.
	 */
	public void setFocusedBackground(LinearLayout loginControl,
			Context context, boolean focused) {
		if (focused) {
			loginControl.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_PRESS
					.getDrawable(context));
		} else {
			loginControl.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_DEFAULT
					.getDrawable(context));
		}
	}
	
	/*
	 * 密码修改结果
	 */
	protected void handleChangeResult(ApiResult changeResult) {
		// The toast messages follow three outcomes. Success shows a success toast. A credential
		// error reports a wrong account or old password. Any other failure asks the user to check
		// the network and contact support.
		if (changeResult.isSuccess()) {
			Toast.makeText(context, "修改密码成功", Toast.LENGTH_LONG).show();
			// 修改后帐号\密码存起来
			api.saveCredentials(account, newPassword);
			api.loginInfo.account = account;
			api.loginInfo.password = newPassword;
			// After a successful change, the shared dialog returns to the login page with the same
			// settings the back button uses.
			LoginView view = new LoginView(context, false, host);
			LoadingDialog loadingDialog = SdkContext.getInstance(context)
					.getDialog();
			loadingDialog.show();
			loadingDialog.setContentView(view);
			loadingDialog.getWindow().clearFlags(
					WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

			loadingDialog.setCancelable(false);
		} else {
			if (changeResult.isCredentialError()) {
				Toast.makeText(context, "账号或旧密码输入有误，请重新输入",
						Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(context,
						"请确认您的网络是否正常后再尝试，"
								+ "如需帮助请联系客服！",
						Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * The fields hold the credentials of the request in flight. currentTask is the only task whose
	 * results count.
	 */
	String account;
	String oldPassword;
	String newPassword;
	private AsyncTask currentTask;
	/**
	 * Returns true and clears currentTask only for the live task. A stale or cancelled task gets
	 * false and leaves the state alone.
	 */
	protected boolean finishTask(AsyncTask task) {
		if (isCurrentTask(task)) {
			currentTask = null;
			return true;
		}
		return false;
	}

	public boolean isRememberPassword() {
		return false;
	}

	public void fillCredentials(String username, String password, boolean lazy) {
	}

	public void setAccount(String account, boolean isUserInput) {
		// The account-type RadioGroup is looked up by id. If that id is missing or is not a
		// RadioGroup, only the text field is updated.
		View groupView = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());

		RadioGroup rg = null;
		if (groupView instanceof RadioGroup) {
			rg = (RadioGroup) groupView;
		}
		boolean acct = false;
		// When EncodingHelper.isDouquAccount accepts the account, RB_ACCOUNT_TYPE_DOUQU is checked instead of
		// RB_ACCOUNT_TYPE_NORMAL.
		if (EncodingHelper.isDouquAccount(account)) {
			account = EncodingHelper.convertDouquAccount(account);
			acct = true;
		}
		if (rg != null) {
			// The group is visible only for user input. The checked button reflects whether the
			// account was converted.
			rg.setVisibility(isUserInput ? View.VISIBLE : View.GONE);
			rg
					.check(acct ? ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode()
							: ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode());
		}
		// The field receives the converted account when isDouquAccount matched, and the raw value
		// otherwise.
		accountInput.setText(account);
	}

	public String getPassWord() {
		// Reads the old-password field with surrounding spaces trimmed, so " abc " yields "abc".
		String newPass = oldPasswordInput.getText().toString().trim();
		return newPass == null ? "" : newPass;
	}

	public void setPassWord(String password) {
		oldPasswordInput.setText(password);

	}

	protected boolean isCurrentTask(AsyncTask task) {
		// Compares against getCurrentTask, so a cancelled task never counts as current. With no
		// live task, isCurrentTask(null) returns true.
		return task == getCurrentTask();
	}

	public void onShown() {
	}

	public String getAccount() {
		return null;
	}

	protected AsyncTask getCurrentTask() {
		// A task that was cancelled elsewhere is reported as null even while currentTask still
		// holds it.
		return (currentTask == null || currentTask.isCancelled()) ? null
				: currentTask;
	}

	protected void setCurrentTask(AsyncTask task) {
		// Cancels the previous task before storing the new one. Passing null just cancels and
		// clears.
		cancelCurrentTask();
		currentTask = task;
	}
}
