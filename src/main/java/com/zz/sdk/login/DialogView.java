/*
 * Builds a page, in code, that sends a verification code to a phone number and confirms it, and
 * holds the state that its listener classes share. The constructor lays out a title row with
 * return targets, a phone field, a code field with a send button, a confirm button and a contact
 * row. It then creates the countdown timer and service client and starts InitThread. Sending goes
 * from GetCodeClickListener to GetCodeTask on a worker thread, then to a runnable posted to
 * handler that sets codeSent. ConfirmCodeClickListener reads codeSent, phone and code from here,
 * and the focus listeners call setLineState to recolour each field's underline.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ChannelConfig;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

public class DialogView extends LinearLayout {
	/**
	 * Set to true by CodeSentRunnable after a successful code request; ConfirmCodeClickListener
	 * refuses to go on while it is false.
	 */
	boolean codeSent = false;
	/**
	 * resetTimer puts these three timing fields back to zero together.
	 */
	int timerTicks = 0;
	long lastSendTime = 0L;
	long startTime = 0L;
	/**
	 * Built with no Looper argument, so it binds to the thread that creates this view; GetCodeTask
	 * posts its result runnables here, so the toasts and the timer start run on that thread and
	 * not on the worker.
	 */
	Handler handler = new Handler();
	/**
	 * The callback is kept in listener so the return listeners can hand it to the LoginView they
	 * open.
	 */
	public DialogView(Context context, PageHost callback) {
		super(context);
		// Layout comes first, so phoneInput, codeInput, codeButton and both line views exist
		// before any listener or task can touch them.
		buildLayout(context);
		// Built with this view and the values 90000 and 1000; CodeSentRunnable starts it only
		// after a successful send.
		this.countDownTimer = new CodeCountDownTimer(this,90000L,1000L);
		this.serviceClient = AccountService.getInstance(context);
		this.listener = callback;
		// The state is written before InitThread is started, and Thread.start makes writes done
		// before it visible to the new thread.
		SdkContext.getInstance(context).state = 4;
		// Started last, once every field, including serviceClient and listener, has been set.
		new InitThread(this).start();
	}

	/**
	 * topLayout stacks a fixed-size title block, the edit block and the contact row; the edit
	 * block in turn stacks the phone row, the code row and the confirm button.
	 */
	private void buildLayout(Context context){
		LinearLayout topLayout = new LinearLayout(context);
		topLayout.setOrientation(LinearLayout.VERTICAL);
		addView(topLayout, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		LinearLayout topInnerLayout = new LinearLayout(context);
		topInnerLayout.setOrientation(LinearLayout.VERTICAL);
		// The title block is sized 300 by 70 through dpToPx and holds the 50-high title row, so 20
		// of its height stays empty below that row.
		LinearLayout.LayoutParams topInnerLayoutParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,300.0F), DensityUtils.dpToPx(context,70.0F));
		topLayout.addView(topInnerLayout, topInnerLayoutParams);
		LinearLayout titleLayout = new LinearLayout(context);
		titleLayout.setGravity(Gravity.CENTER_VERTICAL);
		titleLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,50.0F)));
		topInnerLayout.addView(titleLayout);
		LinearLayout retView = new LinearLayout(context);
		retView.setGravity(Gravity.CENTER_VERTICAL);
		// The 30 dp area and the arrow inside it both get return listeners, so a tap on either
		// goes back to LoginView.
		retView.setOnClickListener(new ReturnClickListener(this,context));
		titleLayout.addView(retView,new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 30.0F),LayoutParams.MATCH_PARENT));

		ImageButton retImageButton = new ImageButton(context);
		Drawable retDrawable = DialogDrawables.createSelector(context, DialogDrawables.DL_BTN_RETURN_NORMAL,
				DialogDrawables.DL_BTN_RETURN_PRESSED, DialogDrawables.DL_BTN_RETURN_FOCUSED);
		retImageButton.setBackgroundDrawable(retDrawable);
		retImageButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		retImageButton.setOnClickListener(new ReturnButtonClickListener(this,context));

		LinearLayout.LayoutParams retImageButtonParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 14.0F),DensityUtils.dpToPx(context, 18.0F));
		retImageButtonParams.setMargins(DensityUtils.dpToPx(context, 15.0F), 0, 0, 0);
		retView.addView(retImageButton,retImageButtonParams);

		TextView titleTextView = new TextView(context);
		titleTextView.setText("忘记密码");
		titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24.0F);
		titleTextView.setGravity(Gravity.CENTER);
		titleTextView.setTextColor(ColorResource.LOGIN_DIALOG_TITLE_TEXT.getColor());
		// Weight 1 lets the title take the width left between the 30-wide return area and the
		// 40-wide image on the right, and it centres its text there.
		titleLayout.addView(titleTextView,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0F));

		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		titleLayout.addView(imageView,new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 40.0F),DensityUtils.dpToPx(context, 18.0F)));

		LinearLayout editLayout = new LinearLayout(context);
		editLayout.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams editLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		editLayoutParams.setMargins(DensityUtils.dpToPx(context, 15.0F), 0, DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 15.0F));
		topLayout.addView(editLayout,editLayoutParams);

		LinearLayout phoneLayout = new LinearLayout(context);
		phoneLayout.setOrientation(LinearLayout.VERTICAL);
		// Each field row is 53 high: the phone row uses 47 for the field plus 1 for its underline,
		// and the code row uses a 5 top margin, a 45 input row and a 1 underline.
		editLayout.addView(phoneLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 53.0F)));

		phoneInput = new EditText(context);
		phoneInput.setHint("请输入手机号");
		phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		phoneInput.setHintTextColor(-6184543);
		phoneInput.setPadding(DensityUtils.dpToPx(context, 2.0F), 0, 0, 0);
		phoneInput.setBackgroundDrawable(null);
		// The phone field asks for focus while the layout is built, so it is the first field to
		// take input.
		phoneInput.requestFocus();
		phoneInput.setOnFocusChangeListener(new PhoneFocusListener(this,context));
		EditTextHelper.setup(phoneInput);
		LinearLayout.LayoutParams phoneInputParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 47.0F));
		phoneLayout.addView(phoneInput,phoneInputParams);

		// phoneLine and codeLine start with the default line drawable; only the focus listeners
		// swap them, through setLineState.
		phoneLine = new ImageView(context);
		phoneLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams phoneLineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1.0F));
		phoneLayout.addView(phoneLine,phoneLineParams);

		LinearLayout vCodeLayout = new LinearLayout(context);
		vCodeLayout.setOrientation(LinearLayout.VERTICAL);
		editLayout.addView(vCodeLayout,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 53.0F)));

		LinearLayout codeInputLayout = new LinearLayout(context);
		codeInputLayout.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams codeInputLayoutParams =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45.0F));
		codeInputLayoutParams.topMargin = DensityUtils.dpToPx(context, 5.0F);
		vCodeLayout.addView(codeInputLayout,codeInputLayoutParams);

		codeInput = new EditText(context);
		codeInput.setHint("请输入验证码");
		codeInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0F);
		codeInput.setHintTextColor(-6184543);
		codeInput.setBackgroundDrawable(null);
		codeInput.setPadding(DensityUtils.dpToPx(context, 2.0F), 0, 0, 0);
		codeInput.setOnFocusChangeListener(new CodeFocusListener(this,context));
		EditTextHelper.setup(codeInput);
		// Width 0 with weights 6 and 4 splits the row 60/40 between the code field and the send
		// button; a 270-wide row, for example, gives 162 and 108.
		LinearLayout.LayoutParams codeInputParams = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 6.0F);
		codeInputLayout.addView(codeInput,codeInputParams);

		codeButton = new Button(context);
		codeButton.setText("获取验证码");
		codeButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0F);
		codeButton.setGravity(Gravity.CENTER);
		codeButton.setClickable(true);
		codeButton.setTextColor(Color.WHITE);
		codeButton.setBackgroundDrawable(DialogDrawables.createSelector(context, DialogDrawables.YX_DL_YZM_RIGHT_DEFAULT,
				DialogDrawables.YX_DL_YZM_RIGHT_PRESSED, DialogDrawables.YX_DL_YZM_RIGHT_FOCUSED));
		codeButton.setOnClickListener(new GetCodeClickListener(this, context));
		// The button is 40 high inside the 45-high row, and the row's CENTER gravity centres it
		// vertically.
		LinearLayout.LayoutParams codeButtonParams = new LinearLayout.LayoutParams(0, DensityUtils.dpToPx(context, 40.0F), 4.0F);
		codeInputLayout.addView(codeButton,codeButtonParams);

		codeLine = new ImageView(context);
		codeLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
		LinearLayout.LayoutParams codeLineParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1.0F));
		vCodeLayout.addView(codeLine,codeLineParams);

		Button nextButton = new Button(context);
		nextButton.setTextColor(Color.WHITE);
		nextButton.setText("确认");
		nextButton.setBackgroundDrawable(DialogDrawables.createSelector(context, DialogDrawables.YX_DL_BTN_DEFAULT,
				DialogDrawables.YX_DL_BTN_PRESSED, DialogDrawables.YX_DL_BTN_FOCUSED));

		nextButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
		nextButton.setOnClickListener(new ConfirmCodeClickListener(this,context));
		LinearLayout.LayoutParams nextBtnParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 47.0F));
		nextBtnParams.topMargin = DensityUtils.dpToPx(context, 8.0F);
		editLayout.addView(nextButton,nextBtnParams);

		LinearLayout buttonLayout = new LinearLayout(context);
		buttonLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 40.0F));
		buttonLayoutParams.setMargins(DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 5.0F), DensityUtils.dpToPx(context, 15.0F), DensityUtils.dpToPx(context, 0.0F));
		topLayout.addView(buttonLayout, buttonLayoutParams);

		ImageView phoneImageView = new ImageView(context);
		phoneImageView.setBackgroundDrawable(DialogDrawables.DL_TEL_ICON.getDrawable(context));
		phoneImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		buttonLayout.addView(phoneImageView, new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F)));

		servicePhone = new TextView(context);
		// ChannelConfig decides which contact number is shown here and which email address is
		// shown below.
		if (ChannelConfig.isAlternateChannel())
			servicePhone.setText("000-00000000");
		else
			servicePhone.setText("4000000000");

		servicePhone.setClickable(true);
		servicePhone.setOnClickListener(new ServicePhoneClickListener(this,context));
		servicePhone.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
		servicePhone.setTextColor(Color.rgb(105, 105, 105));
		LinearLayout.LayoutParams servicePhoneParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		servicePhoneParams.leftMargin = DensityUtils.dpToPx(context, 10.0F);
		buttonLayout.addView(servicePhone,servicePhoneParams);

		ImageView mailIcon = new ImageView(context);
		mailIcon.setBackgroundDrawable(DialogDrawables.DL_EMAIL_ICON.getDrawable(context));
		mailIcon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		LinearLayout.LayoutParams mailIconParams = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 14.0F), DensityUtils.dpToPx(context, 14.0F));
		mailIconParams.leftMargin = DensityUtils.dpToPx(context, 40.0F);
		buttonLayout.addView(mailIcon,mailIconParams);

		serviceEmail = new TextView(context);
		if (ChannelConfig.isAlternateChannel())
			serviceEmail.setText("helpdesk@mail.example");
		else
			serviceEmail.setText("support@company.example");

		// The email text gets a touch listener instead of a click listener, so it receives raw
		// touch events (down, move, up) rather than completed clicks.
		serviceEmail.setOnTouchListener(new ServiceEmailTouchListener(this,context));
		serviceEmail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
		serviceEmail.setTextColor(Color.rgb(105, 105, 105));
		LinearLayout.LayoutParams serviceEmailParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		serviceEmailParams.leftMargin = DensityUtils.dpToPx(context, 10.0F);
		buttonLayout.addView(serviceEmail,serviceEmailParams);

	}


	final void resetTimer() {
		timerTicks = 0;
		lastSendTime = 0L;
		startTime = 0L;
	}


	/**
	 * The host callback; ReturnClickListener and ReturnButtonClickListener pass it to the new
	 * LoginView.
	 */
	PageHost listener;
	/**
	 * Used by GetCodeTask on a worker thread to request the code for phone.
	 */
	AccountService serviceClient;

	EditText phoneInput;
	EditText codeInput;
	Button codeButton;
	ImageView phoneLine;
	ImageView codeLine;
	/**
	 * Started by CodeSentRunnable on the handler's thread after a successful send.
	 */
	CodeCountDownTimer countDownTimer;
	/**
	 * GetCodeClickListener writes the trimmed phone text here before checking its length, so a
	 * rejected entry still replaces the old value. GetCodeTask and ConfirmCodeClickListener then
	 * read it. It stays null until the send button is first pressed.
	 */
	public String phone;
	/**
	 * Set from the trimmed code field on each confirm press made after a code was sent.
	 */
	String code;
	TextView servicePhone;
	TextView serviceEmail;
	/**
	 * Empty body: a state change has no effect on this page.
	 */
	public void onStateChanged(Context context,int state){

	}

	/**
	 * Shared by PhoneFocusListener and CodeFocusListener: the focused field's underline gets the
	 * selected drawable, and a field losing focus goes back to the default one.
	 */
	public void setLineState(View lineView, boolean hasFocus, Context context) {
		if (hasFocus) {
			Drawable line = DialogDrawables.YX_DL_LINE_SELECTED.getDrawable(context);
			lineView.setBackgroundDrawable(line);
		} else {
			Drawable line = DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context);
			lineView.setBackgroundDrawable(line);
		}
	}
	/**
	 * Works the same way as setLineState, but for a row background, switching between the pressed
	 * and the default text-back drawables.
	 */
	public void setTextBackground(LinearLayout v, Context context, boolean hasFocus){
		if (hasFocus) {
			Drawable background = DialogDrawables.LOGIN_TEXT_BACK_PRESS.getDrawable(context);
			v.setBackgroundDrawable(background);
		} else {
			Drawable background = DialogDrawables.LOGIN_TEXT_BACK_DEFAULT.getDrawable(context);
			v.setBackgroundDrawable(background);
		}
	}
	public void onAccountChanged(String lastPassword, String password,
			boolean hasFocus) {
		
	}
	/**
	 * Shows or hides the account-type radio group, and checks the Douqu button when the account
	 * passes isDouquAccount and the normal button otherwise.
	 */
	public void updateAccountType(String account,
			boolean showAccountType) {
		RadioGroup accountType = null;
		// findViewById gives null when no view has that id; the instanceof test then leaves
		// accountType null, as it also does for a view of another type, and the block below is
		// skipped.
		View accountTypeView = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
		if ((accountTypeView instanceof RadioGroup))
			accountType = (RadioGroup) accountTypeView;
		boolean useDouquAccount = false;
		// useDouquAccount records the result of this test, and that result decides which radio
		// button gets checked.
		if ((EncodingHelper.isDouquAccount(account))) {
			EncodingHelper.convertDouquAccount(account);
			useDouquAccount = true;
		}

		if (accountType != null) {
			// GONE also frees the group's space.
			accountType.setVisibility(showAccountType? View.VISIBLE : View.GONE);

			int selectId = useDouquAccount?
					ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode():
					ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode();
			accountType.check(selectId);
		}
	}
	/**
	 * Always false for this page.
	 */
	public boolean isAccountLogin() {
		return false;
	}
	public void onDismiss() {
		
	}
	/**
	 * Returns null, and getPassWord does the same; setPassWord ignores its argument.
	 */
	public String getAccount() {
		return null;
	}
	public String getPassWord() {
		return null;
	}
	public void setPassWord(String pwd) {
		
	}



}
