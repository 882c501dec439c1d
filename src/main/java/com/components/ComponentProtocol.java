package com.components;

import org.json.JSONObject;

/**
 * 插件回调接口: 插件通过它把消息发回游戏
 */
public interface ComponentProtocol {
	/**
	 * 发送消息到游戏(C++)
	 */
	public void SendMessageToCpp(String method, JSONObject params);
}
