// Stand-in for the Cocos2d-x engine's Java activity (org.cocos2dx.lib.Cocos2dxActivity): a plain
// Activity whose GL thread is one worker thread that runs the queued runnables in order.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Cocos2dxActivity extends Activity {
	private static final ExecutorService GL_THREAD = Executors.newSingleThreadExecutor(r -> {
		Thread t = new Thread(r, "GLThread");
		t.setDaemon(true);
		return t;
	});

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Cocos2dxHelper.init(this);
	}

	public void runOnGLThread(Runnable runnable) {
		GL_THREAD.execute(runnable);
	}
}
