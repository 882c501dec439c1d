package com.zz.sdk.login;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zz.sdk.core.SdkContext;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Test helpers for the SDK's pages: finding views as a user sees them, waiting for the server. */
public final class ZzUi {

	private ZzUi() {
	}

	/** The content of the shared SDK dialog. */
	public static View dialogRoot() {
		return SdkContext.getInstance(RuntimeEnvironment.getApplication()).getDialog().getWindow().getDecorView();
	}

	/** The views of that type under root, depth first. */
	public static <T> List<T> views(View root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(root, type, found);
		return found;
	}

	private static <T> void collect(View v, Class<T> type, List<T> found) {
		if (type.isInstance(v)) {
			found.add(type.cast(v));
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), type, found);
			}
		}
	}

	/** The first view under root whose text is text; fails when there is none. */
	public static TextView byText(View root, String text) {
		for (TextView v : views(root, TextView.class)) {
			if (text.equals(v.getText().toString())) {
				return v;
			}
		}
		throw new AssertionError("no view shows " + text);
	}

	/** Runs the main looper until done holds (tasks talk to the server on other threads). */
	public static void waitFor(Callable<Boolean> done) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (done.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			Thread.sleep(10);
		}
	}
}
