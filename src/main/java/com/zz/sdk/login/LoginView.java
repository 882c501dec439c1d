/*
 * Builds the login form and drives the login that follows it. The form has a logo, an account
 * field with stored-account suggestions, a password field, a login button, and buttons to change
 * the password, recover it and register. The constructor loads the saved account and password from
 * ApiClient, prefills the fields with them and sets SdkContext.state to 1. showProgress opens a
 * progress dialog and posts autoLoginRunnable, which calls startLoginTask. The task is kept as
 * currentTask, and LoginTaskCallback forwards its result to handleLoginResult only while it is
 * still current. On success, finishLogin saves the login and then either dismisses the shared SDK
 * dialog or shows a phone-binding view.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputType;
import android.text.util.Linkify;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.ParamChain;
import com.zz.sdk.RegisterPage;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.data.AccountData;
import com.zz.sdk.data.AccountStore;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ChannelConfig;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;
import com.zz.sdk.util.Logger;

public class LoginView extends LinearLayout {


    /**
     * These are the account-type codes that fillCredentials passes to onAccountTypeChanged; the
     * second one is chosen when EncodingHelper.isDouquAccount holds.
     */
    private static final  int ACCOUNT_TYPE_NORAMLE =0;
    private static final  int ACCOUNT_TYPE_DOUQU =1;

    Context context;



    private ApiClient api;
    private int accountType;
    /**
     * Never null once createView has run: an empty adapter is created when the store returns no
     * accounts, so fillCredentials can call putAccount.
     */
    AccountAdapter accountAdapter;
    MultiAutoCompleteTextView accountInput;
    EditText passwordInput;
    ImageView accountLine,userIcon,lockIcon,passwordLine;
    /**
     * Created with the constructing thread's Looper; showProgress posts autoLoginRunnable through
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Replaced on each showProgress call; AutoLoginRunnable checks that it is showing before it
     * starts a request.
     */
    LoginProgressDialog progressDialog;
    PageHost host;
    /**
     * These are the credentials used for the request. Nothing in this class copies the input
     * fields into them: the constructor loads the saved pair, and finishLogin reloads it for
     * accounts that match EncodingHelper.isDouquAccount.
     */
    String account;
    String password;
    /**
     * At most one request is tracked at a time: setCurrentTask cancels the previous one, and
     * getCurrentTask treats a cancelled task as none.
     */
    private AsyncTask currentTask ;
    /**
     * Created once per view, so each showProgress call posts the same instance.
     */
    private Runnable autoLoginRunnable = new AutoLoginRunnable(this);


    /**
     * The saved credentials must be loaded before createView, because createView prefills the
     * inputs from account and password; showAll is passed on to AccountAdapter.
     */
    public LoginView(Context context, boolean showAll, PageHost host) {
        super(context);
        this.context = context;
        api = ApiClient.getInstance(context);
        account = api.getSavedAccount();
        password = api.getSavedPassword();
        this.host = host;
        createView(context, showAll);
        // Sets SdkContext.state to 1; RegisterClickListener sets it to 2 when it swaps in the
        // registration view.
        SdkContext.getInstance(context).state = 1;
    }

    /**
     * Builds an outer vertical column holding a logo box and an inner column. The inner column,
     * with side margins of 15, holds the account row, the password row, the login button and a row
     * of three text buttons. Every size passes through DensityUtils.dpToPx.
     */
    private void createView(Context context, boolean showAll) {
        int   width=  DensityUtils.dpToPx(context, 300f);
        // 96 * 0.75 gives 72 before conversion, so the logo box is 300 by 72 in the units that
        // dpToPx takes.
        int  height = DensityUtils.dpToPx(context, 96 * 0.75f);
        int margin = DensityUtils.dpToPx(context, 5f);
        int padding = DensityUtils.dpToPx(context, 10f);
        /*标准外层*/
        LinearLayout paramLinearLayout  = new LinearLayout(context);
        paramLinearLayout.setOrientation(LinearLayout.VERTICAL);
        addView(paramLinearLayout,new LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT));


        /*logo*/
        LinearLayout logoLayout = new LinearLayout(context);
        logoLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LayoutParams logoParams = new LayoutParams(width, height);
        logoParams.topMargin = margin;
        paramLinearLayout.addView(logoLayout,logoParams);
        ImageView logoImageView = new ImageView(context);
        Drawable drawable;
        // Public channels get PUBLIC_LOGO; every other channel uses DL_LOGO.
        if (ChannelConfig.isPublicChannel()) {
            drawable = DialogDrawables.PUBLIC_LOGO.getDrawable(context);
        } else {
            drawable = DialogDrawables.DL_LOGO.getDrawable(context);
        }
        logoImageView.setImageDrawable(drawable);
        logoImageView.setScaleType(ScaleType.CENTER_INSIDE);
        logoLayout.addView(logoImageView , new LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT));




        LinearLayout layout= new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams layoutLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        layoutLayoutParams.setMargins(DensityUtils.dpToPx(context,15),0,DensityUtils.dpToPx(context,15),0);
        layout.setLayoutParams(layoutLayoutParams);
        paramLinearLayout.addView(layout, layoutLayoutParams  );


        /*************************************************输入帐号区域********************************************************/
        LinearLayout accountRow = new LinearLayout(context);
        accountRow.setOrientation(LinearLayout.VERTICAL);
        // The row is 55 high: it holds the 45-high input row with its top margin of 5 and the
        // 1-high underline (45 + 5 + 1 = 51), which leaves 4 spare.
        LayoutParams accountTop = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45f+10f));
        layout.addView(accountRow,accountTop);


        LinearLayout accountInputRow = new LinearLayout(context);
        accountInputRow.setGravity(Gravity.CENTER_VERTICAL);
        accountInputRow.setClickable(true);
        LayoutParams accountImage = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,45));
        accountImage.topMargin=DensityUtils.dpToPx(context, 5);
        accountRow.addView(accountInputRow, accountImage);

        /****帐号标志区域***/
        userIcon = new ImageView(context);
        LayoutParams userIconParams= new LayoutParams(
                DensityUtils.dpToPx(context, 18f),
                DensityUtils.dpToPx(context, 20f));
        userIconParams.setMargins(padding, 0, padding, 0);
        userIcon.setBackgroundDrawable(DialogDrawables.YX_DL_USER_DEFAULT.getDrawable(context));
        accountInputRow.addView(userIcon, userIconParams );



        /****帐号区域输入框***/
        accountInput = new MultiAutoCompleteTextView(context);
        accountInput.setHint("请输入帐号");
        accountInput.setHintTextColor(Color.parseColor("#a1a1a1"));
        // A null or empty saved account leaves the field blank, so its hint stays visible; the
        // password field at the next prefill works the same way.
        if (account != null && account.length() > 0) {
            accountInput.setText(account);
        }
        // A DEL key-down in the account field also empties the password field.
        accountInput.setOnKeyListener(new ClearPasswordKeyListener(this));
        accountInput.setBackgroundDrawable(null);
        accountInput.setSingleLine(true);
        accountInput.setAutoLinkMask(Linkify.WEB_URLS);
        accountInput.requestFocus();
        accountInput.setPadding(DensityUtils.dpToPx(context, 2f), 0, 0, DensityUtils.dpToPx(context, 2f));
        accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        accountInput.clearListSelection();
        // CommaTokenizer makes completion work on each comma-separated segment of the text rather
        // than on the whole field.
        accountInput.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        accountInput.setOnEditorActionListener(new ImeActionListener(this));
        accountInput.setOnFocusChangeListener(new FocusHighlightListener(this, context));
        // Width 0 with weight 1 lets the field take whatever width the icon and the 30-wide
        // drop-down area leave.
        LayoutParams layoutParams = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
        accountInputRow.addView(accountInput, layoutParams );


        /**********帐号帮助列表初始化********/
        AccountData[] accounts = AccountStore.getInstance(context).getAccounts();
        // Suggestions and the item click listener are wired only when the store returns an array;
        // otherwise an empty adapter keeps accountAdapter non-null without being attached to the
        // field.
        if (accounts != null ) {
            AccountAdapter  accAdapter = new AccountAdapter(context, accounts, showAll);
            accountInput.setAdapter(accAdapter);
            accountInput.setOnItemClickListener(new AccountSuggestionClickListener(this));
            accountAdapter = accAdapter;
        } else {
            accountAdapter = new AccountAdapter(context, new AccountData[0], showAll);
        }

        /***********帐号弹出按钮*********************************/
        LinearLayout dropDownArea = new LinearLayout(context);
        dropDownArea.setGravity(Gravity.CENTER);
        // Both this 30-wide area and the 17 by 10 arrow inside it open the list: the button
        // handles taps on itself, and the area handles taps around it.
        dropDownArea.setOnClickListener(new DropDownClickListener(this));
        LayoutParams layoutParams0 = new LayoutParams(DensityUtils.dpToPx(context, 30f), LayoutParams.MATCH_PARENT);
        accountInputRow.addView(dropDownArea, layoutParams0);
        ImageButton dropDownBtn = new ImageButton(context);
        dropDownBtn.setBackgroundColor(Color.TRANSPARENT);
        dropDownBtn.setBackgroundDrawable(DialogDrawables.DL_SELECT_DEFAULT.getDrawable(context));
        dropDownBtn.setScaleType(ScaleType.CENTER_INSIDE);
        dropDownBtn.setOnClickListener(new DropDownButtonClickListener(this));
        LayoutParams layoutParams1 = new LayoutParams(DensityUtils.dpToPx(context, 17f), DensityUtils.dpToPx(context, 10f));
        layoutParams1.setMargins(0, 0,DensityUtils.dpToPx(context, 15f), 0);
        dropDownArea.addView(dropDownBtn ,layoutParams1 );


        // This is the 1-high underline below the account row, which FocusHighlightListener swaps
        // on focus changes.
        accountLine = new ImageView(context);
        accountLine.setBackgroundDrawable(  DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
        LayoutParams accountLineParams =new LayoutParams( LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1f));
        accountRow.addView(accountLine, accountLineParams);







        /*************************************************输入密码区域********************************************************/
        LinearLayout passwordRow = new LinearLayout(context);
        passwordRow.setOrientation(LinearLayout.VERTICAL);
        LayoutParams passwordTop = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 45f+10f));
        layout.addView(passwordRow,passwordTop);


        LinearLayout passwordInputRow = new LinearLayout(context);
        passwordInputRow.setGravity(Gravity.CENTER_VERTICAL);
        LayoutParams passwordImageParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,45));
        passwordImageParams.topMargin = DensityUtils.dpToPx(context,5);
        passwordRow.addView(passwordInputRow, passwordImageParams);

        /****密码框前面图标***/
        lockIcon = new ImageView(context);
        LayoutParams lockIconParams =  new LayoutParams(
                DensityUtils.dpToPx(context, 18f),
                DensityUtils.dpToPx(context, 20f));
        lockIconParams.setMargins(padding,0, padding, 0);
        lockIcon.setBackgroundDrawable(DialogDrawables.YX_DL_LOCK_DEFAULT.getDrawable(context));
        passwordInputRow.addView(lockIcon, lockIconParams);

        /****密码框***/
        this.passwordInput = new EditText(context);
        passwordInput.setHint("请输入密码");
        if (password != null && password.length() > 0) {
            passwordInput.setText(password);
        }
        passwordInput.setSingleLine(true);
        // TYPE_TEXT_VARIATION_PASSWORD masks the typed characters, and it is combined with
        // TYPE_CLASS_TEXT because a variation applies only within its class.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHintTextColor(Color.parseColor("#a1a1a1"));
        passwordInput.setBackgroundDrawable(null);
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        passwordInput.setPadding(DensityUtils.dpToPx(context, 2f), 0, 0, DensityUtils.dpToPx(context, 2f));
        passwordInput.setOnFocusChangeListener(new PasswordFocusHighlightListener(this, context));
        EditTextHelper.setup(passwordInput);


        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // padding / 2 is integer division, so a converted padding of 15 gives margins of 7.
        layoutParams2.setMargins(0, padding/2,padding/2,padding/2);
        passwordInputRow.addView(passwordInput,layoutParams2 );


        passwordLine = new ImageView(context);
        passwordLine.setBackgroundDrawable(  DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
        LayoutParams passwordLineParames =new LayoutParams( LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 1f));
        passwordRow.addView(passwordLine, passwordLineParames);






        /*************************************************登入按钮********************************************************/
        // 登录按钮
        Button loginBtn = new Button(context);
        loginBtn.setTextColor(Color.WHITE);
        loginBtn.setText("登录");
        loginBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f);
        loginBtn.setBackgroundDrawable(DialogDrawables.createSelector(this.context,
                DialogDrawables.YX_DL_BTN_DEFAULT,
                DialogDrawables.YX_DL_BTN_PRESSED,
                DialogDrawables.YX_DL_BTN_FOCUSED));
        loginBtn.setOnClickListener(new LoginSubmitListener(this, context));
        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 48f));
        layoutParams3.topMargin = DensityUtils.dpToPx(context, 10f);
        layout.addView(loginBtn, layoutParams3);






        /**** 下面三张按钮***/
        LinearLayout linkRow = new LinearLayout(context);
        int  paddings = DensityUtils.dpToPx(context, 5f);
        linkRow.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams linkRowParams = new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 40f));
        linkRowParams.topMargin = paddings;
        layout.addView(linkRow, linkRowParams);



        Button changeBtn = new Button(context);
        changeBtn.setText("修改密码");
        changeBtn.setGravity(Gravity.CENTER);
        changeBtn.setTextColor(0xff7f7f7f);
        changeBtn.setBackgroundDrawable(DialogDrawables.createSelector(this.context, null, null,
                DialogDrawables.YX_DL_TEXT_FOCUSED));
        changeBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        changeBtn.setOnClickListener(new ChangePasswordClickListener(this,context));
        linkRow.addView(changeBtn, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button forgetBtn = new Button(context);
        forgetBtn.setText("忘记密码？");
        forgetBtn.setTextColor(0xff7f7f7f);
        forgetBtn.setGravity(Gravity.CENTER);
        forgetBtn.setBackgroundDrawable(DialogDrawables.createSelector(this.context, null, null,
                DialogDrawables.YX_DL_TEXT_FOCUSED));
        forgetBtn.setOnClickListener(new ForgotPasswordClickListener(this,context));
        LayoutParams forgetBtnLayout = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        forgetBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        forgetBtnLayout.leftMargin = DensityUtils.dpToPx(context, 9f);
        linkRow.addView(forgetBtn, forgetBtnLayout);


        Button registerBtn = new Button(context);
        registerBtn.setText("新用户注册");
        registerBtn.setTextColor(0xff23b260);
        registerBtn.setGravity(Gravity.CENTER);
        registerBtn.setBackgroundDrawable(DialogDrawables.createSelector(this.context, null, null,
                DialogDrawables.YX_DL_TEXT_FOCUSED));
        registerBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        registerBtn.setOnClickListener(new RegisterClickListener(this, context));
        // MATCH_PARENT width lets the register button fill whatever the two wrap-content buttons
        // leave in the horizontal row.
        linkRow.addView(registerBtn, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));


    }


    /**
     * Cancels the task with interruption allowed, then forgets it even if it was already
     * cancelled; afterwards finishTask no longer matches that task, so its result never reaches
     * handleLoginResult.
     */
    protected void cancelCurrentTask() {
       if (currentTask != null) {
           if (!currentTask.isCancelled())
               currentTask.cancel(true);
           currentTask = null;
       }
    }

    /**
     * This is the hook fillCredentials calls with ACCOUNT_TYPE_NORAMLE or ACCOUNT_TYPE_DOUQU; its
     * body is empty in this class.
     */
    public void onAccountTypeChanged(Context context ,int type) {
    }

    /**
     * The focus listeners share this method: each call sets a widget's background to focusedState
     * when hasFocus is true, and to notFocusedState otherwise.
     */
    public void setLineBackground(View v, boolean hasFocus,   Context obj, Drawable focusedState, Drawable  notFocusedState ) {
        if(hasFocus) {
            v.setBackgroundDrawable(focusedState);

        } else {
            v.setBackgroundDrawable(notFocusedState);
        }
    }


    public void  setFocusedBackground(LinearLayout linearLayout, Context context, boolean hasFocus){
        if(hasFocus) {
            linearLayout.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_PRESS.getDrawable(context));
        } else {
            linearLayout.setBackgroundDrawable(DialogDrawables.LOGIN_TEXT_BACK_DEFAULT.getDrawable(context));
        }
    }

    public void setHintColor(TextView textView, boolean hasFocus) {
        if(hasFocus) {
            textView.setHintTextColor(-9869208);
        } else {
            textView.setHintTextColor(-6184543);
        }
    }


    /**
     * Adds the pair to the suggestion adapter and then updates both fields. finishLogin passes
     * false for notShowDouqu, which skips onAccountTypeChanged and hides any account-type
     * RadioGroup.
     */
    public void fillCredentials(String account, String password, boolean notShowDouqu) {
        accountAdapter.putAccount(account ,password);
        if (notShowDouqu) {
            onAccountTypeChanged(getContext(), (EncodingHelper.isDouquAccount(account) ? ACCOUNT_TYPE_DOUQU : ACCOUNT_TYPE_NORAMLE ));
        }
        setAccount(account, notShowDouqu);
        setPassWord(password);
    }

    /**
     * radioGroup stays null when no RadioGroup with that id is in this view's tree, and then only
     * the text is set. Otherwise the group is visible only when notShowDouqu is true, and it is
     * checked to the type that matches accountInfo.
     */
    public void setAccount(String accountInfo, boolean notShowDouqu){
        View findView = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
        RadioGroup  radioGroup =  findView instanceof RadioGroup ? (RadioGroup) findView :null;
        boolean isDouQu = EncodingHelper.isDouquAccount(accountInfo);
        // When EncodingHelper.isDouquAccount holds, the field shows
        // EncodingHelper.convertDouquAccount of the input instead of the raw input.
        String account = (isDouQu) ? EncodingHelper.convertDouquAccount(accountInfo) : accountInfo;
        if (radioGroup != null) {
           radioGroup.setVisibility(notShowDouqu ? View.VISIBLE : View.GONE);
           radioGroup.check(isDouQu ? ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode() : ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode() );
        }
        accountInput.setText(account);
    }



    /**
     * Returns true only for the current task and clears it, so a later result from the same task,
     * or any result from a replaced or cancelled task, returns false.
     */
    protected boolean finishTask(AsyncTask task) {
        boolean ret ;
        if (isCurrentTask(task)) {
            currentTask  = null;
            ret = true;
        } else {
            ret = false;
        }
        return ret;
    }

    public boolean isRememberPassword() {
        return false;
    }

    /**
     * Compares by identity against getCurrentTask, so a cancelled current task never matches; a
     * null argument returns true when no task is current.
     */
    protected boolean isCurrentTask(AsyncTask task) {
        return  (task == getCurrentTask());
    }



    /**
     * On success, accountType is refreshed from api.getLoginType only when
     * EncodingHelper.isDouquAccount(account); otherwise it keeps its previous value. On failure the
     * server message is shown, or a generic connection error if there is none.
     */
    void handleLoginResult(ApiResult result) {
        if (result.isSuccess()) {
            if (EncodingHelper.isDouquAccount(account)) {
                 accountType = api.getLoginType();
            }
            completeLogin();
        } else {
            // Cancelling the dialog is guarded: any exception, including one from a null
            // progressDialog when showProgress never ran, is logged by class name only, and the
            // error toast still shows.
            try {
                progressDialog.cancel();
            } catch (Exception e) {
                Logger.log(e.getClass().getName());
            }
            if (result.hasMessage()) {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(context,"连接服务器失败，请稍候重试", Toast.LENGTH_LONG).show();
            }

        }
    }
    public void onShown() {

    }

    /**
     * Returns the field text with surrounding whitespace trimmed; an empty field gives an empty
     * string.
     */
    public String getAccount() {
        String account = accountInput.getText().toString().trim();
        return  (account != null) ? account :"";
    }

    protected AsyncTask getCurrentTask () {
            return (currentTask != null && !currentTask.isCancelled())  ? currentTask : null;
    }

    /**
     * Leading and trailing spaces are trimmed from the password in the same way.
     */
    public String getPassWord() {
        String password = passwordInput.getText().toString().trim();
        return  (password != null) ? password :"";

    }

    /**
     * Cancels and forgets any earlier task before storing the new one, so only the newest request
     * can reach handleLoginResult.
     */
    protected void setCurrentTask(AsyncTask currentTask) {
        cancelCurrentTask();
        this.currentTask = currentTask;
    }

    /**
     * The view itself is passed as the task's tag. setCurrentTask must follow start so that
     * LoginTaskCallback recognises this task; it also cancels any earlier request.
     */
    void startLoginTask(String account, String password) {
        LoginTaskCallback callback = new LoginTaskCallback(this);
        AsyncTask task = AccountLoginTask.start(api, callback,this,  account,  password);
        setCurrentTask(task);
    }

    void showProgress() {
        progressDialog = new LoginProgressDialog(this, host.getActivity());
        progressDialog.show();
        // A delay of 0 still defers the login to a later turn of the handler's message loop, after
        // show has returned. AutoLoginRunnable then checks that the dialog is showing, so a dialog
        // cancelled before that turn skips the request.
        handler.postDelayed(autoLoginRunnable ,0);
    }

    public void setPassWord(String password) {
        passwordInput.setText(password);

    }
    /**
     * Runs only through completeLogin after a successful result. It saves the login, puts the
     * final account name into the fields, and then chooses the next screen. A pending action
     * dismisses the shared dialog, and so does the case where auto login is off and the account is
     * not stored. Otherwise a usable login name leads to the phone-binding view.
     */
    private void finishLogin(boolean success, String loginAccount) {
        try {
            progressDialog.cancel();
        } catch (Exception e) {
            Logger.log(e.getClass().getName());
        }
        host.resultCode = 0;
        Toast.makeText(context,"登录成功",Toast.LENGTH_LONG).show();
        // This save uses the original this.account; the name saved and shown afterwards can
        // differ, because the lines below prefer a non-null api.getLastLoginName.
        api.saveLoginInfo(host.getEnv().getParent(RegisterPage.class.getName()),true,this.account,this.password,accountType);


        String actual = api.getLastLoginName();
        if (actual == null )
            actual = this.account;

        // Example: after logging in as u1 with getLastLoginName returning u2, the pair u2 and the
        // password is saved, added to the adapter and placed into the fields.
        api.saveCredentials(actual, this.password);
        fillCredentials(actual, this.password ,false);

        // Only for accounts matching EncodingHelper.isDouquAccount are the stored fields reloaded
        // from the api, and this happens after the saves above.
        if (EncodingHelper.isDouquAccount(this.account)) {
            this.account = api.getSavedAccount();
            this.password = api.getSavedPassword();
        }

        String pendingAction = api.getPendingAction();
        if ((pendingAction == null) || (pendingAction.length() <= 0)) {
            boolean autoLogin = api.isAutoLoginEnabled();
            // Same as autoLogin || containsAccount: the account check runs only when auto
            // login is off.
            if ((autoLogin) ? autoLogin :
                    (AccountStore.getInstance(context).containsAccount(actual))) {

                ParamChain envForChild = this.host.getEnvForChild();
                String loginName = (String) envForChild.get("global.user.login_name", String.class);
                String account = null;

                // With no login name in the environment, the current account is stored there and
                // used only when EncodingHelper.isDouquAccount is false for it. A stored name is used
                // unless EncodingHelper.isDouquAccount(loginName).
                if (loginName == null) {
                    if (!EncodingHelper.isDouquAccount(this.account)) {
                        envForChild.add("global.user.login_name", this.account);
                        account = this.account;
                    }
                } else {
                    account = (EncodingHelper.isDouquAccount(loginName)) ? null : loginName;
                }
                // With no usable name, the flow ends by dismissing the dialog; otherwise actual is
                // recorded as SdkContext.pendingAccount and the dialog content becomes
                // BindPhoneView.
                if (account == null) {
                    SdkContext.getInstance(context).getDialog().dismiss();
                } else {
                    SdkContext.getInstance(context).pendingAccount = actual;
                    BindPhoneView bindPhoneView = new BindPhoneView(context);
                    LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
                    dialog.show();
                    dialog.setContentView(bindPhoneView);
                    // Clearing FLAG_ALT_FOCUSABLE_IM lets the new content's fields bring up the
                    // soft keyboard.
                    dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
                    // setCancelable(false) keeps the back key from closing the binding screen.
                    dialog.setCancelable(false);

                }
            } else {
                SdkContext.getInstance(context).getDialog().dismiss();
            }

        } else SdkContext.getInstance(context).getDialog().dismiss();

    }

    /**
     * This is the only caller of finishLogin, and it always passes true and null.
     */
    private void completeLogin() {
        finishLogin(true,null );
    }
}
