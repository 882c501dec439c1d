/*
 * Drives IDKHelper and IDKManager only through their public calls and checks, by key, what reaches
 * the collector that IdkTestBase sets up. Covers startup and the open event, the full range of
 * helper events, saved report policies, uploads when the network comes back and on push,
 * recycling, and the HTTP body classes. When an upload happens is controlled by the policy
 * setters, network(), the manager's lifecycle calls and push or pushImmed, so each assertion on
 * collector.received() counts bodies after one of these steps.
 */
package com.jalmetix.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.telephony.TelephonyManager;

import com.jalmetix.net.body.ByteArrayBody;
import com.jalmetix.net.body.FileBody;
import com.jalmetix.net.body.StreamBody;
import com.jalmetix.report.DeviceInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;

/** I1 to I6, each through the SDK's public calls. */
@RunWith(RobolectricTestRunner.class)
public class IdkJobsTest extends IdkTestBase {

	@Test
	public void i1_startInitialisesOnceRegistersAndSendsOpenGame() throws Exception {
		// Grants the phone-state permission and sets a device id; the open event must carry it in
		// c0, and the loop at the end checks that it never shows up in the log.
		shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
		// "Hoops" is the game name that comes back in c57.
		helper = new IDKHelper(app, null, null, "1.2", "Hoops");
		IDKManager m = helper.getIdkManager();
		assertSame(m, IDKManager.getInstance(app));
		// Building the helper starts ReportService.
		assertEquals(ReportService.class.getName(),
				shadowOf(app).getNextStartedService().getComponent().getClassName());
		assertEquals("official", m.config().getChannel());
		assertFalse(m.config().commit());

		m.pushImmed();
		// Two events after startup; the test's name calls them the registration and the open-game
		// event, the one with c70.
		assertEquals(2, events().size());
		JSONObject open = eventsWith("c70").get(0);
		assertEquals("Hoops", open.getString("c57"));
		assertEquals(DeviceInfo.getDeviceId(app), open.getString("c58"));
		assertEquals("0", open.getString("c87"));
		assertEquals("356938035643809", open.getString("c0"));
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertFalse(item.msg, item.msg.contains("356938035643809"));
		}
	}

	@Test
	public void i2_everyHelperEventIsQueuedAsJson() throws Exception {
		helper = new IDKHelper(app);
		// Of these 21 calls, the upload below must hold 18 events that carry account id "a1" in
		// c59.
		helper.onAccountLogin("a1", "Ann", "qq", "3", "s1", "gold", "10");
		helper.onRegisterAccount("a1", "Ann", "qq", "1", "f", "20", "s1");
		helper.onCreateRole("r1", "Rex", "1");
		helper.onRoleLogin("r1", "Rex", "1", "10");
		helper.onRoleLevUp("1", "2");
		helper.onAccLevUp("3", "4");
		helper.onLevel_Start("main", "1");
		helper.onLevel_End("fail", "boss");
		helper.onTask_Start("t1", "daily");
		// A null second argument still produces a queued event.
		helper.onTask_End("succeed", null);
		helper.onGetItem("i1", "sword", "1", "drop");
		helper.onUseItem("i1", "sword", "1", "fight");
		helper.onBuyItem("i2", "shield", "1", "5");
		helper.onCoinGet("5", "15", "quest");
		helper.onCoinCost("5", "10", "shop");
		// Start followed by success gives one event with c66 "succeed" and order "o1"; the direct
		// onCharge keeps its given result "fail".
		helper.onCharge_Start("100", "1.00", "card", "o1", "110");
		helper.onCharge_Success();
		helper.onCharge("a1", "r1", "2", "order-99002", "s1", "100", "1.00", "wechatpay", "fail", "210", "gold");
		// The custom map is sent as a JSON object under c101.
		helper.onCustomEvent("e1", Collections.singletonMap("k", "v"));
		helper.onRoleQuit();
		helper.onRoleBreak();
		helper.getIdkManager().pushImmed();

		List<JSONObject> sent = eventsWith("c59");
		assertEquals(18, sent.size());
		for (JSONObject e : sent) {
			assertEquals("a1", e.getString("c59"));
		}
		assertEquals("fail", eventsWith("c42").get(0).getString("c42"));
		assertEquals("t1", eventsWith("c32").get(0).getString("c32"));
		JSONObject charge = eventsWith("c66").get(0);
		assertEquals("succeed", charge.getString("c66"));
		assertEquals("o1", charge.getString("c5"));
		JSONObject direct = eventsWith("c66").get(1);
		assertEquals("fail", direct.getString("c66"));
		assertEquals("order-99002", direct.getString("c5"));
		assertEquals("v", eventsWith("c101").get(0).getJSONObject("c101").getString("k"));
	}

	@Test
	public void i3_policyIsSavedAndObeyed() throws Exception {
		helper = new IDKHelper(app);
		IDKManager m = helper.getIdkManager();
		network(ConnectivityManager.TYPE_MOBILE, true);
		// With the on-stop policy onStart uploads nothing and onStop sends the two startup events
		// as one body.
		assertTrue(m.setReportPolicyAsOnStop());
		m.onStart();
		assertEquals(0, collector.received().size());
		m.onStop();
		assertEquals(2, events().size());

		// With the on-start policy neither onStop nor onDestroy uploads (still 1 body); the next
		// onStart sends e1 as body 2.
		assertTrue(m.setReportPolicyAsOnStart());
		helper.onCustomEvent("e1", null);
		m.onStop();
		m.onDestroy();
		assertEquals(1, collector.received().size());
		m.onStart();
		assertEquals(2, collector.received().size());

		// On-start policy limited to Wi-Fi: on mobile, onCreate sends nothing; after switching to
		// Wi-Fi, onCreate uploads e2 as the second c100 event.
		assertTrue(m.setReportPolicy(IDKManager.genReportPolicy(IDKManager.REPORT_POLICY_TYPE_ONSTART, 0,
				IDKManager.REPORT_POLICY_NET_ONLY_WIFI)));
		helper.onCustomEvent("e2", null);
		m.onCreate();
		assertEquals(2, collector.received().size());
		network(ConnectivityManager.TYPE_WIFI, true);
		m.onCreate();
		assertEquals("e2", eventsWith("c100").get(1).getString("c100"));
	}

	@Test
	public void i4_uploadOnNetworkBackAndOnPush() throws Exception {
		helper = new IDKHelper(app);
		IDKManager m = helper.getIdkManager();
		m.setReportPolicyAsOnStop();
		// The service exists before the connectivity broadcast; the upload after idle() is
		// expected to come from the network coming back.
		Robolectric.buildService(ReportService.class).create();
		// No active network, so neither onStop nor push sends anything.
		network(ConnectivityManager.TYPE_MOBILE, false);
		m.onStop();
		m.push();
		assertEquals(0, collector.received().size());

		network(ConnectivityManager.TYPE_MOBILE, true);
		Intent back = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
		// The broadcast carries the now-active mobile network info.
		back.putExtra(ConnectivityManager.EXTRA_NETWORK_INFO,
				((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).getActiveNetworkInfo());
		app.sendBroadcast(back);
		// Runs the broadcast handling queued on the main looper.
		idle();
		assertEquals(2, events().size());

		// Wi-Fi-only policy while on mobile: push sends nothing, pushImmed sends e1 anyway, and a
		// second pushImmed with nothing queued adds no body.
		m.setReportPolicy(IDKManager.genReportPolicy(IDKManager.REPORT_POLICY_TYPE_ONSTOP, 0,
				IDKManager.REPORT_POLICY_NET_ONLY_WIFI));
		helper.onCustomEvent("e1", null);
		m.push();
		assertEquals(1, collector.received().size());
		m.pushImmed();
		assertEquals(2, collector.received().size());
		assertEquals("e1", eventsWith("c100").get(0).getString("c100"));
		m.pushImmed();
		assertEquals(2, collector.received().size());
	}

	@Test
	public void i5_recycleStopsServiceAndNextGetInstanceIsNew() throws Exception {
		helper = new IDKHelper(app);
		IDKManager m = helper.getIdkManager();
		// Recycling stops ReportService, after which the manager hands out null events and
		// pushImmed sends nothing.
		m.recycle();
		assertEquals(ReportService.class.getName(),
				shadowOf(app).getNextStoppedService().getComponent().getClassName());
		assertNull(m.getEvent_Custom());
		m.pushImmed();
		assertEquals(0, collector.received().size());

		// getInstance after recycle builds a new manager, and a new helper binds to it.
		IDKManager next = IDKManager.getInstance(app);
		assertNotSame(m, next);
		helper = new IDKHelper(app);
		assertSame(next, helper.getIdkManager());
		next.pushImmed();
		// Two c70 events: the one queued before recycling was never sent and goes up with the new
		// manager's own.
		assertEquals(2, eventsWith("c70").size());
	}

	@Test
	public void i6_bodiesWriteTheirBytesAndDescribeThemselves() throws Exception {
		byte[] data = "{\"a\":1}".getBytes(StandardCharsets.UTF_8);
		// "application/json" is split into media type and subtype; the content length is 7, the
		// byte count of {"a":1}.
		ByteArrayBody bytes = new ByteArrayBody(data, "application/json", StandardCharsets.UTF_8, "e.json");
		assertEquals("application", bytes.getMediaType());
		assertEquals("json", bytes.getSubType());
		assertNull(bytes.getCharsetName());
		assertEquals("binary", bytes.getTransferEncoding());
		assertEquals(7, bytes.getContentLength());
		assertArrayEquals(data, written(bytes));
		// The two-argument constructor gives the content type application/octet-stream.
		assertEquals("application/octet-stream", new ByteArrayBody(data, "x").getContentType());

		File file = File.createTempFile("body", ".json");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		// A type without a slash has no subtype; writing twice gives the same bytes both times.
		FileBody fileBody = new FileBody(file, "f.json", "text", StandardCharsets.UTF_8);
		assertEquals("text", fileBody.getMediaType());
		assertNull(fileBody.getSubType());
		assertEquals("UTF-8", fileBody.getCharsetName());
		assertEquals(7, fileBody.getContentLength());
		assertArrayEquals(data, written(fileBody));
		assertArrayEquals(data, written(fileBody));
		file.delete();

		// A stream body reports -1 for an unknown length; once it is written the stream is used
		// up, so a second write gives zero bytes.
		StreamBody stream = new StreamBody(new ByteArrayInputStream(data), "text/plain", null, null);
		assertEquals(-1, stream.getContentLength());
		assertNull(stream.getCharsetName());
		assertArrayEquals(data, written(stream));
		assertEquals(0, written(stream).length);
	}

	/**
	 * Gathers everything a body writes into one array.
	 */
	private static byte[] written(com.jalmetix.net.body.Body body) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		body.writeTo(out);
		return out.toByteArray();
	}
}
