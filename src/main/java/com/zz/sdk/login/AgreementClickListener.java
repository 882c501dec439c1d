/*
 * Carries the register form over to the agreement page with one click. It saves what the user
 * typed, marks the page state, builds a title and a scrollable agreement text from the clicked
 * button's label, and swaps that page into the shared dialog. The saved values let the form be
 * rebuilt as it was.
 */
package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zz.sdk.core.LoadingDialog;
import com.zz.sdk.core.SdkContext;
import com.zz.sdk.util.DensityUtils;

/**
 * Agreement link of the register page. The typed values are kept in SdkContext's pending fields
 * (RegisterView restores them when it is built again), then the agreement replaces the page in the
 * shared SDK dialog as page state 7, where the back key returns to registering.
 */
class AgreementClickListener implements View.OnClickListener {

    final RegisterView owner;
    final Context context;

    AgreementClickListener(RegisterView owner, Context context) {
        this.owner = owner;
        this.context = context;
    }

    /**
     * The clicked view must be a Button, because its label is cast and used as the title and
     * inside the agreement sentence. Any other view makes the cast throw.
     */
    public void onClick(View v) {
        SdkContext sdk = SdkContext.getInstance(context);
        // These fields are read through owner, so the register view's three inputs must already
        // exist when the click arrives.
        sdk.pendingAccount = owner.accountInput.getText().toString();
        sdk.pendingPassword = owner.passwordInput.getText().toString();
        sdk.pendingConfirmPassword = owner.confirmInput.getText().toString();
        sdk.state = 7;

        LinearLayout page = new LinearLayout(context);
        page.setOrientation(LinearLayout.VERTICAL);
        int pad = DensityUtils.dpToPx(context, 15);
        page.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(context);
        title.setText(((Button) v).getText());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // The title is 300dp wide, the same width BasePage gives its title row.
        page.addView(title, new LinearLayout.LayoutParams(
                DensityUtils.dpToPx(context, 300), LinearLayout.LayoutParams.WRAP_CONTENT));
        ScrollView scroll = new ScrollView(context);
        TextView text = new TextView(context);
        text.setText("注册即表示您同意" + ((Button) v).getText()
                + "的全部条款。请妥善保管您的账号和密码。");
        text.setTextColor(Color.rgb(105, 105, 105));
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        scroll.addView(text);
        // The text area is fixed at 200dp tall, so long text scrolls inside it instead of growing
        // the dialog.
        page.addView(scroll, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 200)));

        LoadingDialog dialog = SdkContext.getInstance(context).getDialog();
        // show() comes before setContentView, so the dialog is on screen when the page replaces
        // its content. setCancelable(false) keeps the back key from dismissing it.
        dialog.show();
        dialog.setContentView(page);
        dialog.setCancelable(false);
    }
}
