/*
 * Singleton hub that relays game requests to a platform helper and a statistics helper, and
 * forwards Activity lifecycle events to both. initPlatform registers it as the receiver for
 * messages from native code. It then creates the platform helper by reflection from a class name
 * in the manifest meta-data, and builds the statistics helper with its components. Each relay
 * method checks its helper for null, so calls made before initPlatform, or after a helper failed
 * to load, are dropped. Results travel back to native code through SendMessageToCpp on the GL
 * thread.
 */
package com.eldedex.basketball;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.components.ComponentProtocol;
import com.components.ComponentStatistics;
import com.components.PlatformHelper;
import com.components.StatisticsHelper;
import com.easyndk.classes.AndroidNDKHelper;
import com.statistics.IDKStatistics;
import com.statistics.TalkingDataStatistics;

import org.json.JSONException;
import org.json.JSONObject;

public class PlatformProxy implements ComponentProtocol {
	private PlatformHelper platformHelper = null;
	private StatisticsHelper statisticsHandler = null;
	private LocalNotificationManager localNotiManager = null;
	private static PlatformProxy proxy = null;
	/**
	 * Created lazily on first call; basketballHero.onCreate must then call setActivity before
	 * initPlatform, because both helpers are handed the stored activity.
	 */
	public static PlatformProxy getInstance() {
		if(proxy == null) proxy = new PlatformProxy();
		return proxy;
	}

	public void setActivity(basketballHero activity) {
		this.activity = activity;
	}

	public void logIn(JSONObject param) {
		if(this.platformHelper != null)this.platformHelper.logIn(activity, param);
	}
	public void exitGame(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.exitGame(activity, param);
	}
	public void logOut(JSONObject param) {
		// For game requests that reach both helpers, the platform helper runs first; payResult
		// alone records statistics before the platform helper.
		if(this.platformHelper != null)this.platformHelper.logOut(activity, param);
		if(this.statisticsHandler != null)this.statisticsHandler.logOut(activity, param);
	}
	public void logToBI(JSONObject param) {
		if(this.statisticsHandler!=null)
			this.statisticsHandler.logToBI(activity, param);
	}
	public void pay(JSONObject param) {
		if(this.platformHelper != null)this.platformHelper.pay(activity, param);
		if(this.statisticsHandler != null)this.statisticsHandler.pay(activity, param);
	}
	public void payResult(JSONObject param)
	{
		System.out.print("qaview platform proxy payResult");
		if(this.statisticsHandler != null)this.statisticsHandler.payResult(param);
		if(this.platformHelper != null)this.platformHelper.payResult(activity, param);
	}
	public void checkLogin(JSONObject param) {
		if(this.platformHelper != null)this.platformHelper.checkLogin(activity, param);
	}
	public void getPlatForm(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.getPlatForm(activity, param);
	}
	public void switchAccount(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.switchAccount(activity, param);
	}
	public void showGameCenter(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.showGameCenter(activity, param);
	}
	public void isLogined(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.isLogined(activity, param);
	}
	public void sdkInit(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.sdkInit(activity, param);
		if(this.statisticsHandler != null)this.statisticsHandler.sdkInit(activity, param);
	}
	public void finishLogin(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.finishLogin(activity, param);
		if(this.statisticsHandler != null)this.statisticsHandler.finishLogin(param);
	}
	public void pauseVideo(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.pauseVideo(activity, param);
	}
	public void resumeVideo(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.resumeVideo(activity, param);
	}
	public void playVideo(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.playVideo(activity, param);
	}
	public void checkUpdate(JSONObject param)
	{
		if(this.platformHelper != null)this.platformHelper.checkUpdate(activity, param);
		if(this.statisticsHandler != null)this.statisticsHandler.checkUpdate(activity, param);
	}
	
