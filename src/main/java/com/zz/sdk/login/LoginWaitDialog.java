/*
 * Builds a wait dialog with no title and a transparent window. Its content is a vertical,
 * horizontally centred panel holding a message, a progress indicator and a button that dismisses
 * the dialog. Every size is given in dp and converted to pixels by DensityUtils, so the layout
 * scales with screen density. A touch outside the dialog does not close it.
 */
package com.zz.sdk.login;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.zz.sdk.util.DialogDrawables;
import com.zz.sdk.util.DensityUtils;
import com.zz.sdk.util.ProgressIndicatorView;

class LoginWaitDialog extends Dialog {
	public LoginWaitDialog(Context context) {
		super(context);
		// FEATURE_NO_TITLE must be requested before setContentView, or the window rejects it.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		// With a transparent window background, only the panel's LOGIN_BACK drawable shows instead
		// of the default dialog frame.
		getWindow().setBackgroundDrawable(
				new ColorDrawable(Color.TRANSPARENT));

		LinearLayout content = new LinearLayout(context);
		content.setOrientation(LinearLayout.VERTICAL);
		content.setGravity(Gravity.CENTER_HORIZONTAL);
		content.setBackgroundDrawable(DialogDrawables.LOGIN_BACK.getDrawable(context));

		// Pads the panel by 35 dp on the left and right and 15 dp on the top and bottom, converted
		// to pixels for the current screen.
		content.setPadding(DensityUtils.dpToPx(context, 35.0f), DensityUtils.dpToPx(context, 15.0f), DensityUtils.dpToPx(context, 35.0f),
				DensityUtils.dpToPx(context, 15.0f));

		TextView message = new TextView(context);
		message.setTextColor(Color.rgb(0xFF, 0x71, 0x01));
		message.setText("自动登录游戏");
		message.setTextSize(16);

		ProgressIndicatorView progress = new ProgressIndicatorView(context);

		Button clickBtn = new Button(context);
		// The selector shows AUTO_CANCLE normally and AUTO_CANCLE_CLICK while pressed.
		clickBtn.setBackgroundDrawable(DialogDrawables.createSelector(context,
				DialogDrawables.AUTO_CANCLE, DialogDrawables.AUTO_CANCLE_CLICK));
		clickBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Only dismisses. Any follow-up has to come from a dismiss listener set on this
				// dialog elsewhere.
				dismiss();
			}
		});
		clickBtn.setPadding(DensityUtils.dpToPx(context, 35.0f), DensityUtils.dpToPx(context, 12.0f),
				DensityUtils.dpToPx(context, 35.0f), DensityUtils.dpToPx(context, 12.0f));
		clickBtn.setText("取消");
		clickBtn.setTextColor(Color.WHITE);

		// Message, indicator and button are stacked at wrap-content size, with 10 dp between
		// them.
		content.addView(message, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = DensityUtils.dpToPx(context, 10.0f);
		content.addView(progress, params);

		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		params2.topMargin = DensityUtils.dpToPx(context, 10.0f);
		content.addView(clickBtn, params2);
		setContentView(content);
		// Only outside touches are blocked. Cancelable is left at its default, so Back can still
		// cancel the dialog.
		setCanceledOnTouchOutside(false);
	}
}
