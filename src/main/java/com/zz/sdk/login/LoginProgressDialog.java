/*
 * Builds a dialog with no title bar and a transparent window that shows the text 登录游戏中 above a
 * ProgressIndicatorView while a login is running. The whole layout is built in the constructor,
 * and the given panel is kept in a final field.
 */
package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.DialogDrawables;
import com.zz.sdk.util.ProgressIndicatorView;

class LoginProgressDialog extends Dialog {
	final View panel;
	
	public LoginProgressDialog(View panel, Context context) {
		super(context);
		this.panel = panel;
		// requestFeature must run before any content is set, which is why it comes ahead of
		// setContentView; removing the title leaves only the custom layout on screen.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent window background makes the LOGIN_BACK drawable the only visible box.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		
        // 进度条布局
        LinearLayout progressIndicatorLayout = new LinearLayout(context);
        progressIndicatorLayout.setOrientation(LinearLayout.VERTICAL);
        progressIndicatorLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        progressIndicatorLayout.setBackgroundDrawable(DialogDrawables.LOGIN_BACK.getDrawable(context));
        // Padding is 50dp left and right and 10dp top and bottom, converted with
        // DensityUtils.dpToPx.
        progressIndicatorLayout.setPadding(DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 10), DensityUtils.dpToPx(context, 50), DensityUtils.dpToPx(context, 10));

        // 登录游戏中
        TextView loadText = new TextView(context);
        // Orange text, RGB 255, 113, 1.
        loadText.setTextColor(Color.rgb(0xff, 0x71, 0x01));
        loadText.setText("登录游戏中");
        // setTextSize without a unit takes scaled pixels (sp), so this is 16 sp.
        loadText.setTextSize(16);

        ProgressIndicatorView progressIndicatorView = new ProgressIndicatorView(context);

        progressIndicatorLayout.addView(loadText,
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        
        LinearLayout.LayoutParams pvLP = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // Puts a 10 dp gap between the text and the indicator.
        pvLP.topMargin = DensityUtils.dpToPx(context, 10);
        progressIndicatorLayout.addView(progressIndicatorView, pvLP);
        
        setContentView(progressIndicatorLayout);
        // Touches outside the dialog do not close it; setCancelable is not changed here.
        setCanceledOnTouchOutside(false);
	}
}
