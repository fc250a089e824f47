/*
 * Stores user, consignee, location and launch settings through PreferenceHelper under fixed keys,
 * mostly with an empty string as the default. It also resolves a device id. getDid checks an
 * in-memory cache, then a JSON file in a hidden directory on external storage. Otherwise it takes
 * ANDROID_ID via getDeviceId, which saves it to preferences, and then writes it back to that file.
 * clearUserData blanks the login fields and resets AppConstants.initialized, which AppLogger
 * checks before it logs the mobile.
 */
package com.ixvonex.user.util;

import android.content.Context;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;

import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.config.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

import org.json.JSONObject;

public class UserPrefs {
	
	// Common config
	private final static String SERVER_TOKEN_KEY = "serverToken";
	private final static String USER_ID_KEY = "userId";
	private final static String USER_TOKEN_KEY = "userToken";
	private final static String MOBILE_KEY = "mobile";
	private final static String BBID_KEY = "bbid";
	private final static String CONSIGNEE_NAME_KEY = "consigneeName";
	private final static String CONSIGNEE_ADDRESS_KEY = "consigneeAddress";
	private final static String CONSIGNEE_MOBILE_KEY = "consigneeMobile";
	private final static String CONSIGNEE_BUILD_ID_KEY = "consigneeBuildID";
	private final static String CONSIGNEE_BUILD_NAME_KEY = "consigneeBuildName";
	private final static String DEVICE_ID_KEY = "deviceId";
	private final static String LAST_PRICE_DATE_KEY = "lastPriceDate";
	private final static String SCHOOL_NAME_KEY = "schoolName";
	private final static String SCHOOL_ID_KEY = "schoolID";
	private final static String AREA_PROPERTY_KEY = "areaProperty";
	private final static String AREA_TYPE_KEY = "areaType";
	private final static String SHOP_ID_KEY = "shopId";
	private final static String CITY_KEY = "city";
	private final static String LAST_USE_ADDRESS_KEY = "config_lastuse_address";
	
	// Device id file on external storage
	private final static String DIR_NAME = ".kkys";
	private final static String ID_FILE_NAME = ".anid";
	/**
	 * Parsed contents of the id file, kept for the rest of the process after the first readIdFile,
	 * including an empty object when the file could not be read.
	 */
	private static JSONObject deviceJsonCache = null;
	/**
	 * Empty means not yet resolved; getDid fills it once and returns it on every later call.
	 */
	private static String deviceIdCache = "";
	

	public static void loadServerConfig(final Context context) {
		// Binds the push client with a callback that ignores the reply.
		UserApi.bindPushClient(context, new EmptyJsonCallback());
	}
	
	// Getter
	public static String getServerToken() {
		return PreferenceHelper.getString(SERVER_TOKEN_KEY, "");
	}

	public static String getUserId() {
		return PreferenceHelper.getString(USER_ID_KEY, "");
	}

	public static String getUserToken() {
		return PreferenceHelper.getString(USER_TOKEN_KEY, "");
	}

	public static String getMobile() {
		return PreferenceHelper.getString(MOBILE_KEY, "");
	}

	public static String getBbid() {
		return PreferenceHelper.getString(BBID_KEY, "");
	}

	public static String getConsigneeName() {
		return PreferenceHelper.getString(CONSIGNEE_NAME_KEY, "");
	}

	public static String getConsigneeAddress() {
		return PreferenceHelper.getString(CONSIGNEE_ADDRESS_KEY, "");
	}
	
	public static String getConsigneeMobile() {
		// Falls back to the login mobile when no consignee mobile has been saved.
		return PreferenceHelper.getString(CONSIGNEE_MOBILE_KEY, getMobile());
	}
	
	public static String getConsigneeBuildId() {
		return PreferenceHelper.getString(CONSIGNEE_BUILD_ID_KEY, "");
	}
	
	public static String getConsigneeBuildName() {
		return PreferenceHelper.getString(CONSIGNEE_BUILD_NAME_KEY, "");
	}
	
