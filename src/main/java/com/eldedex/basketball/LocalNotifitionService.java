/*
 * Background service that holds a queue of pending notification messages and posts each one once
 * its time has passed. Each startService intent carries one serialized NotificationMessage, which
 * onStart appends to the queue. A daemon Timer calls checkAndSendMessage every second on its own
 * thread. The queue is shared between those threads, so onStart, checkAndSendMessage and onDestroy
 * all synchronize on the service instance.
 */
package com.eldedex.basketball;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class LocalNotifitionService extends Service {  
    
    /**
     * Extra key under which LocalNotificationManager stores the message; the sender and onStart
     * must use the same key.
     */
    protected static final String SER_KEY = "com.eldedex.basketball.message";
    /**
     * Activity launched when the user taps a posted notification, named by class name.
     */
    protected static final String ACTIVITY_CLASS_NAME = "com.eldedex.basketball.basketballHero";
    private final List<NotificationMessage> mMessageList = new ArrayList<NotificationMessage>();  
    private Timer mTimer;
    private void printMessageList()
    {
    	for (int i = 0; i < this.mMessageList.size(); i++)
    	{
        	NotificationMessage msg = this.mMessageList.get(i);
        	System.out.println(System.currentTimeMillis() + "=================>printMessageList==============>" + msg.toString());
    	}
    }
    
    /**
     * Posts at most one due message per tick because of the break, which also keeps the removal
     * from shifting the loop index; for example, three messages all due at once are shown over
     * three successive one-second ticks.
     */
    public synchronized void checkAndSendMessage() {      
        long currentMillis = System.currentTimeMillis();       
        for (int i = 0; i < this.mMessageList.size(); i++)
        {
        	NotificationMessage msg = this.mMessageList.get(i);
        	if(msg.getMark() < currentMillis)
        	{
                showNotification(msg);
                this.mMessageList.remove(i);
                break;
        	}
        }
        
    
    }  
    
    @Override  
    public IBinder onBind(Intent intent) {  
        return null;  
    }  
  
    @Override  
    public void onCreate() {  
    	System.out.println("================================LocalNotifitionService==============onCreate==================================================>");
        super.onCreate(); 
        // A daemon timer that starts at once and repeats every 1000 ms until the service is
        // destroyed.
        mTimer = new Timer(true);  
        mTimer.schedule(new TimerTask() {  
            public void run() {     
                checkAndSendMessage();  
            }  
        }, 0, 1000);
    }  
    
    public void showNotification(NotificationMessage message) {  
        // Icon and title are looked up by resource name in the app package, so the app needs a
        // drawable named icon and a string named app_name.
        int icon = getApplicationContext().getResources().getIdentifier("icon", "drawable", getApplicationContext().getPackageName());  
        Notification notification = new Notification(icon, message.getMessage() ,System.currentTimeMillis());  
        notification.defaults = Notification.DEFAULT_SOUND;  
        Intent intent = new Intent(Intent.ACTION_MAIN);      
        intent.setClassName(this,LocalNotifitionService.ACTIVITY_CLASS_NAME);  
        intent.addCategory(Intent.CATEGORY_LAUNCHER);  
        int stringId = getApplicationContext().getResources().getIdentifier("app_name", "string", getApplicationContext().getPackageName());  
        PendingIntent appIntent = PendingIntent.getActivity(this, 0, intent, 0);   
        notification.setLatestEventInfo(this, getApplicationContext().getResources().getString(stringId), message.getMessage() ,appIntent);  
        NotificationManager nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);  
        // The message id is used as the notification id, so a later message with the same id
        // replaces the earlier one on screen.
        nm.notify(message.getId(), notification);  
    }  
    @Override  
    public int onStartCommand(Intent intent, int flags, int startId) {  
    	// The base implementation forwards the intent to onStart, where the message is queued.
    	return super.onStartCommand(intent, Service.START_STICKY, startId);
    }  
    
    @Override  
    public synchronized void onStart(Intent intent,int startId) {  
        if(intent != null)
        {
            NotificationMessage message = (NotificationMessage) intent.getSerializableExtra(LocalNotifitionService.SER_KEY);  
            this.mMessageList.add(message);
            this.printMessageList();
        }
    }
    
    @Override  
    public synchronized void onDestroy() {  
    	System.out.println("============================LocalNotifitionService  onDestroy============================");
        // The timer stops and the queue is dropped, so nothing queued is posted after a cancel.
        mTimer.cancel();
        this.mMessageList.clear();
        super.onDestroy();  
    }  
}
