/*
 * Android Service that drives report flushing. onCreate registers a receiver for connectivity
 * changes and starts a polling loop. The loop calls ReportStore.onTimer at once and then every 30
 * seconds. The receiver calls ReportStore.onEvent whenever a network reaches CONNECTED. onDestroy
 * unregisters the receiver and clears handler and pollTask, the shared fields that ReportTask
 * checks before it reschedules. startReporting and stopReporting start and stop the service
 * through a Context.
 */
package com.jalmetix.sdk;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;

import com.jalmetix.report.IdkLogger;
import com.jalmetix.report.ReportStore;

public class ReportService extends Service {	
	
	Handler handler ;
	Runnable pollTask;
	
	//周期报告
	private void startPolling(){
		// Created during onCreate on the main thread, so the handler posts to that thread's
		// Looper. Both fields must be set before run(), because ReportTask checks them before it
		// schedules anything.
		handler = new Handler();
		pollTask = new ReportTask(this) ;
		pollTask.run();
	}
	
	/**
	 * 开始收集上报数据
	 */
	protected static void startReporting(Context context){
		Intent intent = new Intent(context, ReportService.class);
		context.startService(intent);
	}
	
	/**
	 * The callback already posted is not removed; when it fires, ReportTask sees the null fields
	 * and stops rescheduling.
	 */
	private void stopPolling(){
		handler = null;
		pollTask = null;
	}
	
	/**
	 * 停止收集和上报数据
	 */
	protected static void stopReporting(Context context){
		Intent intent = new Intent(context, ReportService.class);
		context.stopService(intent);
	}
	
	private ConnectivityReceiver receiver;
	private class ConnectivityReceiver extends BroadcastReceiver{
		
		@Override
		public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null && action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                NetworkInfo info = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                if (info != null && NetworkInfo.State.CONNECTED == info.getState()) {
                	//网络连接后通知数据存储模块进行处理
                	ReportStore.getInstance(context).onEvent(context);
                }
            }
        }
	}
	
	private void registerConnectivityReceiver(){
		receiver = new ConnectivityReceiver();		
		IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(receiver, filter);
	}
	
	private void unregisterConnectivityReceiver(){
		// The null check stops a second unregister call, which would throw.
		if(receiver != null){
			unregisterReceiver(receiver);
			receiver = null;
		}
	}
	
	static class LocalBinder extends Binder{
		
	}
	
	@Override
	public IBinder onBind(Intent intent) {		
		return new LocalBinder();
	}
	
	@Override
	public void onCreate(){
		super.onCreate();
		IdkLogger.info("RS: onCreate");
		registerConnectivityReceiver();
		startPolling();
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
		IdkLogger.info("RS: onDestroy");
		unregisterConnectivityReceiver();
		stopPolling();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return super.onStartCommand(intent, flags, startId);
	}
}
