/*
 * Assembles every server endpoint address once, as static string constants built when the class
 * loads. Each address joins BASE, a path and a query that names the platform and VERSION, then
 * ends with one identifying parameter: the device id for buildApiUrl, or an empty openId or _u
 * parameter that callers complete by appending a value. Static fields initialize in textual order,
 * so BASE, DEVICE_ID and DEVICE_QUERY must stay above the constants that use them; moved below,
 * they would still be null there and the text null would end up inside the URLs.
 */
package com.ixvonex.user.api;

import com.ixvonex.user.AppConfig;
import com.ixvonex.user.util.UiUtil;
import com.ixvonex.user.util.UserPrefs;

/**
 * URLs for APIs
 */
public class ApiUrls {

    private static final String VERSION = "0,22";

    private static final String HTTP_PREFIX = "http://";
    private static final String HTTPS_PREFIX = "https://";

    public static final String HOST = "api.shop.example";
    private static final String API_PATH_PREFIX = "/api.";

    /**
     * Ends with an empty openId value, so a URL built from it needs the caller to append the id,
     * or the parameter goes out empty.
     */
    private static final String OPEN_ID_QUERY = "?platform=android&version=" + VERSION + "&openId=";

    /**
     * Like OPEN_ID_QUERY, it ends open at _u= for the caller to append a value.
     */
    private static final String USER_QUERY = "?platform=android&version=" + VERSION + "&_u=";

    private static final String SCHEME = HTTPS_PREFIX;
    /**
     * Read once at class load, so setting the property after ApiUrls is first touched changes no
     * URL here.
     */
    private static final String BASE = System.getProperty("api.base", SCHEME + HOST); // tests and the start set it to the replacement server

    /**
     * Looked up once at class load, so every device-query URL carries the id as it was then; a
     * later change to the stored id is not picked up by these constants.
     */
    public static final String DEVICE_ID = UserPrefs.getDid(UiUtil.getContext());
    private static final String DEVICE_QUERY = "?platform=android&version=" + VERSION + "&did=" + DEVICE_ID;

    private static String buildOpenIdUrl(String path) {
        return BASE + path + OPEN_ID_QUERY;
    }

    private static String buildUserUrl(String path) {
        return BASE + path + USER_QUERY;
    }

    /**
     * For name "login" with the default base this yields HTTPS_PREFIX + HOST +
     * "/api.login?platform=android&version=" + VERSION + "&did=" + DEVICE_ID; dots in the name
     * stay as dots in the path.
     */
    private static String buildApiUrl(String name) {
        return BASE + API_PATH_PREFIX + name + DEVICE_QUERY;
    }

    public static final String CHECK_ACTIVITY_URL = buildApiUrl("activity.check");

    public static final String ACTIVITY_INDEX_URL = buildApiUrl("activity.index");

    public static final String LOGIN_URL = buildApiUrl("login");
    public static final String LOGIN_SMS_URL = buildApiUrl("login.sms");
    public static final String LOGIN_CHECK_URL = buildApiUrl("login.check");
    public static final String SIGNUP_URL = buildApiUrl("signup");
    public static final String SIGNUP_SMS_URL = buildApiUrl("signup.sms");
    public static final String RESET_PASSWORD_URL = buildApiUrl("reset.password");
    public static final String RESET_PASSWORD_SMS_URL = buildApiUrl("reset.password.sms");
    public static final String SCHOOL_LIST_URL = buildApiUrl("school.list");
    public static final String AREA_URL = buildApiUrl("area");
    public static final String SHOP_LIST_URL = buildApiUrl("shop.list");
    public static final String SHOP_INFO_URL = buildApiUrl("shop.info");
    public static final String GOODS_TYPES_URL = buildApiUrl("goods.types");
    public static final String GOODS_LIST_URL = buildApiUrl("goods.list");
    public static final String GOODS_INFO_URL = buildApiUrl("goods.info");
    public static final String ORDER_PRIZE_URL = buildApiUrl("order.prize");
    public static final String RED_PACKET_URL = buildApiUrl("red.packet");
    public static final String ORDER_SUBMIT_URL = buildApiUrl("order.submit");
    public static final String FEEDBACK_URL = buildApiUrl("feedback");
    public static final String DEVICE_URL = buildApiUrl("device");
    public static final String ORDER_LIST_URL = buildApiUrl("order.list");
    public static final String ORDER_INFO_URL = buildApiUrl("order.info");
    public static final String ORDER_STATUS_UPDATE_URL = buildApiUrl("order.status.update");
    public static final String ORDER_COMMENT_SUBMIT_URL = buildApiUrl("order.comment.submit");
    public static final String SHARE_NOTIFY_URL = buildApiUrl("share.notify");
    public static final String ORDER_CHECK_PAY_RESULT_URL = buildApiUrl("order.check.pay.result");
    public static final String ORDER_PRESUBMIT_URL = buildApiUrl("order.presubmit");
    /**
     * Built by hand rather than through buildApiUrl, so this path has no /api. prefix, yet it
     * still carries the device query.
     */
    public static final String ALIPAY_PUSH_URL = BASE + "/push.alipay" + DEVICE_QUERY;
    public static final String WECHAT_PREPAY_URL = buildApiUrl("wechat.prepay");
    public static final String DEVICE_TOKEN_UPDATE_URL = buildApiUrl("device.token.update");
    public static final String SEARCH_URL = buildApiUrl("search");
    public static final String SEARCH_ITEMS_URL = buildApiUrl("search.items");
    public static final String NONOBANK_PAYMENT_URL = buildApiUrl("nonobank.payment");
    public static final String NONOBANK_STATUS_URL = buildApiUrl("nonobank.status");
    public static final String NONOBANK_CREDIT_URL = buildApiUrl("nonobank.credit");
    public static final String INVITE_USER_URL = buildApiUrl("invite.user");
    public static final String ADMIN_DIVISION_URL = buildApiUrl("admin.division");
    public static final String ADDRESS_URL = buildApiUrl("address");
    public static final String BUILDING_LIST_URL = buildApiUrl("building.list") ;
    public static final String PREORDER_SCHEDULE_URL = buildApiUrl("preorder.schedule");

    /**
     * These three end in the empty openId parameter, which the caller fills in.
     */
    public static final String NONOBANK_DEFAULT_URL = buildOpenIdUrl("/nonobank/0");
    public static final String NONOBANK_MXDSX_URL = buildOpenIdUrl("/nonobank/mxdsx");
    public static final String NONOBANK_CSYY_URL = buildOpenIdUrl("/nonobank/csyy");

    /**
     * Ends in the empty _u parameter, which the caller fills in.
     */
    public static final String DISCOVER_URL = buildUserUrl("/discover");
    /**
     * The bare base with no path or query, including any api.base override, for callers that form
     * their own addresses.
     */
    public static final String BASE_URL     = BASE;
    public static final String USER_AGREEMENT_URL = buildApiUrl("user.agreement");
}
