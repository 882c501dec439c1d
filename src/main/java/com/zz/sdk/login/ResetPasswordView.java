/*
 * A reset-password page with two construction paths. The PageHost constructor builds a fixed
 * layout, binds the account services, writes SdkContext.state and starts LoadInfoThread, which
 * fills the phone and email labels through uiHandler. Its confirm button hands the new password to
 * ConfirmClickListener, which runs ChangePasswordTask and gets results back through resultHandler.
 * The ParamChain constructor instead uses overridden BasePage hooks: initParams reads token and
 * phone from the env, buildContent sets the title and builds a one-field form, and onClick
 * validates the input and starts ResetPasswordTask on a new thread.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Pair;
import android.text.InputFilter;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.zz.common.util.EncodingHelper;
import com.zz.sdk.ParamChain;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

public class ResetPasswordView extends BasePage {

    /**
     * Set in each constructor before any layout code runs; buildLayout reads it as this.context
     * for the back-button selector.
     */
    Context context;
    /**
     * Passed to DialogView by both back listeners and to LoginView after a successful change; only
     * the PageHost constructor sets it.
     */
    PageHost listener;
    /**
     * Used from background threads by ChangePasswordTask and LoadInfoThread; it is assigned before
     * LoadInfoThread is started, so Thread.start makes the value visible to that thread.
     */
    AccountService apiClient;
    /**
     * Created by buildLayout; ConfirmClickListener reads and trims its text and refocuses it when
     * validation fails.
     */
    EditText newPasswordField;
    /**
     * Holds the saved credentials and the in-memory loginInfo that a successful change overwrites.
     */
    ApiClient userStore;


    /**
     * flag true picks the pressed text background and false the default one; the drawable is
     * resolved against the given context.
     */
    public void setTextBackground(LinearLayout viewTextBackground,
                                  Context context, boolean flag) {
        if (flag)
            viewTextBackground.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_PRESS.getDrawable(context));
        else
            viewTextBackground.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_DEFAULT.getDrawable(context));
    }


    public void onProgress(Context context, int i) {

    }

    public void onSubmitResult(String s, String s1, boolean flag) {

    }

    /**
     * Both start with the text set in buildLayout and are overwritten on uiHandler once
     * LoadInfoThread gets a successful service-info result; after a failed result they keep that
     * text.
     */
    TextView phoneText;
    TextView emailText;

    /**
     * Builds the tree from the top down: a header row with the back controls and title, a body
     * with the password row and confirm button, then a footer with phone and email. Every size is
     * given in dp and converted to pixels by DensityUtils.
     */
    private void buildLayout(final Context context) {

        LinearLayout loForgetPass = new LinearLayout(context);
        loForgetPass.setOrientation(LinearLayout.VERTICAL);
        this.addView(loForgetPass, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout loLoginTextAll = new LinearLayout(context);
        loLoginTextAll.setOrientation(LinearLayout.VERTICAL);
        // The header block is 300 x 60 dp; the 50 dp back row plus its 5 dp top margin comes to 55
        // dp, so the row fits inside it.
        loForgetPass.addView(loLoginTextAll,new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,300f),DensityUtils.dpToPx(context,60f)));

        LinearLayout loBackAll = new LinearLayout(context);
        loBackAll.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpLoBackAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50F));
        lpLoBackAll.topMargin = DensityUtils.dpToPx(context, 5F);
        loLoginTextAll.addView(loBackAll,lpLoBackAll);

        LinearLayout loBack = new LinearLayout(context); //返回按钮
        loBack.setGravity(Gravity.CENTER_VERTICAL);
        // The 40 dp tap area and the small arrow inside it both open DialogView, so a tap just
        // beside the arrow still goes back.
        loBack.setOnClickListener(new BackClickListener(this,context));
        loBackAll.addView(loBack,new LayoutParams(DensityUtils.dpToPx(context,40f),LayoutParams.MATCH_PARENT));

        LayoutParams lpBack = new LayoutParams(DensityUtils.dpToPx(context,14f),DensityUtils.dpToPx(context, 18F));
        lpBack.setMargins(DensityUtils.dpToPx(context, 15F),0,0, 0);
        ImageButton ivBack = new ImageButton(context);
        // this.context is already set here because the constructor assigns it before calling
        // buildLayout.
        ivBack.setBackgroundDrawable(DialogDrawables.createSelector(this.context, DialogDrawables.DL_BTN_RETURN_NORMAL, DialogDrawables.DL_BTN_RETURN_PRESSED, DialogDrawables.DL_BTN_RETURN_FOCUSED));
        ivBack.setScaleType(ScaleType.CENTER_INSIDE);
        ivBack.setOnClickListener(new BackButtonClickListener(this, context));
        loBack.addView(ivBack,lpBack);

        TextView tvLogin = new TextView(context);
        tvLogin.setText("忘记密码");
        tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvLogin.setGravity(Gravity.CENTER);
        tvLogin.setTextColor(Color.rgb(151, 154, 154));
        // Weight 1 gives the title the width left between the 40 dp back area and the 40 dp icon
        // on the right, which keeps the text centred.
        loBackAll.addView(tvLogin,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));

        ImageView ivMenu = new ImageView(context);
        ivMenu.setScaleType(ScaleType.CENTER_INSIDE);
        loBackAll.addView(ivMenu, new LayoutParams(DensityUtils.dpToPx(context,40f),DensityUtils.dpToPx(context,18f)));

        LinearLayout loBody = new LinearLayout(context);
        loBody.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpLoBody =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 15 dp side margins match those of the contact footer, so the field and the footer
        // line up.
        lpLoBody.setMargins(DensityUtils.dpToPx(context,15f), DensityUtils.dpToPx(context,5f), DensityUtils.dpToPx(context,15f), DensityUtils.dpToPx(context,15f));
        loBody.setLayoutParams(lpLoBody);

        loForgetPass.addView(loBody,lpLoBody);

        LinearLayout loEdit = new LinearLayout(context);
        loEdit.setOrientation(LinearLayout.VERTICAL);
        // The 55 dp holds the 47 dp password row, its 5 dp top margin and the 1 dp line below it,
        // 53 dp in all.
        LinearLayout.LayoutParams lpLoEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 55F));
        loBody.addView(loEdit, lpLoEdit);

        LinearLayout loPassword = new LinearLayout(context);
        loPassword.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpLoPassword = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 47F));
        loPassword.setBackgroundDrawable(null);
        lpLoPassword.topMargin = DensityUtils.dpToPx(context, 5F);
        loEdit.addView(loPassword, lpLoPassword);

        ImageView ivPasswordIcon = new ImageView(context);
        int iconWidthMaigin=DensityUtils.dpToPx(context, 10f);
        LinearLayout.LayoutParams layoutParamsMyImage = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 18f), DensityUtils.dpToPx(context, 20f));
        layoutParamsMyImage.setMargins(iconWidthMaigin, 0, iconWidthMaigin, 0);
        ivPasswordIcon.setBackgroundDrawable(DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(context));
        loPassword.addView(ivPasswordIcon, layoutParamsMyImage);

        newPasswordField = new EditText(context);
        newPasswordField.setHint("请输入新密码");
        // Text class with the password variation, so the typed characters are masked.
        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        newPasswordField.setHintTextColor(0xffa1a1a1);
        newPasswordField.requestFocus();
        // Input is capped at 15 characters; ApiClient.validatePassword still checks the trimmed
        // text when confirm is pressed.
        newPasswordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        newPasswordField.setBackgroundDrawable(null);
        newPasswordField.setPadding(DensityUtils.dpToPx(context, 2F), 0, 0, DensityUtils.dpToPx(context, 2F));
   EditTextHelper.setup(newPasswordField);
        LinearLayout.LayoutParams layoutParamsPasswordText =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,45F));
        loPassword.addView(newPasswordField, layoutParamsPasswordText);

        ImageView ivLine = new ImageView(context);
        ivLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
        loEdit.addView(ivLine, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1F)));

        /**
         * 确认 按钮
         */
        Button btnConfirm = new Button(context);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setText("确认");
        btnConfirm.setBackgroundDrawable(DialogDrawables.createSelector(context, DialogDrawables.YX_DL_BTN_DEFAULT, DialogDrawables.YX_DL_BTN_PRESSED, DialogDrawables.YX_DL_BTN_FOCUSED));
        btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        // On tap the listener validates the new password and starts ChangePasswordTask on its own
        // thread, taking the stored account and password from SdkContext.
        btnConfirm.setOnClickListener(new ConfirmClickListener(this, context));
        LinearLayout.LayoutParams layoutParamsbtnLogin =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,50f));
        layoutParamsbtnLogin.topMargin = DensityUtils.dpToPx(context, 18F);
        loBody.addView(btnConfirm,layoutParamsbtnLogin);

        LinearLayout loTelAndEmail = new LinearLayout(context);
        loTelAndEmail.setGravity(Gravity.CENTER_VERTICAL);
        // A 40 dp tall contact row with the same 15 dp side margins as the body and a 5 dp top
        // margin.
        LinearLayout.LayoutParams lpLoTelAndEmail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtils.dpToPx(context,40f));
        lpLoTelAndEmail.setMargins(DensityUtils.dpToPx(context,15f), DensityUtils.dpToPx(context, 5F), DensityUtils.dpToPx(context,15f),DensityUtils.dpToPx(context, 0F) );
        loForgetPass.addView(loTelAndEmail,lpLoTelAndEmail);

        ImageView ivTel = new ImageView(context);

        ivTel.setBackgroundDrawable(DialogDrawables.DL_TEL_ICON.getDrawable(context));
        ivTel.setScaleType(ScaleType.CENTER_INSIDE);
        loTelAndEmail.addView(ivTel, new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,14f),DensityUtils.dpToPx(context,14f)));

        phoneText = new TextView(context);
        // Stays visible until LoadInfoThread replaces it with the phone number from the
        // service-info result.
        phoneText.setText("4000-000-000");
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        phoneText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams loPhone =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loPhone.leftMargin = DensityUtils.dpToPx(context, 10F);
        loTelAndEmail.addView(phoneText,loPhone);

        ImageView ivMail = new ImageView(context);
        ivMail.setBackgroundDrawable(DialogDrawables.DL_EMAIL_ICON.getDrawable(context));
        ivMail.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams loMail =new LinearLayout.LayoutParams(DensityUtils.dpToPx(context,14f),DensityUtils.dpToPx(context,14f));
        // The 40 dp left margin separates the email pair from the phone text before it.
        loMail.leftMargin = DensityUtils.dpToPx(context, 40F);
        loTelAndEmail.addView(ivMail,loMail);

        emailText = new TextView(context);
        emailText.setText("service@support.example");
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        emailText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams loEmail =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loEmail.leftMargin = DensityUtils.dpToPx(context, 10F);
        loTelAndEmail.addView(emailText,loEmail);
    }

    public void refresh() {

    }

    /**
     * Shows or hides the account-type radio group and checks one of its buttons, depending on
     * whether EncodingHelper.isDouquAccount accepts the account. If no view has that id, or the
     * view is not a RadioGroup, nothing on screen changes.
     */
    public void updateAccountType(String account, boolean accountMode) {
        RadioGroup accountType = null;
        View widget = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
        if (widget instanceof RadioGroup) {
            accountType = (RadioGroup) widget;
        }

        boolean douquAccount = true;
        if (EncodingHelper.isDouquAccount(account)) {
            EncodingHelper.convertDouquAccount(account);
        } else {
            douquAccount = false;
        }

        if (accountType != null) {
            accountType.setVisibility(accountMode ? View.VISIBLE : View.GONE);

            // Example: an account that isDouquAccount rejects sets douquAccount to false, so
            // RB_ACCOUNT_TYPE_NORMAL is checked; with accountMode false the group is then GONE and
            // takes up no space.
            int radioId=douquAccount ? ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode():ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode();
            accountType.check(radioId);
        }

    }

    public String getAccount() {
        return null;
    }

    public String getPassWord() {
        return null;
    }

    public void setPassWord(String p) {

    }

    public boolean isAccountMode() {
        return false;
    }

    /**
     * Field initializers, including both handlers, run after super(context) and before this body,
     * so the handlers already exist, bound to the constructing thread's looper, when
     * LoadInfoThread starts.
     */
    public ResetPasswordView(final Context context, PageHost listener) {
        super(context);
        this.context = context;

        // 生成布局
        buildLayout(context);
        // 获取接口
        this.apiClient = AccountService.getInstance(context);
        this.listener = listener;

        this.userStore = ApiClient.getInstance(context);

        // Writes a fixed value into the shared SdkContext state every time this page is
        // constructed.
        SdkContext.getInstance(context).state = 5;

        // 加载内容
        LoadInfoThread loadThread = new LoadInfoThread(this);
        // queryServiceInfo runs on this thread, and the labels are updated only through uiHandler.
        loadThread.start();

    }

    /**
     * resultHandler gets the change-password outcome from ChangePasswordTask and uiHandler the
     * contact info from LoadInfoThread. Each is bound to the looper of the thread that builds the
     * view, so their runnables change views on that thread.
     */
    Handler resultHandler = new Handler();
    Handler uiHandler = new Handler();

    // The ParamChain form of the page (a BasePage built from its env): the user sets a new
    // password; the token and phone come from the env and are sent along with it.


	private TextView submitButton;

	private EditText newPasswordInput;

	AccountService accountService;
	String token;
	String phone;
	Handler handler = new Handler();

	/**
	 * context is set after the BasePage constructor and before initView. By the time initView
	 * returns, buildPasswordForm must already have created submitButton, or the listener call
	 * below throws a NullPointerException.
	 */
	public ResetPasswordView(Context cxt, ParamChain env) {
		super(cxt, env);
		context = cxt;

		initView(cxt);
		accountService = AccountService.getInstance(cxt);
		submitButton.setOnClickListener(this);
	}

	/**
	 * Fills BasePage's subject container with one column holding a prompt, a 45 dp password input
	 * and a 45 dp submit button. The column has 10 dp padding on every side, the prompt and button
	 * each sit 10 dp below the item above, and the input sits 15 dp below the prompt.
	 */
	private void buildPasswordForm(Context context) {
		FrameLayout leftParent = getSubjectContainer();
		setBackgroundColor(Color.WHITE);
		int pdpixel = DensityUtils.dpToPx(context, 10);

		LinearLayout inputParent = new LinearLayout(context);
		inputParent.setOrientation(LinearLayout.VERTICAL);
		inputParent.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
		inputParent.setPadding(pdpixel, pdpixel, pdpixel, pdpixel);
		leftParent.addView(inputParent);

		TextView tipTxt = new TextView(context);
		tipTxt.setText("请输入新密码");
		tipTxt.setTextColor(Color.BLACK);
		tipTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		inputLp.setMargins(0, pdpixel, 0, 0);
		inputParent.addView(tipTxt, inputLp);

		newPasswordInput = createInputField(context, null,
				ColorResource.CC_RECHARGE_INPUT, 15);
		newPasswordInput.setTextColor(Color.BLACK);
		newPasswordInput.setHint("6-15个字符，数字、字母组合");
		newPasswordInput.setBackgroundDrawable(DialogDrawables.LOGIN_LINEAR
				.getDrawable(context));
		LinearLayout.LayoutParams inputPasswordLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		inputPasswordLp.setMargins(0, DensityUtils.dpToPx(context, 15), 0, 0);
		inputPasswordLp.height = DensityUtils.dpToPx(context, 45);
		inputParent.addView(newPasswordInput, inputPasswordLp);
		EditTextHelper.setup(newPasswordInput);

		submitButton = new TextView(context);
		// This id is what onClick maps back to TXT_FINDPWD; the button's own click handling
		// depends on it.
		submitButton.setId(PasswordViewId.TXT_FINDPWD.getId());
		submitButton.setText("提交");
		submitButton.setTextColor(Color.WHITE);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		submitButton.setBackgroundDrawable(DialogDrawables.createSelector(
				context, DialogDrawables.YX_DL_BTN_DEFAULT, DialogDrawables.YX_DL_BTN_PRESSED));
		LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		submitParams.height = DensityUtils.dpToPx(context, 45);
		submitParams.setMargins(0, pdpixel, 0, 0);
		inputParent.addView(submitButton, submitParams);
	}


	@Override
	protected void initParams(Context context, ParamChain env) {
		// Both entries are read from the env as Strings and kept in fields on this page.
		token = (String) env.get("token", String.class);
		phone = (String) env.get("phone", String.class);
	}
	@Override
	protected void buildContent(Context context) {
		// The title is set first, then the form is built, which creates submitButton and
		// newPasswordInput.
		setTileTypeText("更改密码");
		buildPasswordForm(context);
	}

	@Override
	public void onClick(View v) {
		// The clicked view's id is mapped to a PasswordViewId; only TXT_FINDPWD is handled here,
		// and any other id goes on to BasePage's onClick.
		PasswordViewId viewId = PasswordViewId.fromId(v.getId());
		switch (viewId) {
		case TXT_FINDPWD:
			String newPassword = newPasswordInput.getText().toString()
					.trim();
			Pair<Boolean, String> result = ApiClient
					.validatePassword(newPassword);
			// On failure the validator's message is shown and focus goes back to the input; no
			// task is started.
			if (!result.first.booleanValue()) {
				Toast
						.makeText(getContext(),
								result.second, Toast.LENGTH_LONG)
						.show();
				newPasswordInput.requestFocus();
			} else {
				// Once validation passes, the trimmed password goes to ResetPasswordTask on a new
				// thread, so the task does not block the UI thread.
				new Thread(new ResetPasswordTask(this, newPassword)).start();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

}
