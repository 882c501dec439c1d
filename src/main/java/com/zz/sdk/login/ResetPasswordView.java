package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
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
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import com.zz.common.util.EncodingHelper;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

/**
 * Password reset screen: a title row with a back control, one new-password field with a confirm
 * button, and a row with support phone and email. Network calls run on worker threads and post
 * back through the two handlers.
 */
public class ResetPasswordView extends LinearLayout {

    Context context;
    /**
     * Passed on to every dialog opened from this view, so later screens report to the same
     * callback.
     */
    Callback listener;
    AccountService apiClient;
    EditText newPasswordField;
    ApiClient userStore;


    /**
     * Swaps the row background: flag true shows the pressed drawable, false the default one.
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

    TextView phoneText;
    TextView emailText;

    /**
     * Builds the whole view tree in code. It reads this.context for the back button selector, so
     * the constructor must assign that field first.
     */
    private void buildLayout(final Context context) {

        LinearLayout loForgetPass = new LinearLayout(context);
        loForgetPass.setOrientation(LinearLayout.VERTICAL);
        this.addView(loForgetPass, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout loLoginTextAll = new LinearLayout(context);
        loLoginTextAll.setOrientation(LinearLayout.VERTICAL);
        // 60dp tall holds the 50dp title row plus its 5dp top margin, which is 55dp.
        loForgetPass.addView(loLoginTextAll,new LinearLayout.LayoutParams(DensityUtils.dipToPx(context,300f),DensityUtils.dipToPx(context,60f)));

        LinearLayout loBackAll = new LinearLayout(context);
        loBackAll.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpLoBackAll = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 50F));
        lpLoBackAll.topMargin = DensityUtils.dipToPx(context, 5F);
        loLoginTextAll.addView(loBackAll,lpLoBackAll);

        LinearLayout loBack = new LinearLayout(context); //返回按钮
        loBack.setGravity(Gravity.CENTER_VERTICAL);
        loBack.setOnClickListener(new BackClickListener(this,context));
        // The whole 40dp strip opens the back dialog. The icon inside has its own listener doing
        // the same, because a button handles its own clicks.
        loBackAll.addView(loBack,new LayoutParams(DensityUtils.dipToPx(context,40f),LayoutParams.MATCH_PARENT));

        LayoutParams lpBack = new LayoutParams(DensityUtils.dipToPx(context,14f),DensityUtils.dipToPx(context, 18F));
        // A 15dp left margin plus the 14dp icon width is 29dp, which fits inside the 40dp strip.
        lpBack.setMargins(DensityUtils.dipToPx(context, 15F),0,0, 0);
        ImageButton ivBack = new ImageButton(context);
        ivBack.setBackgroundDrawable(DialogDrawables.createSelector(this.context, DialogDrawables.DL_BTN_RETURN_NORMAL, DialogDrawables.DL_BTN_RETURN_PRESSED, DialogDrawables.DL_BTN_RETURN_FOCUSED));
        ivBack.setScaleType(ScaleType.CENTER_INSIDE);
        ivBack.setOnClickListener(new BackButtonClickListener(this, context));
        loBack.addView(ivBack,lpBack);

