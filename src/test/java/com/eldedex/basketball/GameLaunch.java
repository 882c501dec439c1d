/*
 * Runs a single launch of basketballHero against a local IdkCollector and prints what it wired up
 * and sent, without asserting anything. The collector property and the inline AsyncTask executor
 * are set before the activity is built, so the launch already sees both. Private fields are read
 * through GameAppTest.field. It then makes the two native calls, forces an upload with pushImmed
 * and prints every event the collector received. Unlike GameAppTest it neither clears the proxy
 * nor recycles the IDK manager.
 */
package com.eldedex.basketball;

import com.easyndk.classes.AndroidNDKHelper;
import com.jalmetix.collector.IdkCollector;
import com.jalmetix.report.Settings;
import com.jalmetix.sdk.IDKManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Start: launches basketballHero under Robolectric with the IDK collector stand-in on 127.0.0.1 and
 * prints what the launch did.
 * mvn -q test -Dtest=GameLaunch -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class GameLaunch {
	@Test
	public void launch() throws Exception {
		IdkCollector collector = new IdkCollector();
		// Port 0 lets the system choose a free port.
		System.setProperty(Settings.COLLECTOR_URL_PROPERTY, collector.start(0));
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		System.out.println("== IDK collector at " + collector.url());

		basketballHero activity = Robolectric.buildActivity(basketballHero.class).setup().get();
		PlatformProxy proxy = PlatformProxy.getInstance();
		System.out.println("== basketballHero launched (created, started, resumed)");
		System.out.println("plug-in loaded: " + GameAppTest.field(proxy, "platformHelper").getClass().getName());
		for (Object c : (List<?>) GameAppTest.field(GameAppTest.field(proxy, "statisticsHandler"), "components"))
			System.out.println("statistics added: " + c.getClass().getName());
		IDKManager idk = IDKManager.getInstance(activity);
		System.out.println("IDK channel: " + idk.config().getChannel());
		System.out.println("native calls go to: " + AndroidNDKHelper.receiver.getClass().getName());

		System.out.println("== native game calls getPlatForm and logToBI");
		proxy.getPlatForm(new JSONObject());
		// Waits up to five seconds; the reply holds the method name, the JSON payload and the
		// thread name.
		String[] reply = AndroidNDKHelper.sent.poll(5, TimeUnit.SECONDS);
		System.out.println("bridge got: " + reply[0] + " " + reply[1] + " on " + reply[2]);
		proxy.logToBI(new JSONObject().put("eventId", "launch").put("screen", "menu"));

		// Forces an upload, so the printout includes the launch events and the logToBI event.
		idk.pushImmed();
		System.out.println("== IDK events that reached the collector (pushImmed)");
		for (String body : collector.received()) {
			// Each body is a JSON array of events.
			JSONArray events = new JSONArray(body);
			for (int i = 0; i < events.length(); i++) System.out.println(events.getJSONObject(i));
		}
		collector.stop();
	}
}
