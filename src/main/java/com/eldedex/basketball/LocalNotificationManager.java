/*
 * Eagerly created singleton that turns game notification requests into service intents, using the
 * Activity stored by setActivity as the Context.
 */
package com.eldedex.basketball;

import android.app.Activity;
import android.content.Intent;

public class LocalNotificationManager {
	private Activity activity;
	private static LocalNotificationManager instance = new LocalNotificationManager();
	public static LocalNotificationManager getInstance() {
		return instance;
	}

	public LocalNotificationManager() {

	}
	public void addLocationNotification(int notifyId, String notifyBody, long timeStamp)
	{
		// Does nothing until setActivity has given a non-null Activity; each call starts the
		// service again with one message, which the service appends to its queue.
		if (activity != null)
		{
			System.out.println(System.currentTimeMillis() + "==============================>addLocationNotification<================================================" + timeStamp);
			Intent serviceIntent = new Intent(this.activity,LocalNotifitionService.class);
			NotificationMessage msg = new NotificationMessage(notifyBody, timeStamp, notifyId);
			serviceIntent.putExtra(LocalNotifitionService.SER_KEY, msg);
			this.activity.startService(serviceIntent);
		}
	}
	public void cancelAllLocationNotifications() {
		System.out.println("==============================>cancelAllLocationNotifications<================================================");
        // Stopping the service destroys it, and its onDestroy clears every queued message.
        if(this.activity != null)  
        {
            Intent serviceIntent = new Intent(this.activity,LocalNotifitionService.class);
            this.activity.stopService(serviceIntent);
        }
	}
	public void setActivity(Activity inActivity)
	{
		this.activity=inActivity;
	}
}
