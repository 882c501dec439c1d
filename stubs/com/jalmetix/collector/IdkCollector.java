/*
 * Stand-in for the IDK analytics collector (the server the IDK SDK uploads its event batches to).
 * A small HTTP server on this machine (127.0.0.1) that accepts the SDK's POSTs and keeps each body
 * in memory (received()).
 * Point the SDK at it with the system property idk.collector.url (its url()).
 */
package com.jalmetix.collector;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class IdkCollector {
	public static final String PATH = "/idk/report";

	private final List<String> received = new ArrayList<String>();
	private HttpServer server;

	/** Binds 127.0.0.1:port (0 picks a free port) and returns the upload URL. */
	public synchronized String start(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(PATH, this::handle);
		server.start();
		return url();
	}

	public synchronized String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
	}

	/** The upload bodies received so far, oldest first. */
	public synchronized List<String> received() {
		return new ArrayList<String>(received);
	}

	public synchronized void stop() {
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	private void handle(HttpExchange exchange) throws IOException {
		int code;
		if (!"POST".equals(exchange.getRequestMethod())) {
			code = 405;
		} else {
			String body = read(exchange.getRequestBody());
			if (body.isEmpty()) {
				code = 400;
			} else {
				keep(body);
				code = 200;
			}
		}
		exchange.sendResponseHeaders(code, -1);
		exchange.close();
	}

	private synchronized void keep(String body) {
		received.add(body);
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			out.write(buf, 0, n);
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}
}
