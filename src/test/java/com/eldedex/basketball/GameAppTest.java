/*
 * Tests how basketballHero and PlatformProxy work together under Robolectric: what a launch wires
 * up, the order lifecycle hooks reach the plug-ins, native bridge calls and scheduled local
 * notifications. Before each test the static proxy is cleared by reflection, the bridge's sent
 * queue and the shared calls list are emptied, AsyncTasks run inline, and a new IdkCollector's URL
 * is set under Settings.COLLECTOR_URL_PROPERTY. After each test the IDK manager is recycled, the
 * collector stopped and the property cleared. The two recording subclasses append tagged strings
 * to one static list, so the interleaving of their hooks can be checked as a single list.
 */
package com.eldedex.basketball;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.components.ComponentStatistics;
import com.components.StatisticsHelper;
import com.easyndk.classes.AndroidNDKHelper;
import com.jalmetix.collector.IdkCollector;
import com.jalmetix.report.Settings;
import com.jalmetix.sdk.IDKManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowSystemClock;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** G1 to G5: basketballHero and PlatformProxy as the game joins them. */
@RunWith(RobolectricTestRunner.class)
public class GameAppTest {
	/**
	 * Static because the static nested recording classes write to it; entries start with "p:" for
	 * the platform plug-in and "s:" for statistics.
	 */
	static final List<String> calls = new ArrayList<String>();
	/**
	 * JUnit builds a new test instance for each test method, so each test gets its own collector.
	 */
	IdkCollector collector = new IdkCollector();

	/** The manifest's platform plug-in, recording the hooks it is given. */
	public static class RecordingPlatform extends CommonPlatFormHelper {
		/**
		 * Arguments are folded into the entry (intent action, request and result codes, key code
		 * and message), so g2 checks them as well as the order.
		 */
		public void onStart(Activity a) { calls.add("p:start"); }
		public void onRestart(Activity a) { calls.add("p:restart"); }
		public void onResume(Activity a) { calls.add("p:resume"); }
		public void onPause(Activity a) { calls.add("p:pause"); }
		public void onStop(Activity a) { calls.add("p:stop"); }
		public void onDestroy(Activity a) { calls.add("p:destroy"); }
		public void onSaveInstanceState(Activity a, Bundle b) { calls.add("p:save"); }
		public void onNewIntent(Activity a, Intent i) { calls.add("p:intent:" + i.getAction()); }
		public void onActivityResult(Activity a, int req, int res, Intent d) { calls.add("p:result:" + req + "," + res); }
		public void onKeyUp(Activity a, int key, KeyEvent e, String msg) { calls.add("p:key:" + key + ":" + msg); }
	}

	/**
	 * Only five hooks are overridden, so restart and save appear in g2's expected list only with
	 * the "p:" prefix.
	 */
	public static class RecordingStatistics extends ComponentStatistics {
		public void onStart(Activity a) { calls.add("s:start"); }
		public void onResume(Activity a) { calls.add("s:resume"); }
		public void onPause(Activity a) { calls.add("s:pause"); }
		public void onStop(Activity a) { calls.add("s:stop"); }
		public void onDestroy(Activity a) { calls.add("s:destroy"); }
	}

	/**
	 * getDeclaredField looks only at the runtime class itself, so a field declared in a superclass
	 * throws NoSuchFieldException here.
	 */
	static Object field(Object o, String name) throws Exception {
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}

	@Before
	public void reset() throws Exception {
		// Clears the static proxy field so no instance from an earlier test carries into this
		// test's launch.
		Field f = PlatformProxy.class.getDeclaredField("proxy");
		f.setAccessible(true);
		f.set(null, null);
		AndroidNDKHelper.sent.clear();
		calls.clear();
		// AsyncTasks run on the calling thread, so an upload has finished when the call that
		// started it returns and the collector can be read at once.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		// Port 0 lets the system pick a free port; start returns the URL that is put into the
		// property.
		System.setProperty(Settings.COLLECTOR_URL_PROPERTY, collector.start(0));
	}

	@After
	public void tearDown() {
		// Every test shares one application, so the manager tied to it is recycled here; i5 shows
		// that the next getInstance then returns a new one.
		IDKManager.getInstance(RuntimeEnvironment.getApplication()).recycle();
		collector.stop();
		System.clearProperty(Settings.COLLECTOR_URL_PROPERTY);
	}

	/** The IDK events at the collector that carry the key. */
	List<JSONObject> idkEvents(String key) throws Exception {
		List<JSONObject> list = new ArrayList<JSONObject>();
		// Each body the collector received is a JSON array of events; only events that contain the
		// key are kept.
		for (String body : collector.received()) {
			JSONArray a = new JSONArray(body);
			for (int i = 0; i < a.length(); i++) if (a.getJSONObject(i).has(key)) list.add(a.getJSONObject(i));
		}
		return list;
	}

