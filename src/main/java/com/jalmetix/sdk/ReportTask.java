/*
 * One polling step: while the service's handler and pollTask are both set, it calls
 * ReportStore.onTimer and reposts pollTask 30 seconds later.
 */
package com.jalmetix.sdk;

import android.content.Context;

import com.jalmetix.report.ReportStore;

class ReportTask implements Runnable{
	
	final ReportService service;
	
	ReportTask(ReportService service) {
		this.service = service;
	}
	
	@Override
	public void run() {
		if(service.handler != null && service.pollTask != null){
			
			Context context = service.getBaseContext();
			
			ReportStore.getInstance(context).onTimer(context);
			
			//每30秒上报一次
			service.handler.postDelayed(service.pollTask, 30000);
		}
	}

}
