/*
 * Builds one tab-separated line per event from the current time, login state, build, device,
 * device id and network type, and appends it to a file in the app's files directory. When
 * AppConfig.FLAG_OFF is true the event goes to logcat instead. logEvent assembles the line and
 * hands it to writeToFile, which creates the file on first use and opens it in append mode for
 * each write, so lines from earlier runs are kept.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.ixvonex.user.AppConfig;
import com.ixvonex.user.app.MainApp;
import com.ixvonex.user.config.AppConstants;

import java.io.File;
import java.io.FileOutputStream;

public class AppLogger {
	private static final String LOG_TAG = "logtest";
	private static final String LOG_SERVER_URL = "http://192.168.1.148";
	private static final String LOG_DIR_NAME = "log";
	/**
	 * A file named "log" in the app's own files directory, so MainApp.context must be set when
	 * this class loads.
	 */
	private static File logFile = new File(MainApp.context.getFilesDir(), LOG_DIR_NAME);
	
	public static void debug(String content) {
		// Logs only when AppConfig.FLAG_OFF is true, the opposite of the file branch in logEvent,
		// so each event reaches exactly one of logcat or the file.
		if (AppConfig.FLAG_OFF)
			Log.d(LOG_TAG, content);
	}
		
	/**
	 * Fields in order are time in ms, event name, mobile or "nologin ", the version code,
	 * model/device/api level, did, network type and content. MainApp.context must be set before
	 * the first call.
	 */
	public static void logEvent(final String eventName, final String content) {
		debug(content);
		if (!AppConfig.FLAG_OFF) {
			String log = "";
			// Timestamp
			log += System.currentTimeMillis() + "\t";
			// Event name
			log += eventName +"\t";
			// The mobile is read only once AppConstants.initialized is set;
			// UserPrefs.clearUserData resets that flag, so events after it show the placeholder.
			if (AppConstants.initialized)
				log += UserPrefs.getMobile();
			else
				log += "nologin ";
			log += "\t"+ AppConfig.VERSION_CODE +"\t";
			// Phone model
			log += Build.MODEL + " " + Build.DEVICE + " api" + Build.VERSION.SDK_INT + "\t";
			// deviceId
			log += UserPrefs.getDid(MainApp.context) +"\t";
			// Network type
			ConnectivityManager conMan = (ConnectivityManager)MainApp.context.getSystemService(Context.CONNECTIVITY_SERVICE);	
			NetworkInfo netInfo = conMan.getActiveNetworkInfo();
			String netT = "UnknowNet";
			// No active network, or one not available, is recorded as LoseNet; a type other than
			// WiFi or mobile stays UnknowNet.
			if(netInfo != null && netInfo.isAvailable()){
				int netType = netInfo.getType(); 
				int subType = netInfo.getSubtype();
				if(netType == ConnectivityManager.TYPE_WIFI)
					netT = "WIFI";
				else if(netType == ConnectivityManager.TYPE_MOBILE){
					switch (subType) {
					case TelephonyManager.NETWORK_TYPE_EVDO_0:
					case TelephonyManager.NETWORK_TYPE_EVDO_A:
					case TelephonyManager.NETWORK_TYPE_EVDO_B:
					case TelephonyManager.NETWORK_TYPE_HSUPA:
					case TelephonyManager.NETWORK_TYPE_HSPA:
					case TelephonyManager.NETWORK_TYPE_HSDPA:
					case TelephonyManager.NETWORK_TYPE_UMTS:
					case TelephonyManager.NETWORK_TYPE_EHRPD:
					case TelephonyManager.NETWORK_TYPE_HSPAP:
						netT = "3G";
						break;
					case TelephonyManager.NETWORK_TYPE_LTE:
						netT = "4G";
						break;
					case TelephonyManager.NETWORK_TYPE_GPRS:
					case TelephonyManager.NETWORK_TYPE_CDMA:
					case TelephonyManager.NETWORK_TYPE_EDGE:
					case TelephonyManager.NETWORK_TYPE_1xRTT:
					case TelephonyManager.NETWORK_TYPE_IDEN:
						netT = "2G";
						break;
					case TelephonyManager.NETWORK_TYPE_UNKNOWN:
						netT = "UnknowNet";
						break;
					default:
						// Mobile subtypes not listed above leave an empty field, but the tab after
						// it keeps the column count the same.
						netT = "";
						break;
					} 
				}
				else
					netT = "UnknowNet";  
			}else
				netT = "LoseNet";
			log += netT + "\t";
			// Log content
			log += content+"\n";
			writeToFile(log);
		}
		
	}
	
	
	public static void writeToFile(String text) {
		try {
			if (!logFile.exists()) {
				// If the file cannot be created the line is dropped without an error.
				if (!logFile.createNewFile())
					return;
			}
			// Append mode keeps earlier lines; the stream is reopened on each call and closed in
			// finally even when the write throws.
			FileOutputStream output = new FileOutputStream(logFile, true);
			try {
				output.write(text.getBytes());
			} finally {
				output.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
