package com.zz.sdk.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

/**
 * The art of the SDK's pages, kept in the assets as zz_res/drawable/&lt;name in lower case&gt;.png.
 */
public enum DialogDrawables {
	AUTO_CANCLE, AUTO_CANCLE_CLICK,
	DL_BTN_RETURN_NORMAL, DL_BTN_RETURN_PRESSED, DL_BTN_RETURN_FOCUSED,
	DL_EMAIL_ICON, DL_INFO_ICON, DL_LOCK_ICON, DL_TEL_ICON, DL_LOGO, PUBLIC_LOGO, DL_SELECT_DEFAULT,
	LOGIN_BACK, LOGIN_DELETE, LOGIN_LINEAR, LOGIN_TEXT_BACK_DEFAULT, LOGIN_TEXT_BACK_PRESS,
	YX_DL_BTN_DEFAULT, YX_DL_BTN_PRESSED, YX_DL_BTN_FOCUSED,
	YX_DL_BTN_LATER_DEFAULT, YX_DL_BTN_LATER_PRESSED,
	YX_DL_FAST_BTN_DEFAULT, YX_DL_FAST_BTN_PRESSED, YX_DL_FAST_BTN_FOCUSED,
	YX_DL_REG_BTN_DEFAULT, YX_DL_REG_BTN_PRESSED, YX_DL_REG_BTN_FOCUSED,
	YX_DL_LINE_DEFAULT, YX_DL_LINE_SELECTED,
	YX_DL_LOCK_DEFAULT, YX_DL_LOCK_SELECTED,
	YX_DL_USER_DEFAULT, YX_DL_USER_SELECTED,
	YX_DL_TEXT_FOCUSED,
	YX_DL_YZM_RIGHT_DEFAULT, YX_DL_YZM_RIGHT_PRESSED, YX_DL_YZM_RIGHT_FOCUSED;

	public String getPath() {
		return "zz_res/drawable/" + name().toLowerCase(Locale.US) + ".png";
	}

	/** A new drawable of this art, or null when the asset cannot be read. */
	public Drawable getDrawable(Context context) {
		InputStream in = null;
		try {
			in = context.getAssets().open(getPath());
			return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
		} catch (IOException e) {
			Logger.log("no art " + getPath());
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing left to do
				}
			}
		}
	}

	/**
	 * A drawable that shows the states given in the order normal, pressed, focused; a state
	 * left out or null keeps no art of its own.
	 */
	public static Drawable createSelector(Context context, DialogDrawables... states) {
		StateListDrawable drawable = new StateListDrawable();
		if (states.length > 1 && states[1] != null) {
			drawable.addState(new int[] { android.R.attr.state_pressed }, states[1].getDrawable(context));
		}
		if (states.length > 2 && states[2] != null) {
			drawable.addState(new int[] { android.R.attr.state_focused }, states[2].getDrawable(context));
		}
		if (states.length > 0 && states[0] != null) {
			drawable.addState(new int[0], states[0].getDrawable(context));
		}
		return drawable;
	}
}
