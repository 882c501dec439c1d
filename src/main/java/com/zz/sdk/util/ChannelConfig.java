package com.zz.sdk.util;

/**
 * The channel the game is published on, from the system property "zz.sdk.channel":
 * "public" (the public logo), "alternate" (the alternate service contacts), "whitelabel" (no
 * company branding), anything else the company's own channel. "zz.sdk.channel.serviceinfo"
 * ("true" by default) says whether the service contacts the server gives are shown.
 */
public class ChannelConfig {

	private static String channel() {
		return System.getProperty("zz.sdk.channel", "");
	}

	public static boolean isPublicChannel() {
		return "public".equals(channel());
	}

	public static boolean isAlternateChannel() {
		return "alternate".equals(channel());
	}

	public static boolean isWhiteLabel() {
		return "whitelabel".equals(channel());
	}

	public static boolean isEnabled() {
		return Boolean.parseBoolean(System.getProperty("zz.sdk.channel.serviceinfo", "true"));
	}
}
