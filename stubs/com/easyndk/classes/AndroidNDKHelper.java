// Stand-in for the EasyNDK bridge (com.easyndk.classes.AndroidNDKHelper) between Java and the native
// game: it keeps the receiver of the native side's calls and every message Java sends to the
// native side (method, parameters, sending thread) so a run can read them.
package com.easyndk.classes;

import org.json.JSONObject;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AndroidNDKHelper {
	/** The object the native side calls by method name. */
	public static volatile Object receiver;
	/** What Java sent: {method, parameters as JSON text, thread name}. */
	public static final BlockingQueue<String[]> sent = new LinkedBlockingQueue<String[]>();

	public static void SetNDKReciever(Object callbackListener) {
		receiver = callbackListener;
	}

	public static void SendMessageWithParameters(String methodToCall, JSONObject paramList) {
		sent.add(new String[] {methodToCall, String.valueOf(paramList), Thread.currentThread().getName()});
	}
}