	@Test
	public void g1_launchLoadsPluginAndStatistics() throws Exception {
		// setup() takes the activity through create, start, post-create, resume and visible.
		basketballHero activity = Robolectric.buildActivity(basketballHero.class).setup().get();
		PlatformProxy proxy = PlatformProxy.getInstance();
		assertSame(activity, proxy.activity);
		assertSame(proxy, AndroidNDKHelper.receiver);
		assertSame(activity, field(LocalNotificationManager.getInstance(), "activity"));
		// Compares exact classes, so a subclass of CommonPlatFormHelper would fail here.
		assertEquals(CommonPlatFormHelper.class, field(proxy, "platformHelper").getClass());
		List<String> names = new ArrayList<String>();
		// Reads the proxy's private statisticsHandler and then that object's components list; the
		// expected list holds one simple name twice, so duplicates are kept and order matters.
		for (Object c : (List<?>) field(field(proxy, "statisticsHandler"), "components")) names.add(c.getClass().getSimpleName());
		assertEquals(Arrays.asList("TalkingDataStatistics", "IDKStatistics", "TalkingDataStatistics"), names);
		// IDK started for the platform's channel and sent its open-game event
		IDKManager idk = IDKManager.getInstance(activity);
		assertEquals("android", idk.config().getChannel());
		// pushImmed forces the queued launch events up to the collector, where exactly one carries
		// key c70.
		idk.pushImmed();
		assertEquals(1, idkEvents("c70").size());
	}

	@Test
	public void g2_lifecycleReachesPluginsInOrder() throws Exception {
		// The controller is kept so each lifecycle step below can be driven on its own.
		ActivityController<basketballHero> c = Robolectric.buildActivity(basketballHero.class).setup();
		basketballHero activity = c.get();
		PlatformProxy proxy = PlatformProxy.getInstance();
		Field ph = PlatformProxy.class.getDeclaredField("platformHelper");
		ph.setAccessible(true);
		// The recorders are installed after the launch, so launch hooks are not recorded; only
		// what follows is compared.
		ph.set(proxy, new RecordingPlatform());
		((StatisticsHelper) field(proxy, "statisticsHandler")).addComponent(new RecordingStatistics());
		// With the on-stop policy nothing reaches the collector until stop, which the empty check
		// before c.stop() relies on.
		IDKManager.getInstance(activity).setReportPolicyAsOnStop();
		int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);

