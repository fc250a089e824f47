/*
 * Builds and sends every user-facing HTTP request of the app. Each static method fills a loopj
 * RequestParams with form fields and hands it, with the caller's JsonResponseHandler, to
 * HttpHelper's GET, POST, PUT or DELETE helper for a URL from ApiUrls. Signed-in calls first run
 * addAuthParams, which copies the user token, server token and user id out of UserPrefs, so those
 * values must be stored before such calls are made. Calls that can run before sign-in add those
 * fields only when AppConstants.initialized is set. Nothing is returned: results reach the caller
 * only through the callback, and reportDeviceInfo discards its own.
 */
package com.ixvonex.user.api;

import android.content.Context;
import android.text.TextUtils;

import cn.fraudmetrix.android.FMAgent;

import com.loopj.android.http.RequestParams;
import com.igexin.sdk.PushManager;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.params.AddrParams;
import com.ixvonex.user.domain.params.OrderParams;
import com.ixvonex.user.net.HttpHelper;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.DeviceInfo;
import com.ixvonex.user.util.PriceUtil;
import com.ixvonex.user.util.UserPrefs;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class UserApi {
    /**
     * Reads the session fields from UserPrefs at call time, so each request carries whatever
     * values are stored when it is built, not when the app started.
     */
    private static void addAuthParams(RequestParams params) {
        params.put("user_token", UserPrefs.getUserToken());
        params.put("server_token", UserPrefs.getServerToken());
        params.put("uid", UserPrefs.getUserId());
    }

    /**
     * Shares SCHOOL_LIST_URL with fetchNearbySchools; this variant looks a school up by id and
     * sends no session fields.
     */
    public static void fetchSchool(String schoolId, final JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("school_id", schoolId);
        HttpHelper.postRequest(ApiUrls.SCHOOL_LIST_URL, params, callback);
    }

    public static void fetchNonobankStatus(JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);

        HttpHelper.postRequest(ApiUrls.NONOBANK_STATUS_URL, params, callback);
    }

    public static void fetchNonobankCredit(JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);

        HttpHelper.postRequest(ApiUrls.NONOBANK_CREDIT_URL, params, callback);
    }

    public static void payByNonobank(String orderId, String password, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("nnbp", password);

        HttpHelper.postRequest(ApiUrls.NONOBANK_PAYMENT_URL, params, callback);
    }

    /**
     * Password login. The password goes through PriceUtil.md5Hex, the caller's token is sent as
     * user_token, and the device id from UserPrefs is sent under both device_token and rdid.
     */
    public static void loginWithPassword(Context context, String token, String phoneNumber, String password, JsonResponseHandler callback) {
        // FMAgent.onEvent() is called before any field is set. Its result is attached as "bb" only
        // when non-empty, so a null or empty value leaves the field out rather than sending it
        // blank.
        String blackBox = FMAgent.onEvent();
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("password", PriceUtil.md5Hex(password));
        params.put("user_token", token);
        params.put("device_token", UserPrefs.getDid(context));
        params.put("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(blackBox)) {
            params.put("bb", blackBox);
        }

        HttpHelper.postRequest(ApiUrls.LOGIN_URL, params, callback);
    }

    /**
     * Asks for a login code by SMS, tagged with the currently stored shop id;
     * requestLoginVoiceCode posts the same fields to the same URL plus one extra field.
     */
    public static void requestLoginSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("sms_token", token);
        params.put("sid", UserPrefs.getShopId());

        HttpHelper.postRequest(ApiUrls.LOGIN_SMS_URL, params, callback);
    }

    /**
     * Code login shares LOGIN_URL with loginWithPassword but sends the received code instead of a
     * password; invite_code and bb are each added only when non-empty.
     */
    public static void loginWithSmsCode(Context context, String token, String phoneNumber, String code, String inviteCode, JsonResponseHandler callback) {
        String blackBox = FMAgent.onEvent();
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        params.put("user_token", token);
        params.put("device_token", UserPrefs.getDid(context));
        params.put("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }

        if (!TextUtils.isEmpty(blackBox)) {
            params.put("bb", blackBox);
        }

        HttpHelper.postRequest(ApiUrls.LOGIN_URL, params, callback);
    }

    public static void requestLoginVoiceCode(String phoneNumber, String token, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("sms_token", token);
        // The "_" field set to 1 is the only field that differs from requestLoginSmsCode's request
        // to the same URL.
        params.put("_", 1);
        params.put("sid", UserPrefs.getShopId());
        HttpHelper.postRequest(ApiUrls.LOGIN_SMS_URL, params, callback);
    }

    /**
     * Longitude and latitude are typed Object and passed straight to RequestParams.put, so the
     * caller decides their form; session fields are added only once AppConstants.initialized is
     * set.
     */
    public static void fetchNearbySchools(Object longitude, Object latitude, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.put("longitude", longitude);
        params.put("latitude", latitude);

        HttpHelper.postRequest(ApiUrls.SCHOOL_LIST_URL, params, callback);
    }

    /**
     * Common builder behind postLocationWithDivision, postCurrentLocation and searchAreasByName,
     * always sent as GET to AREA_URL. Coordinates are added only as a pair, when both are
     * non-null. A non-null name also adds the stored city from UserPrefs, so a name search always
     * travels with that city.
     */
    private static void postLocation(Object longitude, Object latitude, String name, String divisionName, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        if (longitude != null && latitude != null) {
            params.put("longitude", longitude);
            params.put("latitude", latitude);
        }

        if (name != null) {
            params.put("name", name);
            params.put("city", UserPrefs.getCity());
        }

        // division_name is put for every caller, and postCurrentLocation and searchAreasByName
        // pass null here.
        params.put("division_name", divisionName);
        HttpHelper.getRequest(ApiUrls.AREA_URL, params, callback);
    }

    public static void postLocationWithDivision(Object longitude, Object latitude, String divisionName, JsonResponseHandler callback) {
        postLocation(longitude, latitude, null, divisionName, callback);
    }

    public static void fetchShopList(String areaId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("area_id", areaId);
        HttpHelper.postRequest(ApiUrls.SHOP_LIST_URL, params, callback);
    }

    /**
     * goodsIds is sent as one string under "ids"; any list formatting is up to the caller.
     */
    public static void fetchGoodsByIds(String shopId, String goodsIds, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("sid", shopId);
        params.put("ids", goodsIds);
        HttpHelper.postRequest(ApiUrls.GOODS_INFO_URL, params, callback);
    }

    public static void fetchStoreDetail(String shopId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("sid", shopId);
        HttpHelper.postRequest(ApiUrls.SHOP_INFO_URL, params, callback);
    }

    public static void fetchOrderPrize(String orderId, String payMethod, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("pay_method", payMethod);

        HttpHelper.postRequest(ApiUrls.ORDER_PRIZE_URL, params, callback);
    }

    public static void fetchGoodsTypes(String shopId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.put("sid", shopId);
        HttpHelper.postRequest(ApiUrls.GOODS_TYPES_URL, params, callback);
    }

    /**
     * skip and limit are passed through unchanged as paging fields; session fields are optional
     * here, as in fetchGoodsTypes.
     */
    public static void fetchCategoryGoods(String shopId, String categoryId, int skip, int limit, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.put("sid", shopId);
        params.put("tid", categoryId);
        params.put("limit", limit);
        params.put("skip", skip);

        HttpHelper.postRequest(ApiUrls.GOODS_LIST_URL, params, callback);
    }

    public static void searchGoods(String shopId, String keyword, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("sid", shopId);
        params.put("v", keyword);
        HttpHelper.postRequest(ApiUrls.SEARCH_ITEMS_URL, params, callback);
    }

    /**
     * Reports the coordinates currently held in AppConstants, read at call time, with no name or
     * division.
     */
    public static void postCurrentLocation(JsonResponseHandler callback) {
        postLocation(AppConstants.longitude, AppConstants.latitude, null, null, callback);
    }

    /**
     * Looks areas up by name alone; with null coordinates, postLocation leaves longitude and
     * latitude out entirely.
     */
    public static void searchAreasByName(String name, JsonResponseHandler callback) {
        postLocation(null, null, name, null, callback);
    }

    /**
     * Sends the new password through PriceUtil.md5Hex, the same way loginWithPassword sends it, so
     * the same input yields the same value at both endpoints.
     */
    public static void resetPassword(String phoneNumber, String code, String password, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        params.put("password", PriceUtil.md5Hex(password));

        HttpHelper.postRequest(ApiUrls.RESET_PASSWORD_URL, params, callback);
    }

    public static void requestResetSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("sms_token", token);
        params.put("sid", UserPrefs.getShopId());

        HttpHelper.postRequest(ApiUrls.RESET_PASSWORD_SMS_URL, params, callback);
    }

    public static void requestResetVoiceCode(String phoneNumber, String token, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("sms_token", token);
        // As with the login pair, "_" set to 1 is the only difference from requestResetSmsCode's
        // request to RESET_PASSWORD_SMS_URL.
        params.put("_", 1);
        params.put("sid", UserPrefs.getShopId());

        HttpHelper.postRequest(ApiUrls.RESET_PASSWORD_SMS_URL, params, callback);
    }

    /**
     * Unlike the login and reset code requests, this one carries no shop id. No voice variant
     * exists for signup: requestVoiceCode goes to the login endpoint.
     */
    public static void requestSignupSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("sms_token", token);
        HttpHelper.postRequest(ApiUrls.SIGNUP_SMS_URL, params, callback);
    }

    /**
     * Final signup step. It sends the password through PriceUtil.md5Hex, plus the stored shop id
     * and the device id as rdid; invite_code is added only when non-empty.
     */
    public static void completeRegistration(Context context, String phoneNumber, String code, String userToken, String password, String inviteCode, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("mobile", phoneNumber);
        params.put("code", code);
        params.put("user_token", userToken);
        params.put("password", PriceUtil.md5Hex(password));
        params.put("sid", UserPrefs.getShopId());
        params.put("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("invite_code", inviteCode);
        }

        HttpHelper.postRequest(ApiUrls.SIGNUP_URL, params, callback);
    }

    /**
     * Alias for requestLoginVoiceCode, so it always targets LOGIN_SMS_URL, never the reset or
     * signup endpoints.
     */
    public static void requestVoiceCode(String phoneNumber, String token, JsonResponseHandler callback) {
        requestLoginVoiceCode(phoneNumber, token, callback);
    }

    public static void fetchOrderInfo(String orderId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        HttpHelper.postRequest(ApiUrls.ORDER_INFO_URL, params, callback);
    }

    public static void updateOrderStatus(String orderId, String status, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("status", status);
        HttpHelper.postRequest(ApiUrls.ORDER_STATUS_UPDATE_URL, params, callback);
    }

    /**
     * The chosen method is sent as "method" to ORDER_CHECK_PAY_RESULT_URL, whereas fetchOrderPrize
     * names its value "pay_method". Keep each key as its endpoint receives it.
     */
    public static void setPayMethod(String orderId, String payMethod, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("method", payMethod);
        HttpHelper.postRequest(ApiUrls.ORDER_CHECK_PAY_RESULT_URL, params, callback);
    }

    /**
     * The page size is fixed at 20 and only skip varies; with offset paging, the third page is
     * skip 40.
     */
    public static void fetchOrders(int skip, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("limit", 20);
        params.put("skip", skip);
        HttpHelper.postRequest(ApiUrls.ORDER_LIST_URL, params, callback);
    }

    /**
     * Always puts the core order fields from OrderParams. redpacket, address_id and
     * preorder_schedule are added only when non-empty, so an order without them simply omits those
     * keys.
     */
    public static void createOrder(OrderParams orderParams, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("sid", orderParams.getSid());
        params.put("name", orderParams.getName());
        params.put("address", orderParams.getAddress());
        params.put("mobile", orderParams.getMobile());
        params.put("type", orderParams.getType());
        params.put("goods", orderParams.getGoods());
        params.put("longitude", orderParams.getLongitude());
        params.put("latitude", orderParams.getLatitude());
        params.put("remark", orderParams.getRemark());
        params.put("bid", orderParams.getBid());

        if (!TextUtils.isEmpty(orderParams.getRedpacket())) {
            params.put("redpacket", orderParams.getRedpacket());
        }

        if (!TextUtils.isEmpty(orderParams.getAddressId())) {
            params.put("address_id", orderParams.getAddressId());
        }

        if (!TextUtils.isEmpty(orderParams.getSchedule())) {
            params.put("preorder_schedule", orderParams.getSchedule());
        }
        HttpHelper.postRequest(ApiUrls.ORDER_SUBMIT_URL, params, callback);
    }

    /**
     * Sends the device id from UserPrefs under the "uid" key, not the signed-in user id, and adds
     * no session fields.
     */
    public static void checkActivity(Context context, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("uid", UserPrefs.getDid(context));

        // Coordinates are sent only when both are non-zero; a zero in either leaves both out.
        if (AppConstants.longitude != 0 && AppConstants.latitude != 0) {
            params.put("longitude", Double.valueOf(AppConstants.longitude));
            params.put("latitude", Double.valueOf(AppConstants.latitude));
        }

        HttpHelper.postRequest(ApiUrls.CHECK_ACTIVITY_URL, params, callback);
    }

    /**
     * Sends only the session fields, so the outcome depends entirely on what UserPrefs currently
     * holds.
     */
    public static void checkLogin(JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        HttpHelper.postRequest(ApiUrls.LOGIN_CHECK_URL, params, callback);
    }

    public static void fetchRedPackets(int limit, int skip, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("limit", limit);
        params.put("skip", skip);

        HttpHelper.postRequest(ApiUrls.RED_PACKET_URL, params, callback);
    }

    public static void submitComment(String orderId, String orderType, String comment, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("comment_type", orderType);
        params.put("comment", comment);

        HttpHelper.postRequest(ApiUrls.ORDER_COMMENT_SUBMIT_URL, params, callback);
    }

    /**
     * Takes the goods as an already formatted string, under the same field name createOrder uses.
     */
    public static void presubmitOrder(String shopId, String goods, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("sid", shopId);
        params.put("goods", goods);
        HttpHelper.postRequest(ApiUrls.ORDER_PRESUBMIT_URL, params, callback);
    }

    public static void fetchDivisionsByIds(String ids, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        // Wraps the single id in a one-element JSON array string: an ids value of 310000 is sent
        // as ["310000"].
        params.put("ids", "[\"" + ids + "\"]");
        HttpHelper.getRequest(ApiUrls.AREA_URL, params, callback);
    }

    /**
     * Location fields are always sent; unlike checkActivity, zeros in AppConstants are not
     * filtered out. area_id comes from the stored school id.
     */
    public static void submitFeedback(String contact, String feedback, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.put("feedback", feedback);
        params.put("contact", contact);
        params.put("longitude", Double.valueOf(AppConstants.longitude));
        params.put("latitude", Double.valueOf(AppConstants.latitude));
        params.put("area_id", UserPrefs.getSchoolId());
        HttpHelper.postRequest(ApiUrls.FEEDBACK_URL, params, callback);
    }

    /**
     * Fire-and-forget: posts model, OS version, screen size and app version with an
     * EmptyResponseCallback, so callers get no result and no error back.
     */
    public static void reportDeviceInfo() {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.put("model", DeviceInfo.getModel());
        params.put("os", "android");
        params.put("osv", DeviceInfo.getOsVersion());
        params.put("ss", DeviceInfo.getScreenSize());
        params.put("av", DeviceInfo.getAppVersion());

        HttpHelper.postRequest(ApiUrls.DEVICE_URL, params, new EmptyResponseCallback());
    }

    public static void searchDivision(String divisionName, Integer level, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.put("division_name", divisionName);
        params.put("level", level);

        HttpHelper.getRequest(ApiUrls.ADMIN_DIVISION_URL, params, callback);
    }

    /**
     * The address book is one resource at ADDRESS_URL, and the HTTP method picks the action: GET
     * lists, POST adds, PUT updates and DELETE removes.
     */
    public static void fetchAddresses(int limit, int skip, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("limit", limit);
        params.put("skip", skip);

        HttpHelper.getRequest(ApiUrls.ADDRESS_URL, params, callback);
    }

    public static void addAddress(AddrParams params, JsonResponseHandler callback) {
        RequestParams rp = new RequestParams();
        addAuthParams(rp);
        rp.put("name", params.getName());
        rp.put("mobile", params.getMobile());
        rp.put("address", params.getAddress());
        rp.put("area_id", params.getAreaId());

        if (!TextUtils.isEmpty(params.getBuildingId())) {
            rp.put("building_id", params.getBuildingId());
        }

        HttpHelper.postRequest(ApiUrls.ADDRESS_URL, rp, callback);
    }

    /**
     * Update sends the address id but no area_id, so this call cannot change an address's area;
     * building_id is added only when non-empty.
     */
    public static void updateAddress(AddrParams params, JsonResponseHandler callback) {
        RequestParams rp = new RequestParams();
        addAuthParams(rp);
        rp.put("id", params.getId());
        rp.put("name", params.getName());
        rp.put("mobile", params.getMobile());
        rp.put("address", params.getAddress());

        if (!TextUtils.isEmpty(params.getBuildingId())) {
            rp.put("building_id", params.getBuildingId());
        }

        HttpHelper.putRequest(ApiUrls.ADDRESS_URL, rp, callback);
    }

    public static void deleteAddress(String addressId, JsonResponseHandler callback) {
        RequestParams rp = new RequestParams();
        addAuthParams(rp);
        rp.put("id", addressId);
        HttpHelper.deleteRequest(ApiUrls.ADDRESS_URL, rp, callback);
    }

    public static void fetchBuildings(String areaId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        params.put("area_id", areaId);
        HttpHelper.getRequest(ApiUrls.BUILDING_LIST_URL, params, callback);
    }

    public static void fetchPreorderSchedule(String shopId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("sid", shopId);
        HttpHelper.getRequest(ApiUrls.PREORDER_SCHEDULE_URL, params, callback);
    }

    /**
     * Reads the push client id from PushManager. When it is null nothing is sent and the callback
     * is never invoked, so callers must not wait on it.
     */
    public static void bindPushClient(Context context, JsonResponseHandler callback) {
        String clientId = PushManager.getInstance().getClientid(context);
        if (null != clientId) {
            RequestParams rp = new RequestParams();
            addAuthParams(rp);
            // device_token here carries the push client id, while the login calls put the stored
            // device id under the same key.
            rp.put("device_token", clientId);
            HttpHelper.postRequest(ApiUrls.DEVICE_TOKEN_UPDATE_URL, rp, callback);
        }
    }

    public static void reportWechatShare(JsonResponseHandler callback) {
        RequestParams rp = new RequestParams();
        addAuthParams(rp);
        rp.put("type", "wechat");
        HttpHelper.postRequest(ApiUrls.SHARE_NOTIFY_URL, rp, callback);
    }

    /**
     * Posts to BASE_URL plus path and turns the top-level keys of json into form fields via
     * getString, so nested values arrive as their string form. A key whose read throws
     * JSONException is skipped, and the rest are still sent.
     */
    public static void postJson(String path, JSONObject json, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        Iterator<?> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            try {
                params.put(key, json.getString(key));
            } catch (JSONException e) {
            }
        }
        HttpHelper.postRequest(ApiUrls.BASE_URL + path, params, callback);
    }

    /**
     * Requests a WeChat prepay for the order, with "type" fixed to "wxpay".
     */
    public static void payByWechat(String orderId, JsonResponseHandler callback) {
        RequestParams params = new RequestParams();
        addAuthParams(params);
        params.put("oid", orderId);
        params.put("type", "wxpay");
        HttpHelper.postRequest(ApiUrls.WECHAT_PREPAY_URL, params, callback);
    }
}
