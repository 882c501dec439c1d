package com.zz.sdk.event;

import android.view.KeyEvent;

/**
 * Handles a key before the page does: true consumes it, false refuses it, null leaves it to
 * the next handler.
 */
public abstract class KeyEventHandler {

	public abstract Boolean onKeyEvent(int keyCode, KeyEvent event);
}
