package com.zz.sdk.login;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zz.sdk.ParamChain;
import com.zz.sdk.util.AccountService;
import com.zz.sdk.util.ApiClient;
import com.zz.sdk.util.ButtonDrawables;
import com.zz.sdk.util.ColorResource;
import com.zz.sdk.util.DialogDrawables;
import com.zz.sdk.util.InputStyle;
import com.zz.sdk.util.InputStyler;
import com.zz.sdk.util.ScreenUtils;

/**
 * Page where the user sets a new password. The token and phone come from the page's ParamChain and
 * are sent along with it.
 */
public class ResetPasswordView extends BasePage {

	private TextView submitButton;

	private EditText newPasswordInput;

	Context context;
	AccountService accountService;
	String token;
	String phone;
	/**
	 * Created with the view, so it posts to the looper of the thread that built the page.
	 * ResetPasswordTask uses it to bring results back onto that thread.
	 */
	Handler handler = new Handler();

	public ResetPasswordView(Context cxt, ParamChain env) {
		super(cxt, env);
		context = cxt;

		initView(cxt);
		accountService = AccountService.getInstance(cxt);
		// submitButton is assigned only in buildPasswordForm, so the form must already be built
		// here or this throws NullPointerException.
		submitButton.setOnClickListener(this);
	}

	private void buildPasswordForm(Context context) {
		FrameLayout leftParent = getSubjectContainer();
		setBackgroundColor(Color.WHITE);
		int pdpixel = ScreenUtils.dpToPx(10);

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
				ColorResource.CC_RECHARGE_INPUT,
				InputStyle.CC_RECHARGE_INPUT, 15);
		newPasswordInput.setTextColor(Color.BLACK);
		newPasswordInput.setHint("6-15个字符，数字、字母组合");
		newPasswordInput.setBackgroundDrawable(DialogDrawables.LOGIN_LINEAR
				.getDrawable(context));
		LinearLayout.LayoutParams inputPasswordLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		inputPasswordLp.setMargins(0, ScreenUtils.dpToPx(15), 0, 0);
		inputPasswordLp.height = ScreenUtils.dpToPx(45);
		inputParent.addView(newPasswordInput, inputPasswordLp);
		InputStyler.CC_RECHARGE_INPUT.apply(newPasswordInput);

		submitButton = new TextView(context);
		// onClick tells this button apart by its id. Views with any other id fall through to
		// BasePage.
		submitButton.setId(PasswordViewId.TXT_FINDPWD.getId());
		submitButton.setText("提交");
		submitButton.setTextColor(Color.WHITE);
		submitButton.setGravity(Gravity.CENTER);
		submitButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		String pressPNG = "zz_res/drawable/btn_login_pressed.9.png";
		String unpressPNG = "zz_res/drawable/btn_login_default.9.png";
		submitButton.setBackgroundDrawable(ButtonDrawables.createDrawable(
				context, pressPNG, unpressPNG));
		LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		submitParams.height = ScreenUtils.dpToPx(45);
		submitParams.setMargins(0, pdpixel, 0, 0);
		inputParent.addView(submitButton, submitParams);
	}


	@Override
	protected void initParams(Context context, ParamChain env) {
		// Read once during page setup. ResetPasswordTask reads these fields later from its worker
		// thread.
		token = (String) env.get("token", String.class);
		phone = (String) env.get("phone", String.class);
	}
	@Override
	protected void buildContent(Context context) {
		setTileTypeText("更改密码");
		buildPasswordForm(context);
	}

	@Override
	public void onClick(View v) {
		// Unknown ids map to _MAX_ and reach the default branch.
		PasswordViewId viewId = PasswordViewId.fromId(v.getId());
		switch (viewId) {
		case TXT_FINDPWD:
			// Leading and trailing spaces are dropped before validation, so "  abc123 " is checked
			// and sent as "abc123".
			String newPassword = newPasswordInput.getText().toString()
					.trim();
			Pair<Boolean, String> result = ApiClient
					.validatePassword(newPassword);
			// On failure the message from validatePassword is shown as is, and focus returns to
			// the field so the user can retype.
			if (!result.first.booleanValue()) {
				Toast
						.makeText(getContext(),
								result.second, Toast.LENGTH_LONG)
						.show();
				newPasswordInput.requestFocus();
			} else {
				// The network call runs off the UI thread, and the outcome comes back through
				// handler.
				new Thread(new ResetPasswordTask(this, newPassword)).start();
			}
			break;
		default:
			super.onClick(v);
			break;
		}
	}

}