		c.pause();
		// Pause clears FLAG_KEEP_SCREEN_ON; the later resume sets it again.
		assertEquals(0, activity.getWindow().getAttributes().flags & keepOn);
		c.saveInstanceState(new Bundle());
		// another app now holds the foreground
		ActivityManager am = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
		// Reports this package at background importance; the test expects the activity's stop
		// handling to then record isAppForeground as false.
		ActivityManager.RunningAppProcessInfo info = new ActivityManager.RunningAppProcessInfo(activity.getPackageName(), 1, null);
		info.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND;
		shadowOf(am).setProcesses(Arrays.asList(info));
		assertEquals(0, collector.received().size());
		c.stop();
		assertEquals(false, field(activity, "isAppForeground"));
		assertEquals(1, idkEvents("c70").size()); // IDK uploads on stop under that policy
		// Restart runs onRestart and then onStart, giving "p:restart", "s:start", "p:start"; the
		// statistics recorder has no restart hook.
		c.restart().resume();
		assertEquals(true, field(activity, "isAppForeground"));
		assertTrue((activity.getWindow().getAttributes().flags & keepOn) != 0);
		// Marker that separates the lifecycle entries from the directly called hooks.
		calls.add("|");
		c.newIntent(new Intent("open"));
		activity.onActivityResult(3, Activity.RESULT_OK, null);
		// Back key code is 4; the expected entry also holds the message text the activity hands to
		// the plug-in.
		activity.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		// onDestroy's path up to the proxy (the activity's own onDestroy ends the process)
		proxy.onDestroy(activity);
		// In every hook both recorders get, statistics comes before the platform; RESULT_OK is -1,
		// which gives "p:result:3,-1".
		assertEquals(Arrays.asList("s:pause", "p:pause", "p:save", "s:stop", "p:stop", "p:restart", "s:start", "p:start",
				"s:resume", "p:resume", "|", "p:intent:open", "p:result:3,-1",
				"p:key:4:\u8054\u76df\u6253\u7684\u6b63\u706b\u70ed,\u5c31\u6b64\u522b\u8fc7\u5417?", "s:destroy", "p:destroy"), calls);
	}

	@Test
	public void g3_nativeCallsReachPluginAndIdk() throws Exception {
		basketballHero activity = Robolectric.buildActivity(basketballHero.class).setup().get();
		// The bridge's receiver is the proxy itself, which shows the proxy registered with the
		// bridge at launch.
		PlatformProxy proxy = (PlatformProxy) AndroidNDKHelper.receiver;
		proxy.getPlatForm(new JSONObject());
		// The reply may come from another thread, so the blocking poll waits up to five seconds;
		// element 0 is the method name and element 1 its JSON payload.
		String[] reply = AndroidNDKHelper.sent.poll(5, TimeUnit.SECONDS);
		assertEquals("getPlatForm", reply[0]);
		assertEquals("android", new JSONObject(reply[1]).getString("platform"));
		proxy.logToBI(new JSONObject().put("eventId", "dunk").put("points", 3));
		IDKManager.getInstance(activity).pushImmed();
		JSONObject custom = idkEvents("c100").get(0);
		assertEquals("dunk", custom.getString("c100"));
		// The integer 3 arrives in c101 as the string "3".
		assertEquals("{\"points\":\"3\"}", custom.getJSONObject("c101").toString());
		proxy.exitGame(new JSONObject());
		// exitGame finishes the activity.
		assertTrue(activity.isFinishing());
	}

	@Test
	public void g4_messageReachesBridgeOnGlThread() throws Exception {
		Robolectric.buildActivity(basketballHero.class).setup();
		PlatformProxy.getInstance().SendMessageToCpp("onPayResult", new JSONObject().put("code", 0));
		String[] sent = AndroidNDKHelper.sent.poll(5, TimeUnit.SECONDS);
		// The third element is the name of the thread the bridge ran on, so this checks that the
		// message was delivered on the GL thread.
		assertEquals(Arrays.asList("onPayResult", "{\"code\":0}", "GLThread"), Arrays.asList(sent));
	}

	@Test
	public void g5_notificationPostedOnceDueNoneAfterCancelOrMissingKey() throws Exception {
		Robolectric.buildActivity(basketballHero.class).setup();
		PlatformProxy proxy = PlatformProxy.getInstance();
		Application app = RuntimeEnvironment.getApplication();
		ShadowApplication sa = shadowOf(app);
		ShadowNotificationManager nm = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
		// Drops the service started at launch, so the next started service is the one the
		// notification call starts.
		sa.clearStartedServices(); // the IDK report service started at launch
		// Due 60 seconds after the shadow clock's current time.
		proxy.addLocationNotification(new JSONObject().put("notifyId", 7).put("notifyBody", "Match time")
				.put("timeStemp", ShadowSystem.currentTimeMillis() + 60000));
		// Snapshots the threads before and after the service starts; the difference is the
		// service's timer thread, which must be dead at the end of the test.
		List<Thread> before = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		ServiceController<LocalNotifitionService> service =
				Robolectric.buildService(LocalNotifitionService.class, sa.getNextStartedService()).create().startCommand(0, 1);
		List<Thread> timers = new ArrayList<Thread>(Thread.getAllStackTraces().keySet());
		timers.removeAll(before); // the service's timer thread
		Thread.sleep(1500); // the service checks once a second; the app's clock stands still
		assertEquals(0, nm.size());
		// Moves the shadow clock 61 seconds, one past the due time, then polls up to 50 × 100 ms =
		// 5 s for the timer to post.
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		for (int i = 0; i < 50 && nm.size() == 0; i++) Thread.sleep(100);
		// The notification id is the notifyId that was passed, 7.
		Notification n = nm.getNotification(7);
		assertEquals(R.drawable.icon, n.icon);
		assertEquals("Basketball Hero", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
		assertEquals("Match time", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
		// Tapping the notification opens basketballHero.
		assertEquals(basketballHero.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());

		proxy.addLocationNotification(new JSONObject().put("notifyId", 8).put("notifyBody", "Later")
				.put("timeStemp", ShadowSystem.currentTimeMillis() + 60000));
		// Hands the second schedule (id 8) to the running service as start id 2.
		service.withIntent(sa.getNextStartedService()).startCommand(0, 2);
		// Cancelling all asks the service to stop; after it is destroyed and the clock passes id
		// 8's due time, still only notification 7 exists.
		proxy.cancelAllLocationNotifications(null);
		assertEquals(LocalNotifitionService.class.getName(), sa.getNextStoppedService().getComponent().getClassName());
		service.destroy();
		ShadowSystemClock.advanceBy(Duration.ofSeconds(61));
		Thread.sleep(1500);
		assertEquals(1, nm.size());
		for (Thread timer : timers) assertFalse(timer.getName(), timer.isAlive());

		// Without a timeStemp no service is started.
		proxy.addLocationNotification(new JSONObject().put("notifyId", 9).put("notifyBody", "No time"));
		assertNull(sa.getNextStartedService());
	}
}
