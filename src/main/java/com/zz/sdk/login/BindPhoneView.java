package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.zz.common.util.EncodingHelper;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

/**
 * Phone-binding form with a phone field, an SMS code field, a send button locked during a
 * countdown, and bind and "later" buttons. The account to bind is taken from SdkContext.
 */
public class BindPhoneView extends LinearLayout {
	String hint;
	LinearLayout feeBar;
	EditText phoneInput;
	EditText codeInput;
	Handler handler = new Handler();
	Button sendCodeButton;
	Context context;
	AccountService bindService;
	CodeCountDownTimer countDownTimer;
	TextView feeText;
	String phoneNumber = "";
	ImageView phoneUnderline;
	ImageView codeUnderline;
	String account;

	public BindPhoneView(Context context2) {
		super(context2);
		this.context = context2;
		buildLayout(this.context);

		// take over the pending account once and clear it
		this.account = SdkContext.getInstance(this.context).pendingAccount;
		SdkContext.getInstance(this.context).pendingAccount = "";

		new InitThread(this).start();

		this.bindService = AccountService.getInstance(context2);
		// 90000 ms in total with a tick every 1000 ms, so the send button counts down about 89 to
		// 1 seconds.
		this.countDownTimer = new CodeCountDownTimer(this, 90000L, 1000L);
		// Written to the shared SdkContext instance, not to this view.
		SdkContext.getInstance(context2).state = 6;
	}