        TextView tvLogin = new TextView(context);
        tvLogin.setText("忘记密码");
        tvLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tvLogin.setGravity(Gravity.CENTER);
        tvLogin.setTextColor(Color.rgb(151, 154, 154));
        // Weight 1 gives the title all the width left between the 40dp back strip and the 40dp
        // menu slot, so the text sits centered.
        loBackAll.addView(tvLogin,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,1));

        ImageView ivMenu = new ImageView(context);
        ivMenu.setScaleType(ScaleType.CENTER_INSIDE);
        loBackAll.addView(ivMenu, new LayoutParams(DensityUtils.dipToPx(context,40f),DensityUtils.dipToPx(context,18f)));

        LinearLayout loBody = new LinearLayout(context);
        loBody.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams lpLoBody =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
        lpLoBody.setMargins(DensityUtils.dipToPx(context,15f), DensityUtils.dipToPx(context,5f), DensityUtils.dipToPx(context,15f), DensityUtils.dipToPx(context,15f));
        loBody.setLayoutParams(lpLoBody);

        loForgetPass.addView(loBody,lpLoBody);

        LinearLayout loEdit = new LinearLayout(context);
        loEdit.setOrientation(LinearLayout.VERTICAL);
        // 55dp holds the 47dp input row, its 5dp top margin and the 1dp divider added below, which
        // is 53dp.
        LinearLayout.LayoutParams lpLoEdit = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 55F));
        loBody.addView(loEdit, lpLoEdit);

        LinearLayout loPassword = new LinearLayout(context);
        loPassword.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpLoPassword = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 47F));
        loPassword.setBackgroundDrawable(null);
        lpLoPassword.topMargin = DensityUtils.dipToPx(context, 5F);
        loEdit.addView(loPassword, lpLoPassword);

        ImageView ivPasswordIcon = new ImageView(context);
        int iconWidthMaigin=DensityUtils.dipToPx(context, 10f);
        LinearLayout.LayoutParams layoutParamsMyImage = new LinearLayout.LayoutParams(DensityUtils.dipToPx(context, 18f), DensityUtils.dipToPx(context, 20f));
        layoutParamsMyImage.setMargins(iconWidthMaigin, 0, iconWidthMaigin, 0);
        ivPasswordIcon.setBackgroundDrawable(DialogDrawables.YX_DL_LOCK_SELECTED.getDrawable(context));
        loPassword.addView(ivPasswordIcon, layoutParamsMyImage);

        newPasswordField = new EditText(context);
        newPasswordField.setHint("请输入新密码");
        newPasswordField.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        newPasswordField.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15F);
        newPasswordField.setHintTextColor(0xffa1a1a1);
        // The field takes focus while the view is built, so typing starts here.
        newPasswordField.requestFocus();
        // Input is capped at 15 characters. The other password rules are checked on confirm by
        // ApiClient.validatePassword.
        newPasswordField.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        newPasswordField.setBackgroundDrawable(null);
        newPasswordField.setPadding(DensityUtils.dipToPx(context, 2F), 0, 0, DensityUtils.dipToPx(context, 2F));
   InputStyle.apply(newPasswordField);
        LinearLayout.LayoutParams layoutParamsPasswordText =new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context,45F));
        loPassword.addView(newPasswordField, layoutParamsPasswordText);

        ImageView ivLine = new ImageView(context);
        ivLine.setBackgroundDrawable(DialogDrawables.YX_DL_LINE_DEFAULT.getDrawable(context));
        loEdit.addView(ivLine, new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context, 1F)));

        /**
         * 确认 按钮
         */
        Button btnConfirm = new Button(context);
        btnConfirm.setTextColor(Color.WHITE);
        btnConfirm.setText("确认");
        btnConfirm.setBackgroundDrawable(DialogDrawables.createSelector(context, DialogDrawables.YX_DL_BTN_DEFAULT, DialogDrawables.YX_DL_BTN_PRESSED, DialogDrawables.YX_DL_BTN_FOCUSED));
        btnConfirm.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20F);
        // Validation and the request run in ConfirmClickListener, and the outcome comes back
        // through resultHandler.
        btnConfirm.setOnClickListener(new ConfirmClickListener(this, context));
        LinearLayout.LayoutParams layoutParamsbtnLogin =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DensityUtils.dipToPx(context,50f));
        layoutParamsbtnLogin.topMargin = DensityUtils.dipToPx(context, 18F);
        loBody.addView(btnConfirm,layoutParamsbtnLogin);

        LinearLayout loTelAndEmail = new LinearLayout(context);
        loTelAndEmail.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams lpLoTelAndEmail = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,DensityUtils.dipToPx(context,40f));
        lpLoTelAndEmail.setMargins(DensityUtils.dipToPx(context,15f), DensityUtils.dipToPx(context, 5F), DensityUtils.dipToPx(context,15f),DensityUtils.dipToPx(context, 0F) );
        loForgetPass.addView(loTelAndEmail,lpLoTelAndEmail);

        ImageView ivTel = new ImageView(context);

        ivTel.setBackgroundDrawable(DialogDrawables.DL_TEL_ICON.getDrawable(context));
        ivTel.setScaleType(ScaleType.CENTER_INSIDE);
        loTelAndEmail.addView(ivTel, new LinearLayout.LayoutParams(DensityUtils.dipToPx(context,14f),DensityUtils.dipToPx(context,14f)));

        // phoneText and emailText keep the texts set here unless LoadInfoThread gets a successful
        // reply. Both are package-visible fields so the posted runnables can write them.
        phoneText = new TextView(context);
        phoneText.setText("4000-000-000");
        phoneText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        phoneText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams loPhone =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loPhone.leftMargin = DensityUtils.dipToPx(context, 10F);
        loTelAndEmail.addView(phoneText,loPhone);

        ImageView ivMail = new ImageView(context);
        ivMail.setBackgroundDrawable(DialogDrawables.DL_EMAIL_ICON.getDrawable(context));
        ivMail.setScaleType(ScaleType.CENTER_INSIDE);
        LinearLayout.LayoutParams loMail =new LinearLayout.LayoutParams(DensityUtils.dipToPx(context,14f),DensityUtils.dipToPx(context,14f));
        loMail.leftMargin = DensityUtils.dipToPx(context, 40F);
        loTelAndEmail.addView(ivMail,loMail);

        emailText = new TextView(context);
        emailText.setText("service@support.example");
        emailText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10F);
        emailText.setTextColor(Color.rgb(105, 105, 105));
        LinearLayout.LayoutParams loEmail =new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loEmail.leftMargin = DensityUtils.dipToPx(context, 10F);
        loTelAndEmail.addView(emailText,loEmail);
    }

    public void refresh() {

    }

    /**
     * Checks the douqu radio button when the account passes EncodingHelper.isDouquAccount, and the
     * normal one otherwise. accountMode only toggles the group's visibility.
     */
    public void updateAccountType(String account, boolean accountMode) {
        RadioGroup accountType = null;
        // If the id is missing or belongs to another view type, nothing below changes.
        View widget = findViewById(ViewId.RG_ACCOUNT_TYPE.id());
        if (widget instanceof RadioGroup) {
            accountType = (RadioGroup) widget;
        }

        boolean douquAccount = true;
        if (EncodingHelper.isDouquAccount(account)) {
            EncodingHelper.formatDouquAccount(account);
        } else {
            douquAccount = false;
        }

        if (accountType != null) {
            accountType.setVisibility(accountMode ? View.VISIBLE : View.GONE);

            int radioId=douquAccount ? ViewId.RB_ACCOUNT_TYPE_DOUQU.id():ViewId.RB_ACCOUNT_TYPE_NORMAL.id();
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
     * The constructor's order matters. context is set before the layout is built, and apiClient,
     * listener and the handlers are all in place before the load thread starts.
     */
    public ResetPasswordView(final Context context, Callback listener) {
        super(context);
        // This must run before buildLayout, which reads this.context.
        this.context = context;

        // 生成布局
        buildLayout(context);
        // 获取接口
        this.apiClient = AccountService.getInstance(context);
        // The click listeners read owner.listener only when clicked, so assigning it after the
        // layout is built is enough.
        this.listener = listener;

        this.userStore = ApiClient.getInstance(context);

        int kindlyTipTime = 5;
        // This value is written to the shared SdkContext, so it applies beyond this view.
        SdkContext.getInstance(context).kindlyTipTime = kindlyTipTime;

        // 加载内容
        LoadInfoThread loadThread = new LoadInfoThread(this);
        // The thread starts last because it reads owner.apiClient and posts to owner.uiHandler.
        loadThread.start();

    }

    /**
     * Field initializers run before the constructor body, so both handlers exist before the load
     * thread starts. Handler() binds to the constructing thread's Looper, so this view must be
     * created on a thread that has one. Runnables posted here then update views on that thread.
     */
    Handler resultHandler = new Handler();
    Handler uiHandler = new Handler();
}