	public void addLocationNotification(JSONObject param)
	{
		// Reads notifyId, notifyBody and the timeStemp key from param; if any is missing or of the
		// wrong type, the JSONException is printed and nothing is queued.
		try {
			int notifyId = param.getInt("notifyId");
			String notifyBody = param.getString("notifyBody");
			long timeStamp = param.getLong("timeStemp");
			// localNotiManager is only set by initPlatform, so this needs initPlatform to have
			// run.
			this.localNotiManager.addLocationNotification(notifyId,  notifyBody,timeStamp);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	public void cancelAllLocationNotifications(JSONObject param)
	{
		// Stops the notification service, which drops every pending message.
		this.localNotiManager.cancelAllLocationNotifications();
	}
	public basketballHero activity;
	private PlatformProxy()
	{

	}
	/**
	 * Reads one value from the application's manifest meta-data and returns its string form, or an
	 * empty string when the key is absent or the package lookup fails.
	 */
	private String getMetaDataValue(String name) {  
        String v = "h18293_8sh_s";  
        String strs[] =  v.split("_");  
        System.out.println(strs[0]);  //h18293  
        Object value = null;  
        PackageManager packageManager = this.activity.getPackageManager();  
        ApplicationInfo applicationInfo;  
        try {  
            applicationInfo = packageManager.getApplicationInfo(  
                    this.activity.getPackageName(), PackageManager.GET_META_DATA);  
            if (applicationInfo != null && applicationInfo.metaData != null) {  
                value = applicationInfo.metaData.get(name);  
            }  
        } catch (PackageManager.NameNotFoundException e) {  
            Log.e("getMetadata", name + "not found");  
        }  
        if(value == null)
        {
        	return "";
        }
        else
        {
        	return value.toString();  
        }
       
    } 
	public void initPlatform() {
		// The notification manager gets the activity first so that addLocationNotification can
		// start its service.
		this.localNotiManager = LocalNotificationManager.getInstance();
		this.localNotiManager.setActivity(this.activity);
		// Registers this proxy as the receiver passed to AndroidNDKHelper for calls coming from
		// native code.
		AndroidNDKHelper.SetNDKReciever(this);
		try
		{
			String platFormClass = this.getMetaDataValue("PlatformClass");
			if(platFormClass != "")
			{
				// The named class is loaded and built with its no-argument constructor; any
				// failure is printed and leaves platformHelper null, so platform calls are then
				// skipped.
				this.platformHelper=(PlatformHelper)Class.forName(platFormClass).newInstance();
				this.platformHelper.setCallHandler(this);
			}
		}catch(ClassNotFoundException e){
			e.printStackTrace();
		}catch(IllegalAccessException e){
			e.printStackTrace();
		}catch(InstantiationException e){
			e.printStackTrace();
		}catch(NullPointerException e){
		}finally{
			// Runs in finally so statistics are set up whether or not the platform helper loaded.
			this.statisticsHandler = new StatisticsHelper();
			try
			{
				// All steps share one try: if the StatisticsClass meta-data class fails to load,
				// the IDK and TalkingData components are not added and platformHelper.onCreate is
				// never called.
				this.statisticsHandler.addComponent((ComponentStatistics)Class.forName(this.getMetaDataValue("StatisticsClass")).newInstance());
				this.statisticsHandler.addComponent(new IDKStatistics());
				this.statisticsHandler.addComponent(new TalkingDataStatistics());
				if(this.platformHelper != null)
				{
					// The statistics channel is named by the platform helper's getPlatFormName,
					// for example android when the meta-data names CommonPlatFormHelper.
					this.statisticsHandler.initChannel(this.activity, this.platformHelper.getPlatFormName());
					this.platformHelper.onCreate(activity);
				}
			}catch(ClassNotFoundException e){
				e.printStackTrace();
			}catch(IllegalAccessException e){
				e.printStackTrace();
			}catch(InstantiationException e){
				e.printStackTrace();
			}catch(NullPointerException e){
				e.printStackTrace();
			}
		}
	}
	public void SendMessageToCpp(final String method, final JSONObject params) {
		// Native calls are posted to the Cocos2d-x GL thread rather than made on the caller's
		// thread; method and params are final so the Runnable can capture them.
		this.activity.runOnGLThread(new Runnable() {
			public void run() {
				AndroidNDKHelper.SendMessageWithParameters(method, params);
			}
		});
	}

	public void onActivityResult(Activity activity, int requestCode,
			int resultCode, Intent data) {
		// Lets the platform helper handle results of activities it started; does nothing when no
		// platform helper loaded.
		if(this.platformHelper != null)this.platformHelper.onActivityResult(activity, requestCode, resultCode, data);
	}
	public void onStop(Activity activity) {
		// Lifecycle events go to statistics before the platform helper, each only if it was
		// created.
		if(this.statisticsHandler != null)this.statisticsHandler.onStop(activity);
		if(this.platformHelper != null)this.platformHelper.onStop(activity);
	}

	public void onStart(Activity activity) {
		if(this.statisticsHandler != null)this.statisticsHandler.onStart(activity); 
		if(this.platformHelper != null)this.platformHelper.onStart(activity);
	}

	public void onSaveInstanceState(Activity activity, Bundle outState) {
		if(this.platformHelper != null)this.platformHelper.onSaveInstanceState(activity, outState);
	}
    
	public void onRestart(Activity activity) {
		if(this.platformHelper != null)this.platformHelper.onRestart(activity);
	}
	
	public void onResume(Activity activity) {
		if(this.statisticsHandler != null)this.statisticsHandler.onResume(activity); 
		if(this.platformHelper != null)this.platformHelper.onResume(activity);
	}
	public void onPause(Activity activity) {
		if(this.statisticsHandler != null)this.statisticsHandler.onPause(activity); 
		if(this.platformHelper != null)this.platformHelper.onPause(activity);
	}
	public void onDestroy(Activity activity) {
		if(this.statisticsHandler != null)this.statisticsHandler.onDestroy(activity); 
		if(this.platformHelper != null)this.platformHelper.onDestroy(activity);
	}
	
	public void onKeyUp(Activity activity, int keyCode,
			KeyEvent event, String msg) {
		if(this.platformHelper != null)this.platformHelper.onKeyUp(activity, keyCode, event, msg);
	}
	public void onNewIntent(Activity activity, Intent intent) {
		if(this.platformHelper != null)this.platformHelper.onNewIntent(activity, intent);
	}
}
