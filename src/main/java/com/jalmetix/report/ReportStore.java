/*
 * Persists report events and uploads them. add writes each event to its own file, named so that
 * name order is creation order. upload checks the network rule and starts one background
 * UploadTask, which sends the oldest files in batches and deletes a batch only after a 2xx reply.
 * The uploading flag keeps at most one task running, and the methods that touch the directory lock
 * the same instance.
 */
package com.jalmetix.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.SystemClock;

import com.jalmetix.net.body.Body;
import com.jalmetix.net.body.ByteArrayBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 事件存储: 每个事件一个文件 (应用私有目录 idk_events), 直到发送成功才删除, 所以重启后仍在。<br/>
 * 上报: 把最早的一批事件作为 JSON 数组 POST 到收集服务器 ({@link Settings#collectorUrl()});
 * 成功 (2xx) 后删除这一批, 失败则保留等下次。
 */
public class ReportStore {
	/**
	 * Events per POST; the task keeps sending batches of up to this many until none remain.
	 */
	private static final int BATCH = 100;
	/**
	 * Milliseconds, used for both the connect and the read timeout.
	 */
	private static final int TIMEOUT = 10000;
	private static final Charset UTF8 = Charset.forName("UTF-8");
	private static ReportStore instance;

	private final Context context;
	private final File dir;
	private final AtomicBoolean uploading = new AtomicBoolean(false);
	private long seq;
	/** 上次定时上报的时间 (SystemClock.elapsedRealtime), -1 为还没开始计时 */
	private long lastTimerUpload = -1;

	private ReportStore(Context context) {
		this.context = context;
		this.dir = new File(context.getFilesDir(), "idk_events");
	}

	public static synchronized ReportStore getInstance(Context context) {
		Context app = context.getApplicationContext();
		// A different application context replaces the instance, which also resets the sequence
		// counter and the timer.
		if (instance == null || instance.context != app) {
			instance = new ReportStore(app);
		}
		return instance;
	}

	/** 保存一个事件 */
	synchronized void add(String json) {
		dir.mkdirs();
		// Zero padding makes names sort by time and then by seq: time 1234 and seq 5 give
		// 0000000001234-000005.json, which sorts before 0000000001234-000006.json. A failed write
		// is only logged.
		File file = new File(dir, String.format("%013d-%06d.json", System.currentTimeMillis(), seq++));
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(json.getBytes(UTF8));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			IdkLogger.info("RS: save failed " + e);
		}
	}

	/** 最早的 max 个事件文件 */
	private synchronized List<File> pending(int max) {
		File[] files = dir.listFiles();
		List<File> list = new ArrayList<File>();
		if (files == null) {
			return list;
		}
		Arrays.sort(files);
		for (File f : files) {
			if (f.getName().endsWith(".json") && list.size() < max) {
				list.add(f);
			}
		}
		return list;
	}

	/** ReportService 每 30 秒调用: 定时上报策略下, 间隔 (分钟) 到了就上报 */
	public void onTimer(Context context) {
		PolicyStore policy = PolicyStore.forContext(context);
		if (policy.getType() != Settings.ReportPolicyType.ONTIMER) {
			return;
		}
		long now = SystemClock.elapsedRealtime();
		// The first call only starts the clock. With a 1-minute interval and calls 30 s apart,
		// calls at 0, 30 and 60 s give an upload on the third call, since 60000 >= 60000.
		if (lastTimerUpload < 0) {
			lastTimerUpload = now;
		} else if (now - lastTimerUpload >= policy.getInterval() * 60000L) {
			lastTimerUpload = now;
			upload(context, true);
		}
	}

	/** 网络连上了 (ReportService 的广播接收器): 策略允许的网络下上报 */
	public void onEvent(Context context) {
		upload(context, true);
	}

	/** 启动/停止时: 保存的策略是这一类型时上报 */
	void onPolicyPoint(Context context, Settings.ReportPolicyType type) {
		if (PolicyStore.forContext(context).getType() == type) {
			upload(context, true);
		}
	}

	/**
	 * 在后台上报所有未发送的事件
	 * 
	 * @param obeyNet 为 true 时只在策略允许的网络下上报 (Wi-Fi only)
	 */
	void upload(Context context, boolean obeyNet) {
		if (obeyNet && !networkAllowed(context)) {
			return;
		}
		// pending(1) avoids starting a task for an empty store, and compareAndSet lets only one
		// caller start a task while the others return.
		if (pending(1).isEmpty() || !uploading.compareAndSet(false, true)) {
			return;
		}
		new UploadTask().execute(Settings.collectorUrl());
	}

	private static boolean networkAllowed(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null || !info.isConnected()) {
			return false;
		}
		return !PolicyStore.forContext(context).isWifiOnly()
				|| info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	private class UploadTask extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... url) {
			try {
				List<File> batch;
				// Stops at the first failed send, leaving that batch and the later ones on disk
				// for the next upload.
				while (!(batch = pending(BATCH)).isEmpty() && send(url[0], batch)) {
					delete(batch);
				}
			} finally {
				// Cleared in finally, so an exception in the task does not block later uploads.
				uploading.set(false);
			}
			return null;
		}
	}

	private synchronized void delete(List<File> batch) {
		for (File f : batch) {
			f.delete();
		}
	}

	/** @return 收集服务器收下了这一批 (2xx) */
	private boolean send(String url, List<File> batch) {
		HttpURLConnection conn = null;
		try {
			ByteArrayOutputStream json = new ByteArrayOutputStream();
			// File bytes are joined raw, with commas between brackets, so each file must hold one
			// JSON value: files {"e":1} and {"e":2} give [{"e":1},{"e":2}].
			json.write('[');
			for (int i = 0; i < batch.size(); i++) {
				if (i > 0) {
					json.write(',');
				}
				json.write(read(batch.get(i)));
			}
			json.write(']');
			Body body = new ByteArrayBody(json.toByteArray(), "application/json", UTF8, "events.json");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", body.getContentType());
			conn.setFixedLengthStreamingMode((int) body.getContentLength());
			OutputStream out = conn.getOutputStream();
			try {
				body.writeTo(out);
			} finally {
				out.close();
			}
			int code = conn.getResponseCode();
			IdkLogger.info("RS: upload " + batch.size() + " -> " + code);
			// Only 2xx counts as accepted: 204 / 100 is 2, while 302 / 100 is 3.
			return code / 100 == 2;
		} catch (IOException e) {
			// Any I/O error, including one while reading an event file, makes the batch count as
			// not sent.
			IdkLogger.info("RS: upload failed " + e);
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	private static byte[] read(File file) throws IOException {
		InputStream in = new FileInputStream(file);
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return out.toByteArray();
		} finally {
			in.close();
		}
	}
}
