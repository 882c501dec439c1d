/*
 * Builds the first login screen, with a logo and three buttons for quick login, registration and
 * the account login page, and runs the quick-login flow. The quick-login button calls
 * startQuickLogin, which starts a QuickLoginTask and records it as the current task. When the task
 * finishes, QuickLoginCallback calls detachIfCurrent before handleResult, so results from replaced
 * or cancelled tasks are dropped. On success the returned credentials are saved through ApiClient
 * and the shared SdkContext dialog is dismissed; a failure shows a toast. The other two buttons
 * swap the shared dialog's content for other pages.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.RegisterPage;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.protocol.result.LoginSuccessResult;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ChannelConfig;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

public class EntryView extends LinearLayout{
	
	PageHost controller;
	private ApiClient loginManager;
	private Context context;
	/**
	 * At most one task is tracked; setCurrentTask cancels the previous one before storing the new
	 * one.
	 */
	private AsyncTask currentTask;
	/**
	 * Never assigned in this class, so saveLoginInfo receives the default value 0.
	 */
	private int accountType;
	/**
	 * Filled from a successful quick-login result and then passed to saveLoginInfo.
	 */
	private String account;
	private String password;

	public EntryView(Context context, PageHost controller) {
		super(context);
		this.context = context;
		buildLayout(context);
		// Sets the shared SdkContext state to 1 each time this screen is built.
		SdkContext.getInstance(context).state = 1;
		loginManager = ApiClient.getInstance(context);
		this.controller = controller;
	}

	private void buildLayout(Context context)
	{
	    LinearLayout linearlayout = new LinearLayout(context);
	    linearlayout.setOrientation(LinearLayout.VERTICAL);
	    addView(linearlayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));


	    LinearLayout logoContainer = new LinearLayout(context);
	    logoContainer.setGravity(Gravity.CENTER_HORIZONTAL);
	    // The logo area is 300 by 72 dp, converted to pixels for the device's screen density.
	    LinearLayout.LayoutParams logoContainerP = new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 300F), DensityUtils.dpToPx(context, 72F));
	    logoContainerP.topMargin = DensityUtils.dpToPx(context, 5F);
	    linearlayout.addView(logoContainer, logoContainerP);
	    ImageView logoImg = new ImageView(context);
	    logoImg.setImageDrawable(ChannelConfig.isPublicChannel() ? DialogDrawables.PUBLIC_LOGO.getDrawable(context) : DialogDrawables.DL_LOGO.getDrawable(context));
	    logoImg.setScaleType(ScaleType.CENTER_INSIDE);
	    logoContainer.addView(logoImg, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

	    LinearLayout btnWrapperLayout = new LinearLayout(context);
	    btnWrapperLayout.setOrientation(LinearLayout.VERTICAL);
	    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
	            LayoutParams.WRAP_CONTENT);
	    // Side margins are 15 dp, with 5 dp above and 20 dp below the button column.
	    layoutParams.setMargins(DensityUtils.dpToPx(context, 15F), DensityUtils.dpToPx(context, 5F),
	            DensityUtils.dpToPx(context, 15F), DensityUtils.dpToPx(context, 20F));
	    btnWrapperLayout.setLayoutParams(layoutParams);
	    linearlayout.addView(btnWrapperLayout, layoutParams);
	    
	    // 快速游戏
	    Button quickLoginBtn = new Button(context);
	    quickLoginBtn.setTextColor(Color.WHITE);
	    quickLoginBtn.setText("快速游戏");
	    quickLoginBtn.requestFocus();
	    quickLoginBtn.setBackgroundDrawable(
	            DialogDrawables.createSelector(context, DialogDrawables.YX_DL_FAST_BTN_DEFAULT, DialogDrawables.YX_DL_FAST_BTN_PRESSED,DialogDrawables.YX_DL_FAST_BTN_FOCUSED)
	    );

	    quickLoginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    quickLoginBtn.setOnClickListener(new FastLoginClickListener(this));
	    // Each of the three buttons is full width and 50 dp tall, with a 13 dp gap above it.
	    LinearLayout.LayoutParams qBtnP = new LinearLayout.LayoutParams(
	            LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50F)
	    );
	    qBtnP.topMargin = DensityUtils.dpToPx(context, 13F);
	    btnWrapperLayout.addView(quickLoginBtn, qBtnP);
	    
	    
	    
	    // 免费注册
	    Button registerBtn = new Button(context);
	    registerBtn.setTextColor(0xffea4e65);
	    registerBtn.setText("免费注册");
	    registerBtn.setBackgroundDrawable(
	            DialogDrawables.createSelector(context, DialogDrawables.YX_DL_REG_BTN_DEFAULT, DialogDrawables.YX_DL_REG_BTN_PRESSED,DialogDrawables.YX_DL_REG_BTN_FOCUSED)
	    );
	    registerBtn.setOnClickListener(new EntryRegisterClickListener(this, context));
	    registerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    LinearLayout.LayoutParams registerLP = new LinearLayout.LayoutParams(
	            LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50F)
	    );
	    registerLP.topMargin = DensityUtils.dpToPx(context, 13F);
	    btnWrapperLayout.addView(registerBtn, registerLP);
	    
	    
	    // 登录按钮
	    Button loginPanelBtn = new Button(context);
	    loginPanelBtn.setTextColor(Color.WHITE);
	    loginPanelBtn.setText("登录");
	    loginPanelBtn.setBackgroundDrawable(
	    		DialogDrawables.createSelector(context, DialogDrawables.YX_DL_BTN_DEFAULT, DialogDrawables.YX_DL_BTN_PRESSED,DialogDrawables.YX_DL_BTN_FOCUSED)
	    );
	    loginPanelBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
	    loginPanelBtn.setOnClickListener(new LoginPanelClickListener(this, context));
	    LinearLayout.LayoutParams loginPanelLP = new LinearLayout.LayoutParams(
	            LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 50F)
	    );
	    loginPanelLP.topMargin = DensityUtils.dpToPx(context, 13F);
	    btnWrapperLayout.addView(loginPanelBtn, loginPanelLP);
	    
	}
	final void startQuickLogin() {
	    QuickLoginCallback callback = new QuickLoginCallback(this);
	    // setCurrentTask cancels any earlier quick login first, so after repeated taps only the
	    // newest task can deliver a result.
	    setCurrentTask(QuickLoginTask.start(loginManager, callback, this));
	}
	protected void handleResult(ApiResult result) {
	    // Success needs both the success flag and a LoginSuccessResult; a successful result of any
	    // other type falls through to the toast branches.
	    if (result.isSuccess() && result instanceof LoginSuccessResult) {
	        LoginSuccessResult loginSuccess = (LoginSuccessResult) result;
	        account = loginSuccess.userName;
	        password = loginSuccess.password;
	        completeLogin();
	    } else if (result.hasMessage()) {
	        Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
	    } else {
	        Toast.makeText(context, "网络繁忙，请稍候重试！", Toast.LENGTH_LONG).show();
	    }
	}
	private void completeLogin()
	{
	    onLoginSuccess(true, null);
	}
	public void onInit(Context context, int ret) {
	}

	/**
	 * Returns true and forgets the task only when it is the live current task; a cancelled task
	 * does not match, because getCurrentTask reports null for it.
	 */
	protected boolean detachIfCurrent(AsyncTask task) {
	    if (isCurrentTask(task)) {
	        currentTask = null;
	        return true;
	    } else {
	        return false;
	    }
	}

	public boolean hasAccountCache()
	{
	    return false;
	}

	public void onResume() {
	}
	public String getAccount()
	{
		return null;
	}
	protected boolean isCurrentTask(AsyncTask task)
	{
	    return task == getCurrentTask();
	}
	public String getPassWord()
	{
		return null;
	}
	/**
	 * cancel(true) may interrupt the background thread; the reference is dropped even when the
	 * task was already cancelled.
	 */
	protected void cancelCurrentTask()
	{
	    if (currentTask != null) {
	        if (!currentTask.isCancelled()) {
	            currentTask.cancel(true);
	        }
	        currentTask = null;
	    }
	}
	public void setFocusBackground(LinearLayout layout, Context context, boolean flag)
	{
	    if (flag) {
	        layout.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_PRESS
	                .getDrawable(context));
	    } else {
	        layout.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_DEFAULT
	                .getDrawable(context));
	    }
	}
	protected AsyncTask getCurrentTask()
	{
	    // A cancelled task is reported as no task at all.
	    return currentTask == null || currentTask.isCancelled() ? null : currentTask;
	}
	public void onCredentialsChanged(String account, String password, boolean flag)
	{
	}
	/**
	 * Finds the account-type RadioGroup by the RG_ACCOUNT_TYPE code and changes nothing if it is
	 * missing or not a RadioGroup; flag sets its visibility, and the Douqu or normal button is
	 * checked depending on EncodingHelper's test of the account.
	 */
	public void updateAccountType(String account, boolean flag)
	{
	    View rg = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
	    RadioGroup accountTypeSelector = rg instanceof RadioGroup ? (RadioGroup) rg : null;
	    boolean displayDouquAccountTypeSelector;
	    if (EncodingHelper.isDouquAccount(account)) {
	        EncodingHelper.convertDouquAccount(account);
	        displayDouquAccountTypeSelector = true;
	    } else {
	        displayDouquAccountTypeSelector = false;
	    }

	    if (accountTypeSelector != null) {
	        accountTypeSelector.setVisibility(flag ? View.VISIBLE : View.GONE);
	        accountTypeSelector.check(displayDouquAccountTypeSelector ? ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode()
	                : ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode());
	    }
	}
	protected void setCurrentTask(AsyncTask task)
	{
	    cancelCurrentTask();
	    currentTask = task;
	}
	public void setPassWord(String passWordTxt)
	{
	}
	private void onLoginSuccess(boolean flag, String lockedTime)
	{
		controller.resultCode = 0;
	    // Saves the credentials and accountType through ApiClient, passing the parent stored under
	    // RegisterPage's class name in the host environment.
	    loginManager.saveLoginInfo(controller.getEnv().getParent(RegisterPage.class.getName()),
	            true, account, password, accountType);
	    Toast.makeText(context, "快速登录成功", Toast.LENGTH_LONG).show();
	    // For a Douqu account the fields are replaced with the account and password that ApiClient
	    // reports as saved, read back after saving.
	    if (EncodingHelper.isDouquAccount(account)) {
	        account = loginManager.getSavedAccount();
	        password = loginManager.getSavedPassword();
	    }
	    // Dismissing the shared dialog closes the login UI once the login is done.
	    SdkContext.getInstance(context).getDialog().dismiss();
	}
}
