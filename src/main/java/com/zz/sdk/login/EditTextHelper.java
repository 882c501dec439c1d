package com.zz.sdk.login;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

/**
 * The one input helper of the SDK's forms. The forms live in a small dialog over a landscape game,
 * so the keyboard must not replace the dialog with its full-screen editor.
 */
public class EditTextHelper {

    public static void setup(EditText editText) {
        editText.setImeOptions(editText.getImeOptions() | EditorInfo.IME_FLAG_NO_EXTRACT_UI);
    }
}
