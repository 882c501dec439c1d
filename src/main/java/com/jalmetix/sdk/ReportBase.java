/*
 * Abstract base for reports that are turned into JSON and handed to the manager. buildJson creates
 * an empty JSONObject and runs the fillJson chain. The base writes the report type from
 * getReportType, then the app id, game version, platform, device id and channel from the manager's
 * Config. Subclasses override fillJson, call the base first and then add their own keys. commit
 * passes the report object itself to manager.enqueueEvent, and toJsonString serializes it on
 * demand. Each put helper returns whether it wrote anything.
 */
package com.jalmetix.sdk;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

abstract class ReportBase implements Reportable{
	/**
	 * Set once by the constructor; fillJson reads its Config and commit enqueues through it, so a
	 * null manager fails at those calls.
	 */
	protected IDKManager manager;

	protected ReportBase(IDKManager manager){
		this.manager = manager;
	}
	
	/**
	 * Stores the number as its decimal text, so 42 becomes "42" rather than a JSON number; it
	 * returns true.
	 */
	protected static boolean putLongAsString(JSONObject json, String key, long value)throws JSONException{
		json.put(key, String.valueOf(value));
		return true;
	}

	/**
	 * Writes only non-null values, so a null leaves the key absent instead of mapping it to JSON
	 * null; the result tells whether anything was written.
	 */
	protected static boolean putStringIfNotNull(JSONObject json, String key, String value)throws JSONException{
		if(value != null){
			json.put(key, value);
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Wraps the map in a new JSONObject so it nests as an object; a null map writes nothing and
	 * returns false.
	 */
	protected static boolean putMapIfNotNull(JSONObject json, String key, Map map)throws JSONException{
		if(map != null){
			json.put(key, new JSONObject(map));
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Integer division truncates, so 1999 ms gives 1, not 2.
	 */
	protected static long currentTimeSeconds(){
		return System.currentTimeMillis() / 1000;
	}
	
	/**
	 * Type tag that fillJson writes first; DeviceRegisterReport returns "device_register".
	 */
	protected abstract String getReportType();

	/**
	 * Asks the manager for its Config on every call, so each build uses whatever Config is
	 * returned at that moment; null values are skipped. Subclasses depend on the true result
	 * before adding their own fields.
	 */
	protected boolean fillJson(JSONObject json)throws JSONException{
		Config config = manager.getConfig();

		putStringIfNotNull(json, emptyConstantA, getReportType());
		putStringIfNotNull(json, emptyConstantB, config.getAppId());
		putStringIfNotNull(json, emptyConstantC, config.getGame_version());
		putStringIfNotNull(json, emptyConstantD, config.getPlatform());
		putStringIfNotNull(json, emptyConstantE, config.getDeviceId());
		putStringIfNotNull(json, emptyConstantF, config.getChannel());
		
		return true;
	}

	/**
	 * Returns null when fillJson returns false; a JSONException thrown by a put goes to the
	 * caller.
	 */
	protected JSONObject buildJson()throws JSONException{
		JSONObject json = new JSONObject();
		return fillJson(json) ? json : null;
	}
	
	/**
	 * Hands this object, not its JSON, to the manager, and returns whatever enqueueEvent returns.
	 * ImmediateReport overrides this method and reaches it only through commitDirect.
	 */
	public boolean commit(){
		return manager.enqueueEvent(this);
	}

	/**
	 * Any exception is caught, including the NullPointerException raised when buildJson returns
	 * null, and the method then returns an empty string.
	 */
	protected String toJsonString(){
		String jsonStr = "";
		try{
			jsonStr = buildJson().toString();
		}catch(Exception e){

		}
		return jsonStr;
	}
/**
 * Key constants for JSON fields: ReportBase.fillJson writes with A through F, and
 * DeviceRegisterReport writes with G through R.
 */
protected static final String emptyConstantA = "";
protected static final String emptyConstantB = "";
protected static final String emptyConstantC = "";
protected static final String emptyConstantD = "";
protected static final String emptyConstantE = "";
protected static final String emptyConstantF = "";
protected static final String emptyConstantG = "";
protected static final String emptyConstantH = "";
protected static final String emptyConstantI = "";
protected static final String emptyConstantJ = "";
protected static final String emptyConstantK = "";
protected static final String emptyConstantL = "";
protected static final String emptyConstantM = "";
protected static final String emptyConstantN = "";
protected static final String emptyConstantO = "";
protected static final String emptyConstantP = "";
protected static final String emptyConstantQ = "";
protected static final String emptyConstantR = "";
protected static final String emptyConstantS = "";
protected static final String emptyConstantT = "";
protected static final String emptyConstantU = "";
protected static final String emptyConstantV = "";
protected static final String emptyConstantW = "";
protected static final String emptyConstantX = "";
protected static final String emptyConstantY = "";
protected static final String emptyConstantZ = "";
protected static final String emptyConstantLowerA = "";
protected static final String emptyConstantAA = "";
protected static final String emptyConstantAB = "";
protected static final String emptyConstantAC = "";
protected static final String emptyConstantAD = "";
protected static final String emptyConstantAE = "";
protected static final String emptyConstantAF = "";
protected static final String emptyConstantAG = "";
protected static final String emptyConstantAH = "";
protected static final String emptyConstantAI = "";
protected static final String emptyConstantAJ = "";
protected static final String emptyConstantAK = "";
protected static final String emptyConstantAL = "";
protected static final String emptyConstantAM = "";
protected static final String emptyConstantAN = "";
protected static final String emptyConstantAO = "";
protected static final String emptyConstantAP = "";
protected static final String emptyConstantAQ = "";
protected static final String emptyConstantAR = "";
protected static final String emptyConstantAS = "";
protected static final String emptyConstantAT = "";
protected static final String emptyConstantAU = "";
protected static final String emptyConstantAV = "";
protected static final String emptyConstantAa = "";
protected static final String emptyConstantAb = "";
protected static final String emptyConstantAc = "";
protected static final String emptyConstantAd = "";
protected static final String emptyConstantAe = "";
protected static final String emptyConstantAf = "";
protected static final String emptyConstantAg = "";
protected static final String emptyConstantAh = "";
protected static final String emptyConstantAi = "";
protected static final String emptyConstantAj = "";
protected static final String emptyConstantAk = "";
protected static final String emptyConstantAl = "";
protected static final String emptyConstantAm = "";
protected static final String emptyConstantAn = "";
protected static final String emptyConstantAo = "";
protected static final String emptyConstantAp = "";
protected static final String emptyConstantAq = "";
protected static final String emptyConstantAr = "";
protected static final String emptyConstantAs = "";
protected static final String emptyConstantAt = "";
protected static final String emptyConstantAu = "";
protected static final String emptyConstantAv = "";
protected static final String emptyConstantAw = "";
protected static final String emptyConstantAx = "";
protected static final String emptyConstantAy = "";
protected static final String emptyConstantAz = "";
protected static final String emptyConstantB3 = "";
protected static final String emptyConstantC3 = "";
protected static final String emptyConstantD3 = "";
protected static final String emptyConstantE2 = "";
protected static final String emptyConstantF2 = "";
protected static final String emptyConstantG2 = "";
protected static final String emptyConstantH2 = "";
protected static final String emptyConstantI2 = "";
protected static final String emptyConstantJ2 = "";
protected static final String emptyConstantK2 = "";
protected static final String emptyConstantL2 = "";
protected static final String emptyConstantM2 = "";
protected static final String emptyConstantN2 = "";
protected static final String emptyConstantO2 = "";
protected static final String emptyConstantP2 = "";
protected static final String emptyConstantQ2 = "";
protected static final String emptyConstantR2 = "";
protected static final String emptyConstantS2 = "";
protected static final String emptyConstantT2 = "";
protected static final String emptyConstantU2 = "";
protected static final String emptyConstantV2 = "";
protected static final String emptyConstantW2 = "";
protected static final String emptyConstantX2 = "";
protected static final String emptyConstantY2 = "";
protected static final String emptyConstantZ2 = "";
}
