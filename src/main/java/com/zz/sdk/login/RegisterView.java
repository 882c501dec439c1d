/*
 * Builds the account registration form: a header with a back button, three input rows each with an
 * icon and an underline, a confirm button and a service-agreement link. Values waiting in
 * SdkContext prefill the inputs and are cleared once used. startRegister launches
 * RegisterAsyncTask and holds it as the single current task. onRegisterResult handles an
 * ApiResult: on success onRegisterSuccess saves the login through ApiClient and dismisses the SDK
 * dialog; on failure the loading dialog is cancelled and an error toast is shown. Focus, back,
 * submit and agreement listeners all receive this view.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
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
import android.widget.Toast;

import com.zz.common.util.EncodingHelper;
import com.zz.sdk.RegisterPage;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.protocol.result.ApiResult;
import com.zz.sdk.util.ChannelConfig;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;
import com.zz.sdk.util.Logger;

public class RegisterView extends LinearLayout {
    /**
     * onRegisterSuccess saves account and password, and startRegister passes confirmText; the
     * inputs' own text is not read here.
     */
    String account;
    String password;
    String confirmText;
    EditText accountInput;
    EditText passwordInput;
    EditText confirmInput;
    // presets for createLayoutParams
    protected static final int LAYOUT_WRAP_MATCH = 0;
    protected static final int LAYOUT_MATCH_MATCH = 1;
    protected static final int LAYOUT_WRAP_WRAP = 2;
    protected static final int LAYOUT_MATCH_WRAP = 3;
    private Context context;
    /**
     * Supplies the activity for the loading dialog and the environment for saving login info, and
     * receives resultCode.
     */
    PageHost host;
    private com.zz.sdk.util.ApiClient userManager;
    private Handler handler = new Handler();
    /**
     * Posted by showLoading through handler, which is bound to the thread that constructed this
     * view.
     */
    private Runnable timeoutTask = new TimeoutRunnable(this);
    /**
     * Kept in fields, unlike the other widgets, so code outside buildLayout can reach them.
     */
    ImageView accountIcon;
    ImageView accountLine;
    ImageView passwordIcon;
    ImageView passwordLine;
    ImageView confirmIcon;
    ImageView confirmLine;
    /**
     * Null until showLoading runs.
     */
    LoginProgressDialog loadingDialog;
    private int registerType;
    /**
     * At most one register task is tracked; setCurrentTask cancels the previous one before storing
     * the next.
     */
    private AsyncTask currentTask;

    /**
     * Maps a preset to width and height. LAYOUT_WRAP_WRAP and any unknown value both fall to the
     * default wrap-content by wrap-content.
     */
    protected static LinearLayout.LayoutParams createLayoutParams(int type) {
        LinearLayout.LayoutParams params = null;
        switch (type) {
        case LAYOUT_WRAP_MATCH:
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        case LAYOUT_MATCH_MATCH:
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            break;
        case LAYOUT_MATCH_WRAP:
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            break;
        default:
            params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        }
        return params;
    }

    /**
     * buildLayout runs before userManager and host are assigned, so the widgets and listeners are
     * created while both are still null.
     */
    public RegisterView(Context context, PageHost host) {
        super(context);
        this.context = context;
        buildLayout(context);
        SdkContext.getInstance(this.context).state = 2;
        userManager = com.zz.sdk.util.ApiClient.getInstance(context);
        this.host = host;
    }

    /**
     * Builds the whole tree in one pass. Each input row is a 48dp container (50dp for the
     * confirmation) holding a 43dp line, with an 18x20dp icon, an input weighted to fill the rest,
     * and a 1dp underline beneath.
     */
    private void buildLayout(Context context) {
        LinearLayout root = new LinearLayout(context);

        root.setOrientation(LinearLayout.VERTICAL);
        // The root wraps its content, so the fixed 300dp header also sets the width of the
        // match-parent form below it.
        addView(root, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        root.addView(linearLayout,
                new LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 300),
                        DensityUtils.dpToPx(context, 45)));

        LinearLayout streamerLayout = new LinearLayout(context);
        streamerLayout.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout.addView(streamerLayout, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context,
                        45)));
        LinearLayout headLeft = new LinearLayout(context);
        headLeft.setGravity(Gravity.CENTER_VERTICAL);
        // The 40dp area and the return button inside it both get a back listener, so a tap on
        // either is handled the same way.
        headLeft.setOnClickListener(new RegisterBackClickListener(this, context));
        streamerLayout.addView(headLeft, new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 40),
                LinearLayout.LayoutParams.MATCH_PARENT));

        ImageButton btnReturn = new ImageButton(context);
        btnReturn.setBackgroundDrawable(DialogDrawables.createSelector(context,
                DialogDrawables.DL_BTN_RETURN_NORMAL,
                DialogDrawables.DL_BTN_RETURN_PRESSED,
                DialogDrawables.DL_BTN_RETURN_FOCUSED));
        btnReturn.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        btnReturn.setOnClickListener(new RegisterBackClickListener(this, context));
        LinearLayout.LayoutParams returnParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 14), DensityUtils.dpToPx(context, 18));
        returnParams.setMargins(DensityUtils.dpToPx(context, 15), 0, 0, 0);
        headLeft.addView(btnReturn, returnParams);
        TextView tv_title = new TextView(context);
        tv_title.setText("注册账号");
        tv_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv_title.setGravity(Gravity.CENTER);
        tv_title.setTextColor(ColorResource.LOGIN_DIALOG_TITLE_TEXT.getColor());
        LinearLayout.LayoutParams tv_title_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        streamerLayout.addView(tv_title, tv_title_params);

        // An empty image as wide as the left area, which keeps the centred title in the middle of
        // the header.
        ImageView head_right = new ImageView(context);
        head_right.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        streamerLayout.addView(head_right, new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 40), DensityUtils.dpToPx(context, 18)));
        LinearLayout.LayoutParams formParams = createLayoutParams(LAYOUT_MATCH_WRAP);
        LinearLayout mainFormLayout = new LinearLayout(context);
        mainFormLayout.setOrientation(LinearLayout.VERTICAL);
        formParams.setMargins(DensityUtils.dpToPx(context, 15), 0,
                DensityUtils.dpToPx(context, 15), DensityUtils.dpToPx(context, 8));
        mainFormLayout.setLayoutParams(formParams);
        // The same params object was set on the view just above, and these params are the ones
        // addView applies.
        root.addView(mainFormLayout, formParams);
        LinearLayout linearLayout_account = new LinearLayout(context);
        linearLayout_account.setOrientation(LinearLayout.VERTICAL);
        mainFormLayout.addView(linearLayout_account,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 48)));
        LinearLayout linearLayout_account_txt = new LinearLayout(context);
        linearLayout_account_txt.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout_account_txt.setClickable(true);
        linearLayout_account.addView(linearLayout_account_txt,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 43)));
        this.accountIcon = new ImageView(context);
        int margins = DensityUtils.dpToPx(context, 5);
        LinearLayout.LayoutParams accountIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 20));
        accountIconParams.setMargins(margins, 0, margins, 0);
        accountIcon.setBackgroundDrawable(DialogDrawables.YX_DL_USER_DEFAULT
                .getDrawable(context));
        linearLayout_account_txt.addView(accountIcon, accountIconParams);

        // prefill fields with values left over from a previous page, then clear them
        String account = SdkContext.getInstance(context).pendingAccount;
        accountInput = new EditText(context);
        accountInput.setHint("请输入账号");
        accountInput.setBackgroundDrawable(null);
        // Makes the account input the starting focus of the form.
        accountInput.requestFocus();
        // Null and an empty string both count as nothing pending.
        if (account != null && !account.equals("")) {
            accountInput.setText(account);
            SdkContext.getInstance(context).pendingAccount = "";
        }
        // The account allows 20 characters; the password and confirmation allow 15.
        accountInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(20) });
        accountInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        accountInput.setHintTextColor(0xffa1a1a1);
        accountInput
                .setPadding(DensityUtils.dpToPx(context, 2), 0, 0,
                        DensityUtils.dpToPx(context, 2));
        accountInput.setOnFocusChangeListener(new AccountFocusListener(
                this, context));
        EditTextHelper.setup(accountInput);
        LinearLayout.LayoutParams act_inputParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        linearLayout_account_txt

                .addView(accountInput, act_inputParams);
        this.accountLine = new ImageView(context);
        accountLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
                .getDrawable(context));
        LinearLayout.LayoutParams accountLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1));
        linearLayout_account.addView(accountLine, accountLineParams);

        LinearLayout linearLayout_pwd = new LinearLayout(context);
        linearLayout_pwd.setOrientation(LinearLayout.VERTICAL);
        mainFormLayout.addView(linearLayout_pwd,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 48)));
        LinearLayout linearlay_pwd_txt = new LinearLayout(context);
        linearlay_pwd_txt.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout_pwd.addView(linearlay_pwd_txt,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 43)));

        this.passwordIcon = new ImageView(context);
        int margins_pwd = DensityUtils.dpToPx(context, 5);
        LinearLayout.LayoutParams pwdIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 20));
        pwdIconParams.setMargins(margins_pwd, 0, margins_pwd, 0);
        passwordIcon.setBackgroundDrawable(DialogDrawables.YX_DL_LOCK_DEFAULT
                .getDrawable(context));
        linearlay_pwd_txt.addView(passwordIcon, pwdIconParams);

        String pwd = SdkContext.getInstance(context).pendingPassword;
        this.passwordInput = new EditText(context);
        passwordInput.setBackgroundDrawable(null);
        // Typed text is masked.
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setHint("请输入密码");
        // Same consume-and-clear step as the account, so the pending password prefills only one
        // form.
        if (pwd != null && !pwd.equals("")) {
            passwordInput.setText(pwd);
            SdkContext.getInstance(context).pendingPassword = "";
        }
        passwordInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        passwordInput.setHintTextColor(0xffa1a1a1);
        passwordInput
                .setPadding(DensityUtils.dpToPx(context, 2), 0, 0,
                        DensityUtils.dpToPx(context, 2));
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener(
                this, context));
        EditTextHelper.setup(passwordInput);
        LinearLayout.LayoutParams pwdInputParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);

        linearlay_pwd_txt.addView(passwordInput, pwdInputParams);
        this.passwordLine = new ImageView(context);
        passwordLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
                .getDrawable(context));
        LinearLayout.LayoutParams pwdLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1));
        linearLayout_pwd.addView(passwordLine, pwdLineParams);
        LinearLayout linearLayout_confirm = new LinearLayout(context);
        linearLayout_confirm.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams linearLayout_confirmParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 50));
        // The confirmation container is 50dp with a 4dp top gap, unlike the 48dp rows above it.
        linearLayout_confirmParams.topMargin = DensityUtils.dpToPx(context, 4);
        mainFormLayout.addView(linearLayout_confirm,
                linearLayout_confirmParams);
        LinearLayout linearlay_confirm_txt = new LinearLayout(context);
        linearlay_confirm_txt.setGravity(Gravity.CENTER_VERTICAL);
        linearLayout_confirm.addView(linearlay_confirm_txt,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        DensityUtils.dpToPx(context, 43)));

        this.confirmIcon = new ImageView(context);
        int confirm_margins = DensityUtils.dpToPx(context, 5);
        LinearLayout.LayoutParams confirmIconParams = new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 18), DensityUtils.dpToPx(context, 20));
        confirmIconParams.setMargins(confirm_margins, 0, confirm_margins, 0);
        confirmIcon.setBackgroundDrawable(DialogDrawables.YX_DL_LOCK_DEFAULT
                .getDrawable(context));
        linearlay_confirm_txt.addView(confirmIcon, confirmIconParams);

        String confirm_pass = SdkContext.getInstance(context).pendingConfirmPassword;
        this.confirmInput = new EditText(context);
        confirmInput.setHint("请再次输入密码");
        confirmInput.setBackgroundDrawable(null);
        confirmInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // Same consume-and-clear step for the pending confirmation text.
        if (confirm_pass != null && !confirm_pass.equals("")) {
            confirmInput.setText(confirm_pass);
            SdkContext.getInstance(context).pendingConfirmPassword = "";
        }
        confirmInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        confirmInput.setFilters(new InputFilter[] { new InputFilter.LengthFilter(15) });
        confirmInput.setHintTextColor(0xffa1a1a1);
        confirmInput
                .setPadding(DensityUtils.dpToPx(context, 2), 0, 0,
                        DensityUtils.dpToPx(context, 2));
        confirmInput.setOnFocusChangeListener(new ConfirmFocusListener(this,
                context));
        EditTextHelper.setup(confirmInput);
        LinearLayout.LayoutParams conInputParams = new LinearLayout.LayoutParams(
                0, LinearLayout.LayoutParams.MATCH_PARENT, 1.0f);
        linearlay_confirm_txt.addView(confirmInput, conInputParams);

        this.confirmLine = new ImageView(context);
        confirmLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT
                .getDrawable(context));
        LinearLayout.LayoutParams confirmLineParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 1));
        linearLayout_confirm.addView(confirmLine, confirmLineParams);
        Button reg_btn = new Button(context);
        reg_btn.setTextColor(Color.WHITE);
        reg_btn.setText("确认");
        reg_btn.setBackgroundDrawable(DialogDrawables.createSelector(context,
                DialogDrawables.YX_DL_BTN_DEFAULT,
                DialogDrawables.YX_DL_BTN_PRESSED,
                DialogDrawables.YX_DL_BTN_FOCUSED));
        reg_btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // RegisterSubmitListener receives this view and handles taps on the confirm button.
        reg_btn.setOnClickListener(new RegisterSubmitListener(this,
                context));
        LinearLayout.LayoutParams reg_btn_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 43));
        reg_btn_params.topMargin = DensityUtils.dpToPx(context, 4);
        mainFormLayout.addView(reg_btn, reg_btn_params);
        LinearLayout agreementRow = new LinearLayout(context);
        agreementRow.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams agreementRowParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DensityUtils.dpToPx(context, 35));
        agreementRowParams.topMargin = DensityUtils.dpToPx(context, 5);
        mainFormLayout.addView(agreementRow,
                agreementRowParams);
        TextView tv = new TextView(context);
        tv.setText("注册即同意");
        tv.setTextColor(0xff7f7f7f);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        agreementRow.addView(tv, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        Button agreementBtn = new Button(context);
        // The agreement link text depends on ChannelConfig.isWhiteLabel().
        if (ChannelConfig.isWhiteLabel()) {
            agreementBtn.setText("本游戏服务协议");
        } else {
            agreementBtn.setText("示例公司用户服务协议");
        }

        // Only the focused state gets a drawable; the normal and pressed states are passed null.
        agreementBtn.setBackgroundDrawable(DialogDrawables.createSelector(context, null, null,
                DialogDrawables.YX_DL_TEXT_FOCUSED));
        agreementBtn.setTextColor(0xff2d90ff);
        agreementBtn.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        agreementBtn.setOnClickListener(new AgreementClickListener(this,
                context));
        agreementRow.addView(agreementBtn,
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows or hides the account-type radio group and checks the option that matches the account:
     * the encoded option when isDouquAccount is true, the normal option otherwise. If no view has
     * that id, or it is not a RadioGroup, nothing is changed.
     */
    public void updateAccountType(String account, boolean visible) {
        View c = findViewById(ActionType.RG_ACCOUNT_TYPE.getCode());
        RadioGroup rg = (c instanceof RadioGroup) ? (RadioGroup) c : null;

        boolean douqu = false;
        if (EncodingHelper.isDouquAccount(account)) {
            EncodingHelper.convertDouquAccount(account);
            douqu = true;
        }

        if (rg != null) {
            rg.setVisibility(visible ? View.VISIBLE : View.GONE);

            if (douqu) {
                rg.check(ActionType.RB_ACCOUNT_TYPE_DOUQU.getCode());
            } else {
                rg.check(ActionType.RB_ACCOUNT_TYPE_NORMAL.getCode());
            }
        }
    }

    protected void cancelCurrentTask() {
        if (currentTask != null) {
            if (!currentTask.isCancelled()) {
                // cancel(true) allows a running task to be interrupted. The field is cleared even
                // when the task was already cancelled.
                currentTask.cancel(true);
            }
            currentTask = null;
        }
    }

    /**
     * Clears the current task only when the given task is still the live one, and returns false
     * for a replaced or cancelled task. For example, after task A is replaced by B, finishTask(A)
     * returns false. With no current task, finishTask(null) returns true because getCurrentTask
     * returns null.
     */
    protected boolean finishTask(AsyncTask task) {
        if (isCurrentTask(task)) {
            currentTask = null;
            return true;
        } else {
            return false;
        }
    }

    /**
     * This and the following members have empty bodies or fixed results: getAccount and
     * getPassWord return null and isAutoLoginEnabled returns false whatever the inputs hold.
     */
    public void onStatusChanged(Context paramContext, int paramInt) {
    }

    public void onInputChanged(String paramString1, String paramString2,
            boolean paramBoolean) {
    }

    public void onDismiss() {
    }

    public String getAccount() {
        return null;
    }

    public String getPassWord() {
        return null;
    }

    public boolean isAutoLoginEnabled() {
        return false;
    }

    /**
     * result must be non-null. Success hands off to submitRegister. Failure cancels the loading
     * dialog and shows the server message, or a generic network-check message when the result has
     * none.
     */
    protected void onRegisterResult(ApiResult result) {
        if (result.isSuccess()) {
            submitRegister();
        } else {
            try {
                // Any exception from cancel, including a null dialog when showLoading never ran,
                // is logged by class name only and the toast still follows.
                loadingDialog.cancel();
            } catch (Exception e) {
                Logger.log(e.getClass().getName());
            }
            if (result.hasMessage()) {
                Toast.makeText(this.context, result.getMessage(), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this.context,
                        "请确认您的网络是否正常后再尝试，如需帮助请联系客服！", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The confirmation sent is the confirmText field, not a parameter. The new task is started
     * before setCurrentTask cancels any previous one.
     */
    void startRegister(String account, String password) {
        RegisterCallback callback = new RegisterCallback(this);
        AsyncTask task = RegisterAsyncTask.start(userManager, callback, this,
                account, password, confirmText);
        setCurrentTask(task);
    }

    protected boolean isCurrentTask(AsyncTask task) {
        return task == getCurrentTask();
    }

    protected AsyncTask getCurrentTask() {
        // A cancelled task counts as no task, so isCurrentTask and finishTask treat it as stale.
        return (currentTask != null) && (!currentTask.isCancelled()) ? currentTask
                : null;
    }

    protected void setCurrentTask(AsyncTask currentTask) {
        // Cancels the old task first so two registrations are never both tracked.
        cancelCurrentTask();
        this.currentTask = currentTask;
    }

    /**
     * Cancels the loading dialog and sets host.resultCode to 0. It then saves account, password
     * and registerType through ApiClient under the parent environment of RegisterPage, shows a
     * success toast and dismisses the whole SDK dialog.
     */
    private void onRegisterSuccess(boolean autoLogin, String source) {
        try {
            loadingDialog.cancel();
        } catch (Exception e) {
            Logger.log(e.getClass().getName());
        }
        host.resultCode = 0;
        this.userManager.saveLoginInfo(
                host.getEnv()
                        .getParent(RegisterPage.class.getName()),
                true, account, password,
                registerType);
        Toast.makeText(this.context, "注册成功", Toast.LENGTH_SHORT).show();
        SdkContext.getInstance(this.context).getDialog().dismiss();
    }

    private void submitRegister() {
        // The success path always passes autoLogin true and a null source.
        onRegisterSuccess(true, null);
    }

    /**
     * Applies inputBackground while the view has focus and defaultBg otherwise.
     */
    public void setFocusBackground(View textInput, boolean hasFocus,
            Context context, Drawable inputBackground, Drawable defaultBg) {
        if (hasFocus) {
            textInput
                    .setBackgroundDrawable(inputBackground);
        } else {
            textInput.setBackgroundDrawable(defaultBg);
        }
    }

    /**
     * Applies the pressed drawable when pressed is true and the default drawable otherwise.
     */
    public void setTextBackground(LinearLayout linearLayout, Context context,
            boolean pressed) {
        Drawable mDrawable;
        if (pressed) {
            mDrawable = DialogDrawables.LOGIN_TEXT_BACK_PRESS
                    .getDrawable(context);
        } else {
            mDrawable = DialogDrawables.LOGIN_TEXT_BACK_DEFAULT
                    .getDrawable(context);
        }
        linearLayout.setBackgroundDrawable(mDrawable);
    }

    /**
     * Creates a new dialog on each call using the host's activity. timeoutTask is posted with zero
     * delay, so it runs on a later pass of the handler's queue, after showLoading has returned.
     */
    final void showLoading() {
        loadingDialog = new LoginProgressDialog(this, host.getActivity());
        loadingDialog.show();
        handler.postDelayed(timeoutTask, 0L);
    }

    /**
     * Has an empty body, so the argument is not stored or shown.
     */
    public void setPassWord(String paramString) {
    }
}