	public static String getDeviceId(final Context context) {
		// While the stored id is empty, each call reads ANDROID_ID and stores it; once a non-empty
		// id is saved, it is not replaced.
		if (TextUtils.isEmpty(PreferenceHelper.getString(DEVICE_ID_KEY, ""))) {
			PreferenceHelper.putString(DEVICE_ID_KEY,
					Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
		}
		return PreferenceHelper.getString(DEVICE_ID_KEY, "");
	}
	
	public static String getDid(final Context context) {
		if (!deviceIdCache.isEmpty())
			return deviceIdCache;
		
		JSONObject jsonObject = readIdFile();
		try {
			// An id already in the file wins over the system id, so it is still found if the
			// preferences are cleared while the file stays.
			if (jsonObject.has("did"))
				deviceIdCache = jsonObject.getString("did");
			else {
				// Try to get the device ID from system
				deviceIdCache = getDeviceId(context);
				// Adds the id to the cached object and rewrites the file, so later readIdFile
				// calls see it through deviceJsonCache.
				jsonObject.put("did", deviceIdCache);
				writeIdFile(jsonObject);
			}
			
		} catch (Exception e) {
			// Any JSON error falls back to the preference-backed id without writing the file.
			deviceIdCache = getDeviceId(context);
		}
		
		return deviceIdCache;
	}
	
	public static String getSchoolName() {
		return PreferenceHelper.getString(SCHOOL_NAME_KEY, "");
	}

	public static String getSchoolId() {
		return PreferenceHelper.getString(SCHOOL_ID_KEY, "");
	}
	
	public static String getAreaProperty() {
		return PreferenceHelper.getString(AREA_PROPERTY_KEY, "");
	}
	
	public static String getAreaType() {
		return PreferenceHelper.getString(AREA_TYPE_KEY, "");
	}
	
	public static String getShopId() {
		return PreferenceHelper.getString(SHOP_ID_KEY, "");
	}
	
	public static String getCity() {
		return PreferenceHelper.getString(CITY_KEY, "");
	}
	
	public static boolean isFirstLaunch() {
		// Defaults to true, so a fresh install counts as a first launch until setFirstLaunch
		// stores false.
		return PreferenceHelper.getBoolean("first_launch", true);
	}
	
	// Setter
	public static void setServerToken(String serverToken) {
		PreferenceHelper.putString(SERVER_TOKEN_KEY, serverToken);
	}

	public static void setUserId(String userId) {
		PreferenceHelper.putString(USER_ID_KEY, userId);
	}

	public static void setUserToken(String userToken) {
		PreferenceHelper.putString(USER_TOKEN_KEY, userToken);
	}

	public static void setMobile(String mobile) {
		PreferenceHelper.putString(MOBILE_KEY, mobile);
	}

	public static void setBbid(String bbid) {
		PreferenceHelper.putString(BBID_KEY, bbid);
	}

	public static void setConsigneeName(String consigneeName) {
		PreferenceHelper.putString(CONSIGNEE_NAME_KEY, consigneeName);
	}

	public static void setConsigneeAddress(String consigneeAddress) {
		PreferenceHelper.putString(CONSIGNEE_ADDRESS_KEY, consigneeAddress);
	}
	
	public static void setConsigneeMobile(String consigneeMobile) {
		PreferenceHelper.putString(CONSIGNEE_MOBILE_KEY, consigneeMobile);
	}
	
	public static void setConsigneeBuildId(String consigneeBuildId) {
		PreferenceHelper.putString(CONSIGNEE_BUILD_ID_KEY, consigneeBuildId);
	}
	
	public static void setConsigneeBuildName(String consigneeBuildName) {
		PreferenceHelper.putString(CONSIGNEE_BUILD_NAME_KEY, consigneeBuildName);
	}
	
	public static void setLastPriceDate(String date) {
		PreferenceHelper.putString(LAST_PRICE_DATE_KEY, date);
	}
	
	public static void setSchoolName(String school_name) {
		PreferenceHelper.putString(SCHOOL_NAME_KEY, school_name);
	}
	
	public static void setSchoolId(String school_id) {
		PreferenceHelper.putString(SCHOOL_ID_KEY, school_id);
	}
	
	public static void setAreaProperty(String areaProperty) {
		PreferenceHelper.putString(AREA_PROPERTY_KEY, areaProperty);
	}
	
	public static void setAreaType(String area_type) {
		PreferenceHelper.putString(AREA_TYPE_KEY, area_type);
	}
	
	public static void setShopId(String shopId) {
		PreferenceHelper.putString(SHOP_ID_KEY, shopId);
	}
	
	public static void setCity(final Context context, String city) {
		PreferenceHelper.putString(CITY_KEY, city);
	}
	
	/**
	 * Blanks only the login fields; consignee, school, area, shop, city and device id values stay
	 * saved.
	 */
	public static void clearUserData(final Context context) {
		setServerToken("");
		setUserId("");
		setUserToken("");
		setMobile("");
		setBbid("");
		// From here AppLogger writes "nologin " in place of the mobile.
		AppConstants.initialized = false;
	}
	
	public static void setFirstLaunch(final Context context, boolean firstLaunch) {
		PreferenceHelper.putBoolean("first_launch", firstLaunch);
	}

	
	/**
	 * Returns the cached object after the first call. A missing, unreadable or non-JSON file gives
	 * an empty object, which is cached too, so the file is read at most once per process.
	 */
	private static JSONObject readIdFile() {  
		
		if (deviceJsonCache != null)
			return deviceJsonCache;
		
        JSONObject result = null;  
        try {  
            byte[] buffer = null;  
            FileInputStream in = null;  
  
            File sdCardDir = Environment.getExternalStorageDirectory();  
            File fDir = new File(sdCardDir, DIR_NAME);
              
            // Creates the directory when absent so that writeIdFile can later create the file in
            // it.
            if(!fDir.exists()){
                 fDir.mkdir();  
            } 
            File idFile = new File(fDir, ID_FILE_NAME);
  
            in = new FileInputStream(idFile);  
  
            // The size comes from available(), and a single read fills the buffer.
            int length = in.available();  
            buffer = new byte[length];  
            in.read(buffer);  
            in.close();  
  
            // The bytes are decoded with the platform default charset, the same one getBytes()
            // uses in writeIdFile.
            result = new JSONObject(new String(buffer));

        } catch (Exception e) {
        	result = new JSONObject();
        }
        deviceJsonCache = result;
        return result;  
  
    }  
      
  
    /**
     * Replaces the file with the object's JSON text; any failure is swallowed, so the id then
     * lives only in memory and preferences.
     */
    private static void writeIdFile(JSONObject jsonObject) {  
        try {  
            File sdCardDir = Environment.getExternalStorageDirectory();  
            File fDir = new File(sdCardDir, DIR_NAME);  
              
            if(!fDir.exists()){  
                fDir.mkdir();  
            }  
              
            File idFile = new File(fDir, ID_FILE_NAME);  
            // The file is deleted and recreated before each write, so afterwards it holds only
            // this object's text.
            if (idFile.exists())  
                idFile.delete();  
                  
            idFile.createNewFile();  
  
            FileOutputStream out = new FileOutputStream(idFile);  
  
            try {
                out.write(jsonObject.toString().getBytes());  
            } finally {
                out.close();
            }
        } catch (Exception e) {  
        }  
    }  
}
