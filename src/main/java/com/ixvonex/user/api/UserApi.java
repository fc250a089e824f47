package com.ixvonex.user.api;

import android.content.Context;
import android.text.TextUtils;

import cn.fraudmetrix.android.FMAgent;

import com.b.a.a.as;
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
    private static void addAuthParams(as params) {
        params.a("user_token", UserPrefs.getUserToken());
        params.a("server_token", UserPrefs.getServerToken());
        params.a("uid", UserPrefs.getUserId());
    }

    public static void fetchSchool(String schoolId, final JsonResponseHandler callback) {
        as params = new as();
        params.a("school_id", schoolId);
        HttpHelper.post(Urls.SCHOOL_LIST_URL, params, callback);
    }

    public static void fetchProfile(JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);

        HttpHelper.post(Urls.NONOBANK_STATUS_URL, params, callback);
    }

    public static void fetchMemberInfo(JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);

        HttpHelper.post(Urls.NONOBANK_CREDIT_URL, params, callback);
    }

    public static void submitOrderNote(String orderId, String note, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("nnbp", note);

        HttpHelper.post(Urls.NONOBANK_PAYMENT_URL, params, callback);
    }

    public static void loginWithPassword(Context context, String token, String phoneNumber, String password, JsonResponseHandler callback) {
        String t2 = FMAgent.a();
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("password", PriceUtil.md5Hex(password));
        params.a("user_token", token);
        params.a("device_token", UserPrefs.getDid(context));
        params.a("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(t2)) {
            params.a("bb", t2);
        }

        HttpHelper.post(Urls.LOGIN_URL, params, callback);
    }

    public static void verifySms(String phoneNumber, String code, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("sms_token", code);
        params.a("sid", UserPrefs.getShopId());

        HttpHelper.post(Urls.LOGIN_SMS_URL, params, callback);
    }

    public static void registerUser(Context context, String token, String phoneNumber, String smsToken, String inviteCode, JsonResponseHandler callback) {
        String t2 = FMAgent.a();
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("code", smsToken);
        params.a("user_token", token);
        params.a("device_token", UserPrefs.getDid(context));
        params.a("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(inviteCode)) {
            params.a("invite_code", inviteCode);
        }

        if (!TextUtils.isEmpty(t2)) {
            params.a("bb", t2);
        }

        HttpHelper.post(Urls.LOGIN_URL, params, callback);
    }

    public static void sendSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("sms_token", token);
        params.a("_", 1);
        params.a("sid", UserPrefs.getShopId());
        HttpHelper.post(Urls.LOGIN_SMS_URL, params, callback);
    }

    public static void fetchNearbySchools(Object longitude, Object latitude, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.a("longitude", longitude);
        params.a("latitude", latitude);

        HttpHelper.post(Urls.SCHOOL_LIST_URL, params, callback);
    }

    private static void postLocation(Object longitude, Object latitude, String name, String divisionName, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        if (longitude != null && latitude != null) {
            params.a("longitude", longitude);
            params.a("latitude", latitude);
        }

        if (name != null) {
            params.a("name", name);
            params.a("city", UserPrefs.getCity());
        }

        params.a("division_name", divisionName);
        HttpHelper.get(Urls.AREA_URL, params, callback);
    }

    public static void postLocationWithDivision(Object longitude, Object latitude, String divisionName, JsonResponseHandler callback) {
        postLocation(longitude, latitude, null, divisionName, callback);
    }

    public static void fetchArea(String areaId, JsonResponseHandler callback) {
        as params = new as();
        params.a("area_id", areaId);
        HttpHelper.post(Urls.SHOP_LIST_URL, params, callback);
    }

    public static void fetchGoodsByIds(String shopId, String goodsIds, JsonResponseHandler callback) {
        as params = new as();
        params.a("sid", shopId);
        params.a("ids", goodsIds);
        HttpHelper.post(Urls.GOODS_INFO_URL, params, callback);
    }

    public static void fetchStoreDetail(String shopId, JsonResponseHandler callback) {
        as params = new as();
        params.a("sid", shopId);
        HttpHelper.post(Urls.SHOP_INFO_URL, params, callback);
    }

    public static void payOrder(String orderId, String payMethod, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("pay_method", payMethod);

        HttpHelper.post(Urls.ORDER_PRIZE_URL, params, callback);
    }

    public static void fetchShopStatus(String shopId, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.a("sid", shopId);
        HttpHelper.post(Urls.GOODS_TYPES_URL, params, callback);
    }

    public static void fetchCategoryGoods(String shopId, String categoryId, int skip, int limit, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.a("sid", shopId);
        params.a("tid", categoryId);
        params.a("limit", limit);
        params.a("skip", skip);

        HttpHelper.post(Urls.GOODS_LIST_URL, params, callback);
    }

    public static void checkVersion(String shopId, String version, JsonResponseHandler callback) {
        as params = new as();
        params.a("sid", shopId);
        params.a("v", version);
        HttpHelper.post(Urls.SEARCH_ITEMS_URL, params, callback);
    }

    public static void postCurrentLocation(JsonResponseHandler callback) {
        postLocation(AppConstants.longitude, AppConstants.latitude, null, null, callback);
    }

    public static void postDivisionName(String divisionName, JsonResponseHandler callback) {
        postLocation(null, null, divisionName, null, callback);
    }

    public static void resetPassword(String phoneNumber, String code, String password, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("code", code);
        params.a("password", PriceUtil.md5Hex(password));

        HttpHelper.post(Urls.RESET_PASSWORD_URL, params, callback);
    }

    public static void verifyResetCode(String phoneNumber, String token, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("sms_token", token);
        params.a("sid", UserPrefs.getShopId());

        HttpHelper.post(Urls.RESET_PASSWORD_SMS_URL, params, callback);
    }

    public static void sendResetCode(String phoneNumber, String token, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("sms_token", token);
        params.a("_", 1);
        params.a("sid", UserPrefs.getShopId());

        HttpHelper.post(Urls.RESET_PASSWORD_SMS_URL, params, callback);
    }

    public static void checkSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("sms_token", token);
        HttpHelper.post(Urls.SIGNUP_SMS_URL, params, callback);
    }

    public static void completeRegistration(Context context, String phoneNumber, String code, String userToken, String password, String inviteCode, JsonResponseHandler callback) {
        as params = new as();
        params.a("mobile", phoneNumber);
        params.a("code", code);
        params.a("user_token", userToken);
        params.a("password", PriceUtil.md5Hex(password));
        params.a("sid", UserPrefs.getShopId());
        params.a("rdid", UserPrefs.getDid(context));

        if (!TextUtils.isEmpty(inviteCode)) {
            params.a("invite_code", inviteCode);
        }

        HttpHelper.post(Urls.SIGNUP_URL, params, callback);
    }

    public static void requestSmsCode(String phoneNumber, String token, JsonResponseHandler callback) {
        sendSmsCode(phoneNumber, token, callback);
    }

    public static void fetchOrderStatus(String orderId, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        HttpHelper.post(Urls.ORDER_INFO_URL, params, callback);
    }

    public static void updateOrderStatus(String orderId, String status, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("status", status);
        HttpHelper.post(Urls.ORDER_STATUS_UPDATE_URL, params, callback);
    }

    public static void setPayMethod(String orderId, String payMethod, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("method", payMethod);
        HttpHelper.post(Urls.ORDER_CHECK_PAY_RESULT_URL, params, callback);
    }

    public static void fetchOrders(int skip, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("limit", 20);
        params.a("skip", skip);
        HttpHelper.post(Urls.ORDER_LIST_URL, params, callback);
    }

    public static void createOrder(OrderParams orderParams, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("sid", orderParams.getSid());
        params.a("name", orderParams.getName());
        params.a("address", orderParams.getAddress());
        params.a("mobile", orderParams.getMobile());
        params.a("type", orderParams.getType());
        params.a("goods", orderParams.getGoods());
        params.a("longitude", orderParams.getLongitude());
        params.a("latitude", orderParams.getLatitude());
        params.a("remark", orderParams.getRemark());
        params.a("bid", orderParams.getBid());

        if (!TextUtils.isEmpty(orderParams.getRedpacket())) {
            params.a("redpacket", orderParams.getRedpacket());
        }

        if (!TextUtils.isEmpty(orderParams.getAddressId())) {
            params.a("address_id", orderParams.getAddressId());
        }

        if (!TextUtils.isEmpty(orderParams.getSchedule())) {
            params.a("preorder_schedule", orderParams.getSchedule());
        }
        HttpHelper.post(Urls.ORDER_SUBMIT_URL, params, callback);
    }

    public static void fetchHome(Context context, JsonResponseHandler callback) {
        as params = new as();
        params.a("uid", UserPrefs.getDid(context));

        if (AppConstants.longitude != 0 && AppConstants.latitude != 0) {
            params.a("longitude", Double.valueOf(AppConstants.longitude));
            params.a("latitude", Double.valueOf(AppConstants.latitude));
        }

        HttpHelper.post(Urls.CHECK_ACTIVITY_URL, params, callback);
    }

    public static void fetchUserCenter(JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        HttpHelper.post(Urls.LOGIN_CHECK_URL, params, callback);
    }

    public static void fetchRecords(int limit, int skip, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("limit", limit);
        params.a("skip", skip);

        HttpHelper.post(Urls.RED_PACKET_URL, params, callback);
    }

    public static void submitComment(String orderId, String orderType, String comment, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("comment_type", orderType);
        params.a("comment", comment);

        HttpHelper.post(Urls.ORDER_COMMENT_SUBMIT_URL, params, callback);
    }

    public static void updateCartGoods(String shopId, String goods, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("sid", shopId);
        params.a("goods", goods);
        HttpHelper.post(Urls.ORDER_PRESUBMIT_URL, params, callback);
    }

    public static void fetchDivisionsByIds(String ids, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.a("ids", "[\"" + ids + "\"]");
        HttpHelper.get(Urls.AREA_URL, params, callback);
    }

    public static void submitFeedback(String contact, String feedback, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.a("feedback", feedback);
        params.a("contact", contact);
        params.a("longitude", Double.valueOf(AppConstants.longitude));
        params.a("latitude", Double.valueOf(AppConstants.latitude));
        params.a("area_id", UserPrefs.getSchoolId());
        HttpHelper.post(Urls.FEEDBACK_URL, params, callback);
    }

    public static void reportDeviceInfo() {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }

        params.a("model", DeviceInfo.getModel());
        params.a("os", "android");
        params.a("osv", DeviceInfo.getOsVersion());
        params.a("ss", DeviceInfo.getScreenSize());
        params.a("av", DeviceInfo.getAppVersion());

        HttpHelper.post(Urls.DEVICE_URL, params, new EmptyResponseCallback());
    }

    public static void searchDivision(String divisionName, Integer level, JsonResponseHandler callback) {
        as params = new as();
        if (AppConstants.initialized) {
            addAuthParams(params);
        }
        params.a("division_name", divisionName);
        params.a("level", level);

        HttpHelper.get(Urls.ADMIN_DIVISION_URL, params, callback);
    }

    public static void fetchAddresses(int limit, int skip, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("limit", limit);
        params.a("skip", skip);

        HttpHelper.get(Urls.ADDRESS_URL, params, callback);
    }

    public static void addAddress(AddrParams params, JsonResponseHandler callback) {
        as rp = new as();
        addAuthParams(rp);
        rp.a("name", params.getName());
        rp.a("mobile", params.getMobile());
        rp.a("address", params.getAddress());
        rp.a("area_id", params.getAreaId());

        if (!TextUtils.isEmpty(params.getBuildingId())) {
            rp.a("building_id", params.getBuildingId());
        }

        HttpHelper.post(Urls.ADDRESS_URL, rp, callback);
    }

    public static void updateAddress(AddrParams params, JsonResponseHandler callback) {
        as rp = new as();
        addAuthParams(rp);
        rp.a("id", params.getId());
        rp.a("name", params.getName());
        rp.a("mobile", params.getMobile());
        rp.a("address", params.getAddress());

        if (!TextUtils.isEmpty(params.getBuildingId())) {
            rp.a("building_id", params.getBuildingId());
        }

        HttpHelper.put(Urls.ADDRESS_URL, rp, callback);
    }

    public static void deleteAddress(String addressId, JsonResponseHandler callback) {
        as rp = new as();
        addAuthParams(rp);
        rp.a("id", addressId);
        HttpHelper.delete(Urls.ADDRESS_URL, rp, callback);
    }

    public static void fetchBuildings(String areaId, JsonResponseHandler callback) {
        as params = new as();
        params.a("area_id", areaId);
        HttpHelper.get(Urls.BUILDING_LIST_URL, params, callback);
    }

    public static void fetchStoreAddresses(String shopId, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("sid", shopId);
        HttpHelper.get(Urls.PREORDER_SCHEDULE_URL, params, callback);
    }

    public static void bindPushClient(Context context, JsonResponseHandler callback) {
        String clientId = PushManager.getInstance().getClientid(context);
        if (null != clientId) {
            as rp = new as();
            addAuthParams(rp);
            rp.a("device_token", clientId);
            HttpHelper.post(Urls.DEVICE_TOKEN_UPDATE_URL, rp, callback);
        }
    }

    public static void bindWechat(JsonResponseHandler callback) {
        as rp = new as();
        addAuthParams(rp);
        rp.a("type", "wechat");
        HttpHelper.post(Urls.SHARE_NOTIFY_URL, rp, callback);
    }

    public static void postJson(String path, JSONObject json, JsonResponseHandler callback) {
        as params = new as();
        Iterator<?> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next().toString();
            try {
                params.a(key, json.getString(key));
            } catch (JSONException e) {
            }
        }
        HttpHelper.post(Urls.BASE_URL + path, params, callback);
    }

    public static void payByWechat(String orderId, JsonResponseHandler callback) {
        as params = new as();
        addAuthParams(params);
        params.a("oid", orderId);
        params.a("type", "wxpay");
        HttpHelper.post(Urls.WECHAT_PREPAY_URL, params, callback);
    }
}
