/*
 * Main Cocos2d-x game activity that loads the native libraries and wires itself into PlatformProxy
 * in onCreate. It forwards each lifecycle, key, intent and activity-result callback to the proxy
 * after the framework's own handling. It keeps the screen on while resumed, notifies the push
 * library on pause and resume, and tracks whether the app has left the foreground.
 */
package com.eldedex.basketball;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;

import cn.jpush.android.api.JPushInterface;

import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class basketballHero extends Cocos2dxActivity{
	
	static {
		// Native libraries load when the class is first initialized, before onCreate calls into
		// the game.
		System.loadLibrary("jpush");
		System.loadLibrary("game");
	}
	
	private boolean isAppForeground = true;
	/**
	 * Returns true only if a running process named after this package has foreground importance; a
	 * null process list counts as background.
	 */
	public boolean isAppOnForeground() {

	    ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);

	    String packageName = getApplicationContext().getPackageName();

	    List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();

	    if (appProcesses == null)
	        return false;

	    for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
	        
	        if (appProcess.processName.equals(packageName) &&appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)
	        {

	            return true;

	        }

	    }

	    return false;

	}
	private PlatformProxy proxy = null;
	public void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		this.proxy.onActivityResult(this, requestCode, resultCode, data);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		this.proxy = PlatformProxy.getInstance();
		this.proxy.setActivity(this);
		// setActivity must precede initPlatform, since initialization reads meta-data and creates
		// helpers through the stored activity.
		this.proxy.initPlatform();
		
	}

	public void onDestroy() {
		this.proxy.onDestroy(this);
		super.onDestroy();
        // After the proxy and framework clean up, the whole process is ended, so no state survives
        // into a later launch.
        android.os.Process.killProcess(android.os.Process.myPid());  
	    System.exit(0);
	}

    public boolean onKeyUp(int keyCode, KeyEvent event) {
    	// The prompt text comes from the Cocos2d-x stored key login_des, with the escaped string
    	// as fallback when unset, and is passed on to the platform helper.
    	String msg = Cocos2dxHelper.getStringForKey("login_des", "\u8054\u76df\u6253\u7684\u6b63\u706b\u70ed,\u5c31\u6b64\u522b\u8fc7\u5417?");
		this.proxy.onKeyUp(this, keyCode, event, msg);
		return super.onKeyUp(keyCode, event);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		this.proxy.onNewIntent(this, intent);
	}

	@Override
	public void onPause() {
		super.onPause();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		// 极光推送
		JPushInterface.onPause(this);
		this.proxy.onPause(this);
	}

	@Override
	public void onRestart() {
		super.onRestart();
		this.proxy.onRestart(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
		if(!this.isAppForeground )this.isAppForeground=true;
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		this.proxy.onResume(this);
		JPushInterface.onResume(this);
	}
	


	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		this.proxy.onSaveInstanceState(this, outState);
	}

	@Override
	public void onStart() {
		super.onStart();
		this.proxy.onStart(this);
	}
	@Override
	protected void onStop() {
		super.onStop();	
		// The flag goes false only when stopping while no foreground process remains; onResume
		// sets it back to true.
		if(!this.isAppOnForeground() )this.isAppForeground=false;
		this.proxy.onStop(this);
	}
}
