/*
 * Checks the rules the IDK job tests rest on: how genReportPolicy packs its three parts, that an
 * invalid policy is refused, the default and clamped upload timer, that event objects are handed
 * out only between helper setup and recycle, and that a failed upload keeps its events for the
 * next manager while the device registers once. Time is moved with the main looper's idleFor,
 * which advances the shadow clock and runs what falls due.
 */
package com.jalmetix.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.os.Looper;

import com.jalmetix.collector.IdkCollector;
import com.jalmetix.report.DeviceInfo;
import com.jalmetix.report.Settings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/** The rules I1 to I4 rest on. */
@RunWith(RobolectricTestRunner.class)
public class IdkRulesTest extends IdkTestBase {

	@Test
	public void policyPackingAndInvalidPolicies() throws Exception {
		// Type goes in the top byte, interval in the middle 16 bits and network in the low byte:
		// 3, 1, 0 give 0x03000100.
		assertEquals(0x03000100, IDKManager.genReportPolicy(3, 1, 0));
		// Each part is masked to its width: 0x102 becomes 0x02, 0x1FFFF becomes 0xFFFF, 0x101
		// becomes 0x01, giving 0x02FFFF01.
		assertEquals(0x02FFFF01, IDKManager.genReportPolicy(0x102, 0x1FFFF, 0x101));
		helper = new IDKHelper(app);
		IDKManager m = helper.getIdkManager();
		network(ConnectivityManager.TYPE_MOBILE, true);
		assertTrue(m.setReportPolicyAsOnStop());
		// Type 7 is refused and the earlier on-stop policy stays, so onStart sends nothing and
		// onStop sends the two startup events.
		assertFalse(m.setReportPolicy(IDKManager.genReportPolicy(7, 0, 0)));
		m.onStart();
		assertEquals(0, collector.received().size());
		m.onStop();
		assertEquals(2, events().size());
	}

	@Test
	public void timerDefaultsToOneMinuteAndIsClampedTo5To120() throws Exception {
		helper = new IDKHelper(app);
		IDKManager m = helper.getIdkManager();
		network(ConnectivityManager.TYPE_MOBILE, true);
		Robolectric.buildService(ReportService.class).create();
		// Default timer is 60 s: nothing after 30 s, one body after 60 s.
		idleFor(30);
		assertEquals(0, collector.received().size());
		idleFor(30);
		assertEquals(1, collector.received().size());

		// Two minutes is raised to the minimum of 5, so nothing after 270 s and the upload at 300
		// s.
		assertTrue(m.setReportPolicyAsOnTimer(2));
		helper.onCustomEvent("e1", null);
		idleFor(270);
		assertEquals(1, collector.received().size());
		idleFor(30);
		assertEquals(2, collector.received().size());

		// 200 is cut to the maximum of 120 minutes: nothing after 7170 s, the upload at 7200 s.
		assertTrue(m.setReportPolicyAsOnTimer(200));
		helper.onCustomEvent("e2", null);
		idleFor(7170);
		assertEquals(2, collector.received().size());
		idleFor(30);
		assertEquals(3, collector.received().size());
	}

	@Test
	public void eventsOnlyWhenReady() throws Exception {
		// Before any helper exists, getInstance gives a manager whose event getters return null
		// and whose end calls return false.
		IDKManager m = IDKManager.getInstance(app);
		assertNull(m.getEvent_Custom());
		assertNull(m.startEvent_Task());
		assertNull(m.startCharge_Task());
		assertFalse(m.endEvent_Level(null));
		helper = new IDKHelper(app);
		// The helper binds the same manager, after which events are handed out.
		assertSame(m, helper.getIdkManager());
		assertNotNull(m.getEvent_Custom());
		assertFalse(m.endCharge_Task(null));
		helper.onCharge_Success();
		// After recycle the getters return null again.
		m.recycle();
		assertNull(m.getEvent_RoleQuit());
		assertFalse(m.endEvent_Task(null));
		helper = new IDKHelper(app);
		helper.getIdkManager().pushImmed();
		// Three events in all across both helpers.
		assertEquals(3, events().size());
	}

	@Test
	public void failedUploadKeepsEventsAcrossManagersAndDeviceRegistersOnce() throws Exception {
		helper = new IDKHelper(app);
		String deviceId = DeviceInfo.getDeviceId(app);
		helper.onCustomEvent("e1", null);
		// With the collector stopped, the forced upload fails before the manager is recycled.
		collector.stop();
		helper.getIdkManager().pushImmed();
		helper.getIdkManager().recycle();

		collector = new IdkCollector();
		// A new collector on a new port; the property is updated before the next helper starts.
		System.setProperty(Settings.COLLECTOR_URL_PROPERTY, collector.start(0));
		helper = new IDKHelper(app);
		helper.getIdkManager().pushImmed();
		// 4 = the first startup's two events + e1 + only the open event of the second startup,
		// since the device registers once.
		assertEquals(4, events().size());
		assertEquals("e1", eventsWith("c100").get(0).getString("c100"));
		List<JSONObject> opens = eventsWith("c70");
		assertEquals(2, opens.size());
		for (JSONObject open : opens) {
			assertEquals(deviceId, open.getString("c58"));
		}
	}

	/**
	 * Advances the shadow clock by the given seconds and runs every main-looper task that falls
	 * due.
	 */
	private static void idleFor(long seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}
}
