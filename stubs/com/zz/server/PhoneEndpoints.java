/*
 * Stand-in for the phone services of the com.zz.sdk account server (part of AccountServer's
 * stand-in): SMS codes it issues and then checks, for a forgotten password (the phone must be
 * bound to an account) and for binding a phone, the password reset a checked code allows, and
 * the service contacts. No SMS leaves this machine: what would be sent is kept in an inbox.
 */
package com.zz.server;

import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class PhoneEndpoints {

	private final AccountServer server;
	private final SecureRandom random = new SecureRandom();
	/** phone -> the account it is bound to */
	private final Map<String, String> boundPhones = new ConcurrentHashMap<String, String>();
	/** phone -> the last code sent to it */
	private final Map<String, String> inbox = new ConcurrentHashMap<String, String>();
	/** phone -> code a password reset waits for; "account|phone" -> code a binding waits for */
	private final Map<String, String> resetCodes = new ConcurrentHashMap<String, String>();
	private final Map<String, String> bindCodes = new ConcurrentHashMap<String, String>();
	/** reset token -> account */
	private final Map<String, String> tokens = new ConcurrentHashMap<String, String>();
	private volatile String bindReward;

	public PhoneEndpoints(AccountServer server) {
		this.server = server;
		server.handle("/sms/send", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return sendResetCode(p.get("phone"));
			}
		});
		server.handle("/sms/verify", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return verify(p.get("phone"), p.get("code"));
			}
		});
		server.handle("/password/reset", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return reset(p.get("account"), p.get("token"), p.get("new"));
			}
		});
		server.handle("/phone/code", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return sendBindCode(p.get("account"), p.get("phone"));
			}
		});
		server.handle("/phone/bind", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return bind(p.get("code"), p.get("account"), p.get("phone"));
			}
		});
		server.handle("/service/info", new AccountServer.Endpoint() {
			public JSONObject handle(Map<String, String> p) throws Exception {
				return AccountServer.answer(0, null).put("phone", "4000-000-000")
						.put("email", "service@support.example").put("fallbackPhone", "000-00000000")
						.put("fallbackEmail", "helpdesk@mail.example").put("bindReward", bindReward);
			}
		});
	}

	/** The last code "sent" to the phone, null before any. */
	public String codeSentTo(String phone) {
		return inbox.get(phone);
	}

	/** The account the phone is bound to, null when none. */
	public String accountOf(String phone) {
		return boundPhones.get(phone);
	}

	/** The text of the reward for binding a phone; null offers none. */
	public void setBindReward(String text) {
		bindReward = text;
	}

	private String issue(String phone) {
		String code = String.valueOf(100000 + random.nextInt(900000));
		inbox.put(phone, code);
		return code;
	}

	private JSONObject sendResetCode(String phone) throws Exception {
		if (phone == null || !boundPhones.containsKey(phone)) {
			return AccountServer.answer(2, "该手机号未绑定账号");
		}
		resetCodes.put(phone, issue(phone));
		return AccountServer.answer(0, null);
	}

	private JSONObject verify(String phone, String code) throws Exception {
		if (phone == null || code == null || !code.equals(resetCodes.get(phone))) {
			return AccountServer.answer(2, "验证码错误");
		}
		resetCodes.remove(phone);
		String token = Long.toHexString(random.nextLong());
		String account = boundPhones.get(phone);
		tokens.put(token, account);
		return AccountServer.answer(0, null).put("account", account).put("token", token);
	}

	/** account is the account or its bound phone; the token is used up by a successful reset. */
	private synchronized JSONObject reset(String account, String token, String password) throws Exception {
		String owner = token == null ? null : tokens.get(token);
		if (owner == null || !(owner.equals(account) || owner.equals(boundPhones.get(account)))) {
			return AccountServer.answer(1, "验证已失效，请重新获取验证码");
		} else if (password == null || password.length() == 0) {
			return AccountServer.answer(2, "新密码不能为空");
		}
		tokens.remove(token);
		server.setPassword(owner, password);
		return AccountServer.answer(0, null).put("account", owner);
	}

	private JSONObject sendBindCode(String account, String phone) throws Exception {
		if (!server.hasAccount(account)) {
			return AccountServer.answer(1, "账号不存在");
		} else if (phone == null || !phone.matches("[0-9]{11}")) {
			return AccountServer.answer(2, "手机号码不正确");
		}
		bindCodes.put(account + "|" + phone, issue(phone));
		return AccountServer.answer(0, null);
	}

	private JSONObject bind(String code, String account, String phone) throws Exception {
		String key = account + "|" + phone;
		if (code == null || !code.equals(bindCodes.get(key))) {
			return AccountServer.answer(2, "验证码错误");
		}
		bindCodes.remove(key);
		boundPhones.put(phone, account);
		return AccountServer.answer(0, null);
	}
}