	private void buildLayout(Context context2) {
		LinearLayout rootLayout = new LinearLayout(context2);
		// 1 is VERTICAL orientation.
		rootLayout.setOrientation(1);
		// -2 is WRAP_CONTENT for both width and height.
		addView(rootLayout, new LinearLayout.LayoutParams(-2, -2));

		LinearLayout avatarLayout = new LinearLayout(context2);
		avatarLayout.setOrientation(1);
		rootLayout.addView(avatarLayout, new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context2, 300.0F), DensityUtils
						.dpToPx(context2, 60.0F)));

		LinearLayout topLayout = new LinearLayout(context2);
		// 16 is CENTER_VERTICAL, which keeps avatar, title and button aligned in the row.
		topLayout.setGravity(16);
		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 50.0F));
		topLayoutParams.topMargin = DensityUtils.dpToPx(context2, 5.0F);
		avatarLayout.addView(topLayout, topLayoutParams);

		ImageView avatar = new ImageView(context2);
		avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		topLayout.addView(avatar, new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context2, 85.0F), DensityUtils
						.dpToPx(context2, 18.0F)));

		TextView emailHint = new TextView(context2);
		emailHint.setText("绑定手机");
		emailHint.setGravity(17);
		// Unit 2 is SP, so the text scales with the user's font setting.
		emailHint.setTextSize(2, 24.0F);
		emailHint.setGravity(17);
		emailHint.setTextColor(Color.rgb(151, 154, 154));
		LinearLayout.LayoutParams emailHintParams = new LinearLayout.LayoutParams(
				-1, -1, 1.0F);
		emailHintParams.leftMargin = DensityUtils.dpToPx(context2, 9.0F);
		topLayout.addView(emailHint, emailHintParams);

		LinearLayout createButton = new LinearLayout(context2);
		createButton.setGravity(16);
		LinearLayout.LayoutParams createButtonParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context2, 85.0F), -1);
		createButtonParams.leftMargin = DensityUtils.dpToPx(context2, 9.0F);
		topLayout.addView(createButton, createButtonParams);

		Button createAccountButton = new Button(context2);
		createAccountButton.setText("以后再说");
		createAccountButton.setTextColor(-5395027);
		createAccountButton.setTextSize(2, 12.0F);
		createAccountButton
				.setBackgroundDrawable(DialogDrawables
						.createSelector(
								this.context,
								DialogDrawables.YX_DL_BTN_LATER_DEFAULT,
								DialogDrawables.YX_DL_BTN_LATER_PRESSED));
		createAccountButton.setOnClickListener(new CancelClickListener(this));
		createButton
				.addView(
						createAccountButton,
						new LinearLayout.LayoutParams(DensityUtils.dpToPx(
								context2, 80.0F), DensityUtils.dpToPx(
								context2, 32.0F)));

		LinearLayout accountLayout = new LinearLayout(context2);
		accountLayout.setOrientation(1);
		LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(
				-1, -2);
		accountLayoutParams.setMargins(DensityUtils.dpToPx(context2, 15.0F),
				DensityUtils.dpToPx(context2, 5.0F),
				DensityUtils.dpToPx(context2, 15.0F),
				DensityUtils.dpToPx(context2, 18.0F));
		rootLayout.addView(accountLayout, accountLayoutParams);

		this.feeBar = new LinearLayout(context2);
		// Hidden at start (8 is GONE).
		this.feeBar.setVisibility(8);
		this.feeBar.setGravity(16);
		LinearLayout.LayoutParams feeBarParams = new LinearLayout.LayoutParams(
				-1, -2);
		this.feeBar.setLayoutParams(feeBarParams);
		accountLayout.addView(this.feeBar, feeBarParams);

		ImageView feeIcon = new ImageView(context2);
		feeIcon.setBackgroundDrawable(DialogDrawables.DL_INFO_ICON
				.getDrawable(context2));
		feeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams feeIconParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context2, 12.0F), DensityUtils.dpToPx(
						context2, 12.0F));
		this.feeBar.addView(feeIcon, feeIconParams);

		this.feeText = new TextView(context2);
		this.feeText.setText("绑定手机送话费");
		this.feeText.setTextColor(-8947849);
		this.feeText.setTextSize(2, 18.0F);
		LinearLayout.LayoutParams feeTextParams = new LinearLayout.LayoutParams(
				-2, -2);
		feeTextParams.setMargins(DensityUtils.dpToPx(context2, 10.0F), 0, 0, 0);
		this.feeBar.addView(this.feeText, feeTextParams);

		LinearLayout phoneLayout = new LinearLayout(context2);
		phoneLayout.setOrientation(1);
		accountLayout.addView(phoneLayout, new LinearLayout.LayoutParams(-1,
				DensityUtils.dpToPx(context2, 53.0F)));

		this.phoneInput = new EditText(context2);
		this.phoneInput.setHint("请输入手机号");
		this.phoneInput.setTextSize(2, 15.0F);
		this.phoneInput.setHintTextColor(-6184543);
		// Removing the default background drops the platform underline; the ImageView below acts
		// as the underline instead.
		this.phoneInput.setBackgroundDrawable(null);
		// The phone field takes initial focus.
		this.phoneInput.requestFocus();
		this.phoneInput.setPadding(DensityUtils.dpToPx(context2, 4.0F), 0, 0,
				0);
		this.phoneInput
				.setOnFocusChangeListener(new BindPhoneFocusListener(this,
						context2));
		EditTextHelper.setup(this.phoneInput);

		LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 45.0F));
		phoneInputParams.topMargin = DensityUtils.dpToPx(context2, 5.0F);
		phoneLayout.addView(this.phoneInput, phoneInputParams);

		this.phoneUnderline = new ImageView(context2);
		this.phoneUnderline.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
				.getDrawable(context2));
		LinearLayout.LayoutParams phoneUnderlineParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 1.0F));
		phoneLayout.addView(this.phoneUnderline, phoneUnderlineParams);

		LinearLayout codeLayout = new LinearLayout(context2);
		codeLayout.setOrientation(1);
		accountLayout.addView(codeLayout, new LinearLayout.LayoutParams(-1,
				DensityUtils.dpToPx(context2, 53.0F)));

		LinearLayout codeInputLayout = new LinearLayout(context2);
		codeInputLayout.setClickable(true);
		LinearLayout.LayoutParams codeInputLayoutParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 43.0F));
		codeInputLayoutParams.topMargin = DensityUtils.dpToPx(context2, 8.0F);
		codeLayout.addView(codeInputLayout, codeInputLayoutParams);

		this.codeInput = new EditText(context2);
		this.codeInput.setHint("请输入验证码");
		this.codeInput.setTextSize(2, 15.0F);
		this.codeInput.setHintTextColor(-6184543);
		this.codeInput.setBackgroundDrawable(null);
		this.codeInput.setPadding(DensityUtils.dpToPx(context2, 2.0F), 0, 0, 0);
		this.codeInput.setOnFocusChangeListener(new BindCodeFocusListener(this,
				context2));
		EditTextHelper.setup(this.codeInput);
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(
				0, -1, 6.0F);
		codeInputLayout.addView(this.codeInput, codeInputParams);

		this.sendCodeButton = new Button(context2);
		this.sendCodeButton.setText("获取验证码");
		this.sendCodeButton.setTextSize(2, 17.0F);
		this.sendCodeButton.setGravity(17);
		this.sendCodeButton
				.setBackgroundDrawable(DialogDrawables
						.createSelector(
								context2,
								DialogDrawables.YX_DL_YZM_RIGHT_DEFAULT,
								DialogDrawables.YX_DL_YZM_RIGHT_PRESSED,
								DialogDrawables.YX_DL_YZM_RIGHT_FOCUSED));
		this.sendCodeButton.setTextColor(-1);
		this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(
				0, DensityUtils.dpToPx(context2, 40.0F), 4.0F);
		codeInputLayout.addView(this.sendCodeButton, sendCodeButtonParams);

		this.codeUnderline = new ImageView(context2);
		this.codeUnderline.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
				.getDrawable(context2));
		LinearLayout.LayoutParams codeUnderlineParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 1.0F));
		codeLayout.addView(this.codeUnderline, codeUnderlineParams);

		Button bindButton = new Button(context2);
		bindButton.setTextColor(-1);
		bindButton.setText("立即绑定");
		bindButton.setBackgroundColor(Color.rgb(254, 206, 0));
		bindButton.setBackgroundDrawable(DialogDrawables.createSelector(
				this.context, DialogDrawables.YX_DL_BTN_DEFAULT,
				DialogDrawables.YX_DL_BTN_PRESSED,
				DialogDrawables.YX_DL_BTN_FOCUSED));
		bindButton.setTextSize(2, 20.0F);
		bindButton.setOnClickListener(new BindClickListener(this));
		LinearLayout.LayoutParams bindButtonParams = new LinearLayout.LayoutParams(
				-1, DensityUtils.dpToPx(context2, 50.0F));
		bindButtonParams.topMargin = DensityUtils.dpToPx(context2, 13.0F);
		accountLayout.addView(bindButton, bindButtonParams);
	}

	public void applyStyle(Context context2, int layoutMode) {
	}

	/**
	 * Swaps the view between the selected and default line drawables.
	 */
	public void updateUnderline(View paramView, boolean focused,
			Context context2) {
		if (focused) {
			paramView
					.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_SELECTED
							.getDrawable(context2));
		} else {
			paramView.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
					.getDrawable(context2));
		}
	}

	public void updateAccountType(String account, boolean visible) {
		// If the id is missing or is not a RadioGroup, only the encoding check runs.
		View view = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
		RadioGroup radioGroup;
		if ((view instanceof RadioGroup)) {
			radioGroup = (RadioGroup) view;
		} else {
			radioGroup = null;
		}

		boolean isEncoded = EncodingHelper.isDouquAccount(account);
		if (isEncoded) {
			EncodingHelper.convertDouquAccount(account);
		}

		if (radioGroup != null) {
			// 0 is VISIBLE and 8 is GONE.
			radioGroup.setVisibility(visible ? 0 : 8);
			// Encoded accounts select the DOUQU button; all others select the normal one.
			radioGroup.check(isEncoded ? ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode()
					: ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode());
		}
	}

	public void reset() {
	}

	public boolean canSubmit() {
		return false;
	}

	public String getAccount() {
		return null;
	}

	public String getPassWord() {
		return null;
	}

	public void setPassWord(String password) {
	}

	public void onAccountInfo(String account, String password,
			boolean isEncoded) {
	}
}
