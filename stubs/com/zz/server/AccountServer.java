/*
 * Stand-in for the account (sign-in) server of com.zz.sdk: a plain HTTP server on this machine
 * with the accounts in memory. Requests are form posts, answers JSON {"code":0 ok | 1 wrong
 * account or password | 2 other refusal, "msg": ...}. ApiClient reaches it at the system
 * property "zz.sdk.server".
 */
package com.zz.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AccountServer {

	/** One path of the server: the form in, the JSON answer out. */
	public interface Endpoint {
		JSONObject handle(Map<String, String> params) throws Exception;
	}

	private final HttpServer server;
	private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	private final Map<String, String> passwords = new ConcurrentHashMap<String, String>();
	private final SecureRandom random = new SecureRandom();
	private int quickCount;
	/** The phone services (SMS codes, bind phone, password reset, service contacts). */
	public final PhoneEndpoints phone;

	/** A server on 127.0.0.1 at port (0 for any free one). */
	public AccountServer(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				serve(exchange);
			}
		});
		handle("/login", new Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return login(p.get("account"), p.get("password"), p.get("type"));
			}
		});
		handle("/quick", new Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return quickPlay();
			}
		});
		handle("/register", new Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return register(p.get("account"), p.get("password"));
			}
		});
		handle("/password/change", new Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return changePassword(p.get("account"), p.get("old"), p.get("new"));
			}
		});
		phone = new PhoneEndpoints(this);
	}

	public AccountServer start() {
		server.start();
		return this;
	}

	public void stop() {
		server.stop(0);
	}

	/** The base address to give the client, e.g. http://127.0.0.1:40123. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void handle(String path, Endpoint endpoint) {
		endpoints.put(path, endpoint);
	}

	public boolean hasAccount(String account) {
		return account != null && passwords.containsKey(account);
	}

	/** The account's password, null when there is no such account. */
	public String passwordOf(String account) {
		return account == null ? null : passwords.get(account);
	}

	public void setPassword(String account, String password) {
		passwords.put(account, password);
	}

	public static JSONObject answer(int code, String message) throws Exception {
		JSONObject json = new JSONObject().put("code", code);
		if (message != null) {
			json.put("msg", message);
		}
		return json;
	}

	private JSONObject loggedIn(String account, String type) throws Exception {
		return answer(0, null).put("account", account).put("password", passwords.get(account))
				.put("type", type == null ? 0 : Integer.parseInt(type)).put("action", "");
	}

	private JSONObject login(String account, String password, String type) throws Exception {
		if (!password.equals(passwordOf(account))) {
			return answer(1, "用户名或密码错误");
		}
		return loggedIn(account, type);
	}

	private synchronized JSONObject quickPlay() throws Exception {
		String account;
		do {
			account = "zz" + (100000 + (++quickCount));
		} while (passwords.containsKey(account));
		passwords.put(account, String.valueOf(100000 + random.nextInt(900000)));
		return loggedIn(account, null);
	}

	private synchronized JSONObject register(String account, String password) throws Exception {
		if (passwords.containsKey(account)) {
			return answer(2, "该用户名已被注册");
		}
		passwords.put(account, password);
		return loggedIn(account, null);
	}

	private synchronized JSONObject changePassword(String account, String old, String password) throws Exception {
		if (!old.equals(passwordOf(account))) {
			return answer(1, "用户名或旧密码错误");
		}
		passwords.put(account, password);
		return answer(0, null).put("account", account);
	}

	private void serve(HttpExchange exchange) throws IOException {
		JSONObject json;
		Endpoint endpoint = endpoints.get(exchange.getRequestURI().getPath());
		int status = 200;
		try {
			json = endpoint.handle(readForm(exchange));
		} catch (Exception e) {
			status = 500;
			json = null;
		}
		byte[] body = (json == null ? "{\"code\":2}" : json.toString()).getBytes("UTF-8");
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		InputStream in = exchange.getRequestBody();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			bytes.write(buf, 0, n);
		}
		Map<String, String> params = new HashMap<String, String>();
		for (String pair : bytes.toString("UTF-8").split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
			}
		}
		return params;
	}
}
