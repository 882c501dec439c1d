/*
 * Base for the IDK tests. Before each test it starts an IdkCollector on a system-chosen port, puts
 * its URL under Settings.COLLECTOR_URL_PROPERTY and makes AsyncTasks run inline; after each test
 * it recycles the helper's manager if a test built one, stops the collector and clears the
 * property. events flattens every received body, a JSON array, into one ordered list, and
 * eventsWith filters that list by key. network sets or removes the active network, and idle runs
 * the main looper's due tasks.
 */
package com.jalmetix.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.jalmetix.collector.IdkCollector;
import com.jalmetix.report.Settings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

/** Collector on 127.0.0.1:0, the SDK pointed at it, uploads run in place. */
public abstract class IdkTestBase {
	protected Application app;
	protected IdkCollector collector;
	protected IDKHelper helper;

	@Before
	public void setUpCollector() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Inline execution means an upload has finished when the call that started it returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		collector = new IdkCollector();
		System.setProperty(Settings.COLLECTOR_URL_PROPERTY, collector.start(0));
	}

	@After
	public void tearDownCollector() {
		// Tests that never build a helper leave this null; recycling lets the next test start with
		// a new manager.
		if (helper != null) {
			helper.getIdkManager().recycle();
		}
		collector.stop();
		System.clearProperty(Settings.COLLECTOR_URL_PROPERTY);
	}

	/** Every event the collector received, in order. */
	protected List<JSONObject> events() throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (String body : collector.received()) {
			JSONArray array = new JSONArray(body);
			for (int i = 0; i < array.length(); i++) {
				list.add(array.getJSONObject(i));
			}
		}
		return list;
	}

	/** The received events that carry the given key. */
	protected List<JSONObject> eventsWith(String key) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject e : events()) {
			if (e.has(key)) {
				list.add(e);
			}
		}
		return list;
	}

	protected void network(int type, boolean connected) {
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Not connected sets no active network at all and ignores the type; connected builds
		// CONNECTED info of the given type, subtype 0, marked available.
		shadowOf(cm).setActiveNetworkInfo(!connected ? null : ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
	}

	protected void idle() {
		// Runs only the tasks due now without moving the clock; IdkRulesTest.idleFor advances it.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
