/*
 * Builds the bind-phone dialog view in code and holds the state its helper classes share: the
 * inputs, the stored phone number, the account being bound, a UI-thread handler, the account
 * service and the resend countdown. A send-code tap stores the number and asks the service for a
 * code on a worker thread, and a successful send starts the countdown. A bind tap sends the code,
 * the account and the stored number on another worker thread, then shows a toast and dismisses the
 * SDK dialog on success. The later button removes the account from the local store and dismisses
 * the dialog.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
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

public class BindPhoneView extends LinearLayout {
	String hint;
	/**
	 * Row holding the info icon and the fee text; it starts GONE.
	 */
	LinearLayout feeBar;
	EditText phoneInput;
	EditText codeInput;
	/**
	 * Bound to the looper of the thread that constructs the view, so runnables posted here from
	 * worker threads run there and may touch widgets.
	 */
	Handler handler = new Handler();
	Button sendCodeButton;
	Context context;
	AccountService bindService;
	/**
	 * Started only by SendCodeSuccessRunnable; its constructor captures sendCodeButton, so it must
	 * be created after buildLayout.
	 */
	CodeCountDownTimer countDownTimer;
	TextView feeText;
	/**
	 * Empty until a send-code tap stores the trimmed input. The bind call reuses this stored value
	 * rather than re-reading the field, so a number edited after sending has no effect on the
	 * bind.
	 */
	String phoneNumber = "";
	ImageView phoneUnderline;
	ImageView codeUnderline;
	/**
	 * The account being bound. BindRunnable skips the bind when it is null, and both the send-code
	 * request and the later button pass it on.
	 */
	String account;

	/**
	 * The order here is required: widgets first, then the account, then the timer, which reads
	 * sendCodeButton.
	 */
	public BindPhoneView(Context context) {
		super(context);
		this.context = context;
		buildLayout(this.context);

		// take over the pending account once and clear it
		this.account = SdkContext.getInstance(this.context).pendingAccount;
		SdkContext.getInstance(this.context).pendingAccount = "";

		new InitThread(this).start();

		this.bindService = AccountService.getInstance(context);
		// The timer runs 90000 ms with ticks every 1000 ms, so the button counts down in whole
		// seconds (for example, about 60000 ms left shows 60) and is enabled again after 90 s.
		this.countDownTimer = new CodeCountDownTimer(this, 90000L, 1000L);
		SdkContext.getInstance(context).state = 6;
	}

	/**
	 * Builds the widget tree. rootLayout holds a 300x60 dp header (avatar, title, later button)
	 * and a padded account column (fee bar, phone field with underline, code field and send button
	 * with underline, bind button). Every size goes through DensityUtils.dpToPx, so the layout
	 * scales with screen density.
	 */
	private void buildLayout(Context context) {
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		addView(rootLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

		LinearLayout avatarLayout = new LinearLayout(context);
		avatarLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.addView(avatarLayout, new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context, 300.0F), DensityUtils
						.dpToPx(context, 60.0F)));

		LinearLayout topLayout = new LinearLayout(context);
		// Centred vertically, which keeps avatar, title and button aligned in the row.
		topLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams topLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
		topLayoutParams.topMargin = DensityUtils.dpToPx(context, 5.0F);
		avatarLayout.addView(topLayout, topLayoutParams);

		ImageView avatar = new ImageView(context);
		avatar.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		topLayout.addView(avatar, new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context, 85.0F), DensityUtils
						.dpToPx(context, 18.0F)));

		TextView titleText = new TextView(context);
		titleText.setText("绑定手机");
		titleText.setGravity(Gravity.CENTER);
		// SP units, so the text scales with the user's font setting.
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
		titleText.setGravity(Gravity.CENTER);
		titleText.setTextColor(Color.rgb(151, 154, 154));
		// Weight 1 gives the title the width left over after the fixed 85 dp avatar and the 85 dp
		// later panel.
		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F);
		titleParams.leftMargin = DensityUtils.dpToPx(context, 9.0F);
		topLayout.addView(titleText, titleParams);

		LinearLayout laterLayout = new LinearLayout(context);
		laterLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams laterLayoutParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context, 85.0F), LayoutParams.MATCH_PARENT);
		laterLayoutParams.leftMargin = DensityUtils.dpToPx(context, 9.0F);
		topLayout.addView(laterLayout, laterLayoutParams);

		Button laterButton = new Button(context);
		laterButton.setText("以后再说");
		laterButton.setTextColor(-5395027);
		laterButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
		laterButton
				.setBackgroundDrawable(DialogDrawables
						.createSelector(
								this.context,
								DialogDrawables.YX_DL_BTN_LATER_DEFAULT,
								DialogDrawables.YX_DL_BTN_LATER_PRESSED));
		// Besides closing the dialog, this button deletes the account from AccountStore (see
		// CancelClickListener).
		laterButton.setOnClickListener(new CancelClickListener(this));
		laterLayout
				.addView(
						laterButton,
						new LinearLayout.LayoutParams(DensityUtils.dpToPx(
								context, 80.0F), DensityUtils.dpToPx(
								context, 32.0F)));

		LinearLayout accountLayout = new LinearLayout(context);
		accountLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams accountLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The margins are left 15, top 5, right 15 and bottom 18 dp, which insets the form from
		// the dialog edges.
		accountLayoutParams.setMargins(DensityUtils.dpToPx(context, 15.0F),
				DensityUtils.dpToPx(context, 5.0F),
				DensityUtils.dpToPx(context, 15.0F),
				DensityUtils.dpToPx(context, 18.0F));
		rootLayout.addView(accountLayout, accountLayoutParams);

		this.feeBar = new LinearLayout(context);
		// Hidden at start.
		this.feeBar.setVisibility(View.GONE);
		this.feeBar.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams feeBarParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		this.feeBar.setLayoutParams(feeBarParams);
		accountLayout.addView(this.feeBar, feeBarParams);

		ImageView feeIcon = new ImageView(context);
		feeIcon.setBackgroundDrawable(DialogDrawables.DL_INFO_ICON
				.getDrawable(context));
		feeIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams feeIconParams = new LinearLayout.LayoutParams(
				DensityUtils.dpToPx(context, 12.0F), DensityUtils.dpToPx(
						context, 12.0F));
		this.feeBar.addView(feeIcon, feeIconParams);

		this.feeText = new TextView(context);
		this.feeText.setText("绑定手机送话费");
		this.feeText.setTextColor(-8947849);
		this.feeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
		LinearLayout.LayoutParams feeTextParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		feeTextParams.setMargins(DensityUtils.dpToPx(context, 10.0F), 0, 0, 0);
		this.feeBar.addView(this.feeText, feeTextParams);

		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setOrientation(LinearLayout.VERTICAL);
		accountLayout.addView(phoneLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(context, 53.0F)));

		this.phoneInput = new EditText(context);
		this.phoneInput.setHint("请输入手机号");
		this.phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		this.phoneInput.setHintTextColor(-6184543);
		this.phoneInput.setBackgroundDrawable(null);
		// Focus is requested before the focus listener is attached below, so focus gained here
		// does not restyle the underline.
		this.phoneInput.requestFocus();
		this.phoneInput.setPadding(DensityUtils.dpToPx(context, 4.0F), 0, 0,
				0);
		this.phoneInput
				.setOnFocusChangeListener(new BindPhoneFocusListener(this,
						context));
		EditTextHelper.setup(this.phoneInput);

		// 45 dp of field, a 5 dp top margin and a 1 dp underline fit inside the 53 dp phoneLayout.
		LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45.0F));
		phoneInputParams.topMargin = DensityUtils.dpToPx(context, 5.0F);
		phoneLayout.addView(this.phoneInput, phoneInputParams);

		this.phoneUnderline = new ImageView(context);
		this.phoneUnderline.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
				.getDrawable(context));
		LinearLayout.LayoutParams phoneUnderlineParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1.0F));
		phoneLayout.addView(this.phoneUnderline, phoneUnderlineParams);

		LinearLayout codeLayout = new LinearLayout(context);
		codeLayout.setOrientation(LinearLayout.VERTICAL);
		accountLayout.addView(codeLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				DensityUtils.dpToPx(context, 53.0F)));

		LinearLayout codeInputLayout = new LinearLayout(context);
		codeInputLayout.setClickable(true);
		LinearLayout.LayoutParams codeInputLayoutParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 43.0F));
		codeInputLayoutParams.topMargin = DensityUtils.dpToPx(context, 8.0F);
		codeLayout.addView(codeInputLayout, codeInputLayoutParams);

		this.codeInput = new EditText(context);
		this.codeInput.setHint("请输入验证码");
		this.codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		this.codeInput.setHintTextColor(-6184543);
		this.codeInput.setBackgroundDrawable(null);
		this.codeInput.setPadding(DensityUtils.dpToPx(context, 2.0F), 0, 0, 0);
		this.codeInput.setOnFocusChangeListener(new BindCodeFocusListener(this,
				context));
		EditTextHelper.setup(this.codeInput);
		// With width 0 and weights 6 and 4, the code field and the send button split the row 60%
		// to 40%.
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(
				0, LayoutParams.MATCH_PARENT, 6.0F);
		codeInputLayout.addView(this.codeInput, codeInputParams);

		this.sendCodeButton = new Button(context);
		this.sendCodeButton.setText("获取验证码");
		this.sendCodeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		this.sendCodeButton.setGravity(Gravity.CENTER);
		this.sendCodeButton
				.setBackgroundDrawable(DialogDrawables
						.createSelector(
								context,
								DialogDrawables.YX_DL_YZM_RIGHT_DEFAULT,
								DialogDrawables.YX_DL_YZM_RIGHT_PRESSED,
								DialogDrawables.YX_DL_YZM_RIGHT_FOCUSED));
		this.sendCodeButton.setTextColor(Color.WHITE);
		this.sendCodeButton.setOnClickListener(new SendCodeClickListener(this));
		LinearLayout.LayoutParams sendCodeButtonParams = new LinearLayout.LayoutParams(
				0, DensityUtils.dpToPx(context, 40.0F), 4.0F);
		codeInputLayout.addView(this.sendCodeButton, sendCodeButtonParams);

		this.codeUnderline = new ImageView(context);
		this.codeUnderline.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
				.getDrawable(context));
		LinearLayout.LayoutParams codeUnderlineParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1.0F));
		codeLayout.addView(this.codeUnderline, codeUnderlineParams);

		Button bindButton = new Button(context);
		bindButton.setTextColor(Color.WHITE);
		bindButton.setText("立即绑定");
		bindButton.setBackgroundColor(Color.rgb(254, 206, 0));
		bindButton.setBackgroundDrawable(DialogDrawables.createSelector(
				this.context, DialogDrawables.YX_DL_BTN_DEFAULT,
				DialogDrawables.YX_DL_BTN_PRESSED,
				DialogDrawables.YX_DL_BTN_FOCUSED));
		bindButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		// The bind button reads only codeInput; the phone number comes from the value stored by
		// the last send-code tap.
		bindButton.setOnClickListener(new BindClickListener(this));
		LinearLayout.LayoutParams bindButtonParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50.0F));
		// A 13 dp gap separates the bind button from the code underline above it.
		bindButtonParams.topMargin = DensityUtils.dpToPx(context, 13.0F);
		accountLayout.addView(bindButton, bindButtonParams);
	}

	public void applyStyle(Context context, int layoutMode) {
	}

	/**
	 * Used by both underline focus listeners: the selected line drawable while the field is
	 * focused, the default otherwise. The drawable is looked up from DialogDrawables on every
	 * call.
	 */
	public void updateUnderline(View paramView, boolean focused,
			Context context) {
		if (focused) {
			paramView
					.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_SELECTED
							.getDrawable(context));
		} else {
			paramView.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
					.getDrawable(context));
		}
	}

	/**
	 * Looks up a RadioGroup by the id from ActionType.RG_ACCOUNT_TYPE. The instanceof test also
	 * covers findViewById returning null, and in that case only the account check runs.
	 */
	public void updateAccountType(String account, boolean visible) {
		View view = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
		RadioGroup radioGroup;
		if ((view instanceof RadioGroup)) {
			radioGroup = (RadioGroup) view;
		} else {
			radioGroup = null;
		}

		// EncodingHelper decides which radio button is checked: the Douqu one for recognised
		// accounts, the normal one otherwise.
		boolean isEncoded = EncodingHelper.isDouquAccount(account);
		if (isEncoded) {
			EncodingHelper.convertDouquAccount(account);
		}

		if (radioGroup != null) {
			// visible controls only the group's visibility; the checked button is set either way.
			radioGroup.setVisibility(visible ? View.VISIBLE : View.GONE);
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
