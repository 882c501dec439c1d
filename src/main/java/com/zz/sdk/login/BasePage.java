package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;

/**
 * A page built from a ParamChain env: a title row with a back button over a content container.
 * The subclass reads its parameters in initParams, called from the constructor, and fills the
 * container in buildContent, called from initView. When it is done it finishes, returns to the
 * login page and tells the host; what it hands back goes into the caller's env as
 * "global.caller_ret".
 */
public abstract class BasePage extends LinearLayout implements View.OnClickListener {

    private ParamChain env;
    private TextView titleText;
    private FrameLayout subjectContainer;

    /** A page that lays itself out and takes no env. */
    protected BasePage(Context context) {
        super(context);
    }

    /** Keeps the env and reads the page's parameters; the subclass then calls initView. */
    protected BasePage(Context context, ParamChain env) {
        super(context);
        this.env = env;
        initParams(context, env);
    }

    /** Builds the title row and the content container, then the subclass's content. */
    protected void initView(Context context) {
        setOrientation(VERTICAL);
        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setGravity(Gravity.CENTER_VERTICAL);
        addView(titleRow, new LayoutParams(DensityUtils.dpToPx(context, 300),
                DensityUtils.dpToPx(context, 50)));
        ImageButton back = new ImageButton(context);
        back.setId(ActionType.BT_BACK.getCode());
        back.setBackgroundDrawable(DialogDrawables.createSelector(context,
                DialogDrawables.DL_BTN_RETURN_NORMAL, DialogDrawables.DL_BTN_RETURN_PRESSED,
                DialogDrawables.DL_BTN_RETURN_FOCUSED));
        back.setOnClickListener(this);
        LayoutParams backParams = new LayoutParams(DensityUtils.dpToPx(context, 14),
                DensityUtils.dpToPx(context, 18));
        backParams.setMargins(DensityUtils.dpToPx(context, 15), 0, 0, 0);
        titleRow.addView(back, backParams);
        titleText = new TextView(context);
        titleText.setGravity(Gravity.CENTER);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        titleText.setTextColor(ColorResource.LOGIN_DIALOG_TITLE_TEXT.getColor());
        titleRow.addView(titleText, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        subjectContainer = new FrameLayout(context);
        addView(subjectContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT));
        buildContent(context);
    }

    protected abstract void initParams(Context context, ParamChain env);

    protected abstract void buildContent(Context context);

    protected void setTileTypeText(String title) {
        titleText.setText(title);
    }

    protected FrameLayout getSubjectContainer() {
        return subjectContainer;
    }

    /** A one-line field of at most maxLength characters, with the given text (null for none). */
    protected EditText createInputField(Context context, String text, ColorResource textColor,
            int maxLength) {
        EditText field = new EditText(context);
        field.setSingleLine();
        field.setText(text);
        field.setTextColor(textColor.getColor());
        field.setHintTextColor(Color.GRAY);
        field.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
        return field;
    }

    /** The title row's back button leaves the page; other views are the subclass's. */
    @Override
    public void onClick(View v) {
        if (v.getId() == ActionType.BT_BACK.getCode()) {
            finishPage();
            returnToPrevious();
        }
    }

    protected void showMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }

    ParamChain getEnv() {
        return env;
    }

    /** The host that opened the page; PageHost keeps itself in its env as "global.host". */
    PageHost getHost() {
        return (PageHost) env.get("global.host", PageHost.class);
    }

    /** Ends the page: it leaves the view it was shown in. */
    void finishPage() {
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    /** Shows the login page in the shared SDK dialog again. */
    void returnToPrevious() {
        LoginView view = new LoginView(getContext(), false, getHost());
        LoadingDialog dialog = SdkContext.getInstance(getContext()).getDialog();
        dialog.show();
        dialog.setContentView(view);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.setCancelable(false);
    }
}
