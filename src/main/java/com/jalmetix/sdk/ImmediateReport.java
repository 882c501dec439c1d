/*
 * Report variant whose commit() returns true without enqueueing; commitDirect() enqueues instead.
 */
package com.jalmetix.sdk;

abstract class ImmediateReport extends ReportBase{
	protected ImmediateReport(IDKManager manager){
		super(manager);
	}

	@Override
	public boolean commit(){
		return true;
	}
	
	protected boolean commitDirect(){
		return super.commit();
	}
}
