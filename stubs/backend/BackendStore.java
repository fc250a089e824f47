// Stand-in for the app's backend, which can't be had: the state (users, SMS codes, sessions,
// addresses, orders, red packets, credit, feedback) kept in memory, and the api.* endpoints of
// api/UserApi working on it. Areas, shops, goods types, goods, buildings and divisions come from
// seed.json. Reply fields are named as the app's domain classes and callbacks read them.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class BackendStore {

    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String reason) {
            super(reason);
            this.code = code;
        }
    }

    private static final Set<String> APIS = new HashSet<>(Arrays.asList(
            "login", "login.sms", "login.check", "signup", "signup.sms", "reset.password",
            "reset.password.sms", "activity.check", "area", "admin.division", "shop.list",
            "building.list", "shop.info", "goods.types", "goods.list", "goods.info", "search.items",
            "order.presubmit", "order.submit", "order.list", "order.info", "order.status.update",
            "order.comment.submit", "order.check.pay.result", "order.prize", "preorder.schedule",
            "red.packet", "address", "nonobank.status", "nonobank.credit", "nonobank.payment",
            "wechat.prepay", "device", "device.token.update", "share.notify", "feedback"));

    private static final long DAY = 24L * 3600 * 1000;
    private static final long SMS_VALID = 10 * 60 * 1000;

    volatile String runningActivity;

    static boolean isApi(String name) {
        return APIS.contains(name);
    }

    // ---- seed data ----
    private final JsonObject seed;
    private final Map<String, JsonObject> areas = new LinkedHashMap<>();
    private final Map<String, JsonObject> shops = new LinkedHashMap<>();
    private final Map<String, JsonObject> goods = new LinkedHashMap<>();
    private final List<JsonObject> types = new ArrayList<>();
    private final List<JsonObject> buildings = new ArrayList<>();

    // ---- state ----
    private final Map<String, User> usersById = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Sms> sms = new HashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final Map<String, JsonObject> devices = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int nextId = 1000;
    /** Standalone runs print each issued SMS code, there being no test to read it. */
    boolean printSms;

    static final class User {
        String id, mobile, passwordMd5, pushToken;
        final Map<String, String> sessions = new HashMap<>(); // server_token -> user_token
        boolean creditActivated;
        long credit;
        String payPasswordMd5;
        final List<RedPacket> redPackets = new ArrayList<>();
        final List<Address> addresses = new ArrayList<>();
        final List<Order> orders = new ArrayList<>();
        String shareType;
    }

    static final class RedPacket {
        String id, name, status = "unused";
        int money, useLimit;
        long start, deadline;
    }

    static final class Address {
        String id, name, mobile, address, areaId, buildingId;
        long lastUsed;
    }

    static final class Order {
        String id, uid, areaId, areaName;
        final JsonObject d = new JsonObject();
        List<JsonObject> items = new ArrayList<>();
        JsonObject prize;
        String redPacketId;

        String status() {
            return d.get("status").getAsString();
        }
    }

    static final class Sms {
        String code;
        long issued;
        final List<Long> requests = new ArrayList<>();
    }

    private BackendStore(JsonObject seed) {
        this.seed = seed;
        String imageBase = seed.get("image_base").getAsString();
        for (JsonElement e : seed.getAsJsonArray("areas")) {
            areas.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("shops")) {
            shops.put(str(e.getAsJsonObject(), "_id"), e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("types")) {
            types.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("buildings")) {
            buildings.add(e.getAsJsonObject());
        }
        for (JsonElement e : seed.getAsJsonArray("goods")) {
            JsonObject g = e.getAsJsonObject();
            int special = g.get("special_price").getAsInt();
            g.addProperty("sale_price", special > 0 ? special : g.get("original_price").getAsInt());
            if (!g.has("status")) {
                g.addProperty("status", "normal");
            }
            g.addProperty("pic_url", imageBase + str(g, "image_id") + ".jpg");
            if (!g.has("detail")) {
                JsonArray detail = new JsonArray();
                detail.add(imageBase + str(g, "image_id") + ".jpg");
                g.add("detail", detail);
            }
            goods.put(str(g, "_id"), g);
        }
    }

    static BackendStore fromSeed() {
        InputStream in = BackendStore.class.getResourceAsStream("/backend/seed.json");
        if (in == null) {
            throw new IllegalStateException("backend/seed.json not on the class path");
        }
        try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new BackendStore(JsonParser.parseReader(reader).getAsJsonObject());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- Java calls (BackendServer) ----

    synchronized String smsCode(String mobile) {
        Sms s = sms.get(mobile);
        return s == null ? null : s.code;
    }

    synchronized void markPaid(String orderId, String payType) {
        Order o = orders.get(orderId);
        if (o == null) {
            throw new IllegalArgumentException("no order " + orderId);
        }
        if (o.status().equals("unpaid")) {
            o.d.addProperty("status", "paid");
            o.d.addProperty("pay_time", now());
            if (payType != null) {
                o.d.addProperty("pay_type", payType);
            }
        }
    }

    synchronized void markSending(String orderId, String sender, String senderMobile) {
        Order o = orders.get(orderId);
        if (o == null || !o.status().equals("paid")) {
            throw new IllegalArgumentException("no paid order " + orderId);
        }
        o.d.addProperty("status", "sending");
        o.d.addProperty("sender", sender);
        o.d.addProperty("sender_mobile", senderMobile);
    }

    synchronized void activateCreditByMobile(String mobile, String payPassword) {
        User u = usersByMobile.get(mobile);
        if (u == null) {
            throw new IllegalArgumentException("no user " + mobile);
        }
        activateCredit(u, payPassword);
    }

    private void activateCredit(User u, String payPassword) {
        if (payPassword == null || !payPassword.matches("\\d{6}")) {
            throw new ApiError(1, "支付密码须为6位数字");
        }
        if (!u.creditActivated) {
            u.credit = seed.get("nonobank_credit").getAsLong();
        }
        u.creditActivated = true;
        u.payPasswordMd5 = md5(payPassword);
    }

    // ---- dispatch ----

    synchronized JsonObject call(String name, String method, BackendServer.Params p, String base) {
        switch (name) {
            case "login": return login(p);
            case "login.sms": return requestSms(p, "login");
            case "signup.sms": return requestSms(p, "signup");
            case "reset.password.sms": return requestSms(p, "reset");
            case "login.check": return loginCheck(p);
            case "signup": return signup(p);
            case "reset.password": return resetPassword(p);
            case "activity.check": return activityCheck(p);
            case "area": return area(p);
            case "admin.division": return adminDivision(p);
            case "shop.list": return shopList(p);
            case "building.list": return buildingList(p);
            case "shop.info": return shopInfo(p);
            case "goods.types": return goodsTypes(p);
            case "goods.list": return goodsList(p);
            case "goods.info": return goodsInfo(p);
            case "search.items": return searchItems(p);
            case "order.presubmit": return presubmit(p, base);
            case "order.submit": return submit(p);
            case "order.list": return orderList(p);
            case "order.info": return orderInfo(p);
            case "order.status.update": return statusUpdate(p);
            case "order.comment.submit": return comment(p);
            case "order.check.pay.result": return checkPayResult(p);
            case "order.prize": return prize(p);
            case "preorder.schedule": return preorderSchedule(p);
            case "red.packet": return redPackets(p);
            case "address": return address(method, p);
            case "nonobank.status": return creditStatus(p);
            case "nonobank.credit": return creditBalance(p);
            case "nonobank.payment": return creditPayment(p);
            case "wechat.prepay": return wechatPrepay(p);
            case "device": return device(p);
            case "device.token.update": return pushToken(p);
            case "share.notify": return shareNotify(p);
            case "feedback": return feedback(p);
            default: throw new ApiError(1, "unknown api " + name);
        }
    }

    // ---- accounts and SMS ----

    private JsonObject requestSms(BackendServer.Params p, String purpose) {
        String mobile = mobile(p);
        boolean voice = "1".equals(p.get("_"));
        User u = usersByMobile.get(mobile);
        if (purpose.equals("signup") && u != null) {
            throw new ApiError(20, "该手机号已注册");
        }
        if (purpose.equals("reset") && u == null) {
            throw new ApiError(20, "该手机号还没有注册");
        }
        long now = now();
        Sms s = sms.computeIfAbsent(mobile, k -> new Sms());
        // Unlike the real backend, which delivers the code to the phone by text or voice call,
        // this store never sends it. The code only stays in memory for BackendServer.smsCode and,
        // when printSms is set, is also printed to standard output.
        if (!voice || s.code == null || now - s.issued > SMS_VALID) {
            s.code = String.format("%04d", random.nextInt(10000));
            s.issued = now;
        }
        if (printSms) {
            System.out.println("sms code for " + mobile + ": " + s.code);
        }
        s.requests.removeIf(t -> now - t > SMS_VALID);
        s.requests.add(now);
        JsonObject data = new JsonObject();
        if (!voice) {
            // From the third text within ten minutes on, offer the code by voice call instead.
            data.addProperty("method", s.requests.size() >= 3 ? "phone" : "sms");
        }
        return data;
    }

    private void checkCode(String mobile, String code) {
        Sms s = sms.get(mobile);
        if (s == null || s.code == null || now() - s.issued > SMS_VALID || !s.code.equals(code)) {
            throw new ApiError(40, "验证码错误");
        }
        s.code = null;
    }

    private JsonObject login(BackendServer.Params p) {
        String mobile = mobile(p);
        String userToken = required(p, "user_token");
        User u = usersByMobile.get(mobile);
        if (p.get("code") != null) {
            String invite = p.get("invite_code");
            if (u == null && invite != null && !invite.isEmpty() && !usersByMobile.containsKey(invite)) {
                throw new ApiError(15004, "邀请码无效");
            }
            checkCode(mobile, p.get("code"));
            if (u == null) {
                u = newUser(mobile, null);
            }
        } else {
            String password = required(p, "password");
            if (u == null || u.passwordMd5 == null) {
                throw new ApiError(11, "手机号未注册或未设置密码");
            }
            if (!u.passwordMd5.equalsIgnoreCase(password)) {
                throw new ApiError(15003, "密码错误");
            }
        }
        String serverToken = hex(16);
        u.sessions.put(serverToken, userToken);
        JsonObject data = new JsonObject();
        data.addProperty("_id", u.id);
        data.addProperty("server_token", serverToken);
        data.addProperty("bbid", "");
        data.addProperty("notify_type", "none");
        data.addProperty("notify_text", "");
        return data;
    }

    private JsonObject signup(BackendServer.Params p) {
        String mobile = mobile(p);
        String password = required(p, "password");
        if (usersByMobile.containsKey(mobile)) {
            throw new ApiError(20, "该手机号已注册");
        }
        String invite = p.get("invite_code");
        if (invite != null && !invite.isEmpty() && !usersByMobile.containsKey(invite)) {
            throw new ApiError(15004, "邀请码无效");
        }
        checkCode(mobile, required(p, "code"));
        newUser(mobile, password);
        return new JsonObject();
    }

    private JsonObject resetPassword(BackendServer.Params p) {
        String mobile = mobile(p);
        String password = required(p, "password");
        User u = usersByMobile.get(mobile);
        if (u == null) {
            throw new ApiError(20, "该手机号还没有注册");
        }
        checkCode(mobile, required(p, "code"));
        u.passwordMd5 = password;
        u.sessions.clear();
        return new JsonObject();
    }

    private User newUser(String mobile, String passwordMd5) {
        User u = new User();
        u.id = "u" + (++nextId);
        u.mobile = mobile;
        u.passwordMd5 = passwordMd5;
        long now = now();
        for (JsonElement e : seed.getAsJsonArray("signup_red_packets")) {
            u.redPackets.add(redPacket(e.getAsJsonObject(), now));
        }
        usersById.put(u.id, u);
        usersByMobile.put(mobile, u);
        return u;
    }

    private RedPacket redPacket(JsonObject t, long now) {
        RedPacket r = new RedPacket();
        r.id = "r" + (++nextId);
        r.name = str(t, "name");
        r.money = t.get("money").getAsInt();
        r.useLimit = t.get("use_limit").getAsInt();
        r.start = now;
        r.deadline = now + t.get("days").getAsInt() * DAY;
        return r;
    }

    private JsonObject loginCheck(BackendServer.Params p) {
        User u = auth(p);
        JsonObject data = new JsonObject();
        data.addProperty("_id", u.id);
        data.addProperty("mobile", u.mobile);
        return data;
    }

    /** The auth trio; null when absent or wrong. */
    private User optionalAuth(BackendServer.Params p) {
        User u = usersById.get(p.get("uid"));
        String serverToken = p.get("server_token");
        if (u == null || serverToken == null) {
            return null;
        }
        String userToken = u.sessions.get(serverToken);
        return userToken != null && userToken.equals(p.get("user_token")) ? u : null;
    }

    private User auth(BackendServer.Params p) {
        User u = optionalAuth(p);
        if (u == null) {
            throw new ApiError(10, "授权无效");
        }
        return u;
    }

    // ---- areas, divisions, shops, goods ----

    private JsonObject activityCheck(BackendServer.Params p) {
        JsonObject data = new JsonObject();
        data.addProperty("flag", runningActivity != null);
        data.addProperty("activity_id", runningActivity == null ? "" : runningActivity);
        for (JsonElement e : seed.getAsJsonArray("activities")) {
            JsonObject a = e.getAsJsonObject();
            if (a.get("active").getAsBoolean()) {
                data.addProperty("flag", true);
                data.addProperty("activity_id", str(a, "_id"));
                break;
            }
        }
        return data;
    }

    private JsonObject area(BackendServer.Params p) {
        List<JsonObject> found = new ArrayList<>();
        if (p.get("ids") != null) {
            for (String id : stringList(p.get("ids"))) {
                if (areas.containsKey(id)) {
                    found.add(areas.get(id));
                }
            }
        } else if (p.get("longitude") != null && p.get("latitude") != null) {
            found = nearby(dbl(p, "longitude"), dbl(p, "latitude"));
        } else if (p.get("name") != null) {
            String city = p.get("city");
            for (JsonObject a : areas.values()) {
                if (str(a, "name").contains(p.get("name"))
                        && (city == null || city.isEmpty() || str(a, "city").equals(city))) {
                    found.add(a);
                }
            }
        } else if (p.get("division_name") != null) {
            for (JsonObject a : areas.values()) {
                if (str(a, "district").equals(p.get("division_name"))) {
                    found.add(a);
                }
            }
        } else {
            throw new ApiError(1, "缺少参数");
        }
        JsonObject data = new JsonObject();
        data.add("areas", areaArray(found));
        return data;
    }

    /** Areas whose radius covers the point, nearest first. */
    private List<JsonObject> nearby(double lng, double lat) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject a : areas.values()) {
            if (distanceKm(a, lng, lat) <= a.get("radius_km").getAsDouble()) {
                found.add(a);
            }
        }
        found.sort(Comparator.comparingDouble(a -> distanceKm(a, lng, lat)));
        return found;
    }

    private static double distanceKm(JsonObject a, double lng, double lat) {
        double lat1 = Math.toRadians(a.get("latitude").getAsDouble());
        double lat2 = Math.toRadians(lat);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(lng - a.get("longitude").getAsDouble());
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private static JsonArray areaArray(List<JsonObject> list) {
        JsonArray arr = new JsonArray();
        for (JsonObject a : list) {
            JsonObject o = new JsonObject();
            for (String k : new String[] {"_id", "name", "bulletin_message", "province", "city", "district"}) {
                o.addProperty(k, str(a, k));
            }
            o.add("longitude", a.get("longitude"));
            o.add("latitude", a.get("latitude"));
            JsonObject type = new JsonObject();
            type.addProperty("text", str(a, "type"));
            o.add("type", type);
            JsonObject property = new JsonObject();
            property.addProperty("text", str(a, "property"));
            o.add("property", property);
            arr.add(o);
        }
        return arr;
    }

    private JsonObject adminDivision(BackendServer.Params p) {
        int level = p.get("level") == null ? 0 : intParam(p, "level");
        String name = p.get("division_name");
        JsonArray names = new JsonArray();
        for (JsonElement pe : seed.getAsJsonArray("divisions")) {
            JsonObject province = pe.getAsJsonObject();
            if (level == 0) {
                names.add(str(province, "name"));
                continue;
            }
            for (JsonElement ce : province.getAsJsonArray("cities")) {
                JsonObject city = ce.getAsJsonObject();
                if (level == 1 && str(province, "name").equals(name)) {
                    names.add(str(city, "name"));
                } else if (level == 2 && str(city, "name").equals(name)) {
                    for (JsonElement d : city.getAsJsonArray("districts")) {
                        names.add(d.getAsString());
                    }
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("divisions", names);
        return data;
    }

    private JsonObject shopList(BackendServer.Params p) {
        JsonObject area = areas.get(required(p, "area_id"));
        if (area == null) {
            throw new ApiError(1, "没有这个区域");
        }
        JsonArray list = new JsonArray();
        for (JsonObject s : shops.values()) {
            if (!str(s, "area_id").equals(str(area, "_id"))) {
                continue;
            }
            JsonObject o = shopJson(s);
            o.addProperty("_id", str(s, "_id"));
            o.addProperty("image_id", str(s, "image_id"));
            o.addProperty("description", str(s, "description"));
            JsonArray cats = new JsonArray();
            for (JsonObject t : types) {
                if (str(t, "shop_id").equals(str(s, "_id")) && t.has("featured") && t.get("featured").getAsBoolean()) {
                    JsonObject c = new JsonObject();
                    c.addProperty("_id", str(t, "type_id"));
                    c.addProperty("name", str(t, "type_name"));
                    cats.add(c);
                }
            }
            JsonArray items = new JsonArray();
            for (JsonObject g : goods.values()) {
                if (str(g, "shop_id").equals(str(s, "_id")) && g.has("featured") && g.get("featured").getAsBoolean()) {
                    items.add(goodsJson(g, null));
                }
            }
            o.add("featured_categories", cats);
            o.add("featured_items", items);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("shops", list);
        data.add("ads", area.has("ads") ? area.get("ads").deepCopy() : new JsonArray());
        data.add("acts", area.has("acts") ? area.get("acts").deepCopy() : new JsonArray());
        return data;
    }

    private static JsonObject shopJson(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("name", str(s, "name"));
        o.add("send_fees", s.get("send_fees"));
        o.add("triger_price", s.get("triger_price"));
        o.addProperty("bulletin_message", str(s, "bulletin_message"));
        o.add("open_time", s.get("open_time").deepCopy());
        o.add("isopen", s.get("isopen"));
        o.addProperty("status", str(s, "status"));
        o.add("pre_order_available", s.get("pre_order_available"));
        return o;
    }

    private JsonObject buildingList(BackendServer.Params p) {
        String areaId = required(p, "area_id");
        JsonArray list = new JsonArray();
        for (JsonObject b : buildings) {
            if (str(b, "area_id").equals(areaId)) {
                JsonObject o = new JsonObject();
                o.addProperty("_id", str(b, "_id"));
                o.addProperty("name", str(b, "name"));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("buildings", list);
        return data;
    }

    private JsonObject shop(BackendServer.Params p) {
        JsonObject s = shops.get(required(p, "sid"));
        if (s == null) {
            throw new ApiError(1, "没有这个店铺");
        }
        return s;
    }

    private JsonObject shopInfo(BackendServer.Params p) {
        JsonObject s = shop(p);
        JsonObject o = shopJson(s);
        o.addProperty("_id", str(s, "_id"));
        o.addProperty("image_id", str(s, "image_id"));
        o.addProperty("description", str(s, "description"));
        return o;
    }

    private JsonObject goodsTypes(BackendServer.Params p) {
        JsonObject s = shop(p);
        JsonArray list = new JsonArray();
        for (JsonObject t : types) {
            if (str(t, "shop_id").equals(str(s, "_id"))) {
                JsonObject o = new JsonObject();
                o.addProperty("type_id", str(t, "type_id"));
                o.addProperty("type_name", str(t, "type_name"));
                list.add(o);
            }
        }
        JsonObject data = new JsonObject();
        data.add("types", list);
        data.add("recomm_type", list.deepCopy());
        return data;
    }

    private JsonObject goodsList(BackendServer.Params p) {
        JsonObject s = shop(p);
        User u = optionalAuth(p);
        String tid = p.get("tid");
        int skip = p.get("skip") == null ? 0 : intParam(p, "skip");
        int limit = p.get("limit") == null ? 30 : intParam(p, "limit");
        List<JsonObject> all = new ArrayList<>();
        for (JsonObject g : goods.values()) {
            if (str(g, "shop_id").equals(str(s, "_id")) && (tid == null || str(g, "type_id").equals(tid))) {
                all.add(g);
            }
        }
        JsonArray list = new JsonArray();
        for (int i = Math.max(0, skip); i < all.size() && i < skip + limit; i++) {
            list.add(goodsJson(all.get(i), u));
        }
        JsonObject data = new JsonObject();
        data.add("goods", list);
        return data;
    }

    private JsonObject goodsInfo(BackendServer.Params p) {
        JsonObject s = shop(p);
        User u = optionalAuth(p);
        JsonArray list = new JsonArray();
        for (String id : stringList(required(p, "ids"))) {
            JsonObject g = goods.get(id);
            if (g != null && str(g, "shop_id").equals(str(s, "_id"))) {
                list.add(goodsJson(g, u));
            }
        }
        JsonObject data = new JsonObject();
        data.add("goods", list);
        return data;
    }

    private JsonObject searchItems(BackendServer.Params p) {
        JsonObject s = shop(p);
        String v = p.get("v") == null ? "" : p.get("v").trim().toLowerCase();
        JsonArray list = new JsonArray();
        for (JsonObject g : goods.values()) {
            if (str(g, "shop_id").equals(str(s, "_id")) && !v.isEmpty()
                    && (str(g, "name").toLowerCase().contains(v) || str(g, "description").toLowerCase().contains(v))) {
                list.add(goodsJson(g, null));
            }
        }
        JsonObject data = new JsonObject();
        data.add("goods", list);
        return data;
    }

    /**
     * A goods entry as the app reads it. limit -1 marks a new-user special: a logged-in caller gets
     * 1 while it has no order, else the item is closed to it (-1).
     */
    private JsonObject goodsJson(JsonObject g, User u) {
        JsonObject o = new JsonObject();
        for (String k : new String[] {"_id", "name", "description", "image_id", "status", "brand", "spec", "pic_url"}) {
            o.addProperty(k, str(g, k));
        }
        for (String k : new String[] {"original_price", "sale_price", "special_price", "stock"}) {
            o.add(k, g.get(k));
        }
        int limit = g.get("limit").getAsInt();
        if (limit == -1 && u != null && activeOrders(u) == 0) {
            limit = 1;
        }
        o.addProperty("limit", limit);
        o.add("detail", g.get("detail").deepCopy());
        return o;
    }

    // ---- orders ----

    private static int activeOrders(User u) {
        int n = 0;
        for (Order o : u.orders) {
            if (!o.status().equals("cancel")) {
                n++;
            }
        }
        return n;
    }

    private int firstOrderDiscount(User u) {
        return activeOrders(u) == 0 ? seed.get("first_order_discount").getAsInt() : 0;
    }

    private JsonObject presubmit(BackendServer.Params p, String base) {
        User u = auth(p);
        JsonObject s = shop(p);
        cartItems(s, required(p, "goods"));
        JsonObject data = new JsonObject();
        data.addProperty("first_order_discount", firstOrderDiscount(u));
        data.addProperty("desc_url", base + "/api.first.order.desc");
        return data;
    }

    /** The goods array [{goodid,name,num,total}], priced from the seed, with stock and limits checked. */
    private List<JsonObject> cartItems(JsonObject s, String goodsJson) {
        JsonArray arr;
        try {
            arr = JsonParser.parseString(goodsJson).getAsJsonArray();
        } catch (RuntimeException e) {
            throw new ApiError(1, "商品参数错误");
        }
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement e : arr) {
            JsonObject c = e.getAsJsonObject();
            JsonObject g = goods.get(str(c, "goodid"));
            int num = c.get("num").getAsInt();
            if (g == null || !str(g, "shop_id").equals(str(s, "_id")) || num <= 0) {
                throw new ApiError(1, "商品参数错误");
            }
            if (num > g.get("stock").getAsInt()) {
                throw new ApiError(20, str(g, "name") + "库存不足");
            }
            int limit = g.get("limit").getAsInt();
            if (limit > 0 && num > limit || limit == -1 && num > 1) {
                throw new ApiError(20, str(g, "name") + "超过限购数量");
            }
            JsonObject item = new JsonObject();
            item.addProperty("_id", str(g, "_id"));
            item.addProperty("name", str(g, "name"));
            item.addProperty("num", num);
            item.addProperty("pic_url", str(g, "pic_url"));
            item.addProperty("subtotal", num * g.get("sale_price").getAsInt());
            items.add(item);
        }
        if (items.isEmpty()) {
            throw new ApiError(1, "购物车是空的");
        }
        return items;
    }

    /** Delivery slots: one an hour inside the shop's opening time, the rest of today and tomorrow. */
    private List<long[]> slots(JsonObject s) {
        JsonObject open = s.getAsJsonObject("open_time");
        int begin = Integer.parseInt(str(open, "begin").split(":")[0]);
        int end = Integer.parseInt(str(open, "end").split(":")[0]);
        long now = now();
        List<long[]> slots = new ArrayList<>();
        for (int day = 0; day < 2; day++) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(now);
            c.add(Calendar.DAY_OF_MONTH, day);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            c.set(Calendar.MILLISECOND, 0);
            for (int h = begin; h < end; h++) {
                c.set(Calendar.HOUR_OF_DAY, h);
                long start = c.getTimeInMillis();
                if (start > now) {
                    slots.add(new long[] {start, start + 3600 * 1000});
                }
            }
        }
        return slots;
    }

    private JsonObject preorderSchedule(BackendServer.Params p) {
        auth(p);
        JsonObject s = shop(p);
        JsonArray list = new JsonArray();
        if (s.get("pre_order_available").getAsBoolean()) {
            for (long[] slot : slots(s)) {
                JsonArray a = new JsonArray();
                a.add(slot[0]);
                a.add(slot[1]);
                list.add(a);
            }
        }
        JsonObject data = new JsonObject();
        data.add("preorder_schedules", list);
        return data;
    }

    private JsonObject submit(BackendServer.Params p) {
        User u = auth(p);
        JsonObject s = shop(p);
        List<JsonObject> items = cartItems(s, required(p, "goods"));
        if (!s.get("isopen").getAsBoolean() || !str(s, "status").equals("open")) {
            throw new ApiError(20, "店铺休息中");
        }
        int goodsTotal = 0;
        for (JsonObject i : items) {
            goodsTotal += i.get("subtotal").getAsInt();
        }
        if (goodsTotal < s.get("triger_price").getAsInt()) {
            throw new ApiError(20, "未达到起送价");
        }
        List<Long> schedule = longList(p, "preorder_schedule");
        if (!schedule.isEmpty()) {
            if (!s.get("pre_order_available").getAsBoolean()) {
                throw new ApiError(14005, "此店铺已关闭订单预约功能");
            }
            boolean valid = false;
            for (long[] slot : slots(s)) {
                valid |= schedule.size() == 2 && slot[0] == schedule.get(0) && slot[1] == schedule.get(1);
            }
            if (!valid) {
                throw new ApiError(14006, "当前送达时间段已失效");
            }
        }
        String type = required(p, "type");
        if (!type.equals("alipay") && !type.equals("wxpay") && !type.equals("nnb")) {
            throw new ApiError(1, "支付方式错误");
        }
        int fees = s.get("send_fees").getAsInt();
        int discount = firstOrderDiscount(u);
        RedPacket packet = null;
        String packetId = p.get("redpacket");
        if (packetId != null && !packetId.isEmpty()) {
            for (RedPacket r : u.redPackets) {
                if (r.id.equals(packetId)) {
                    packet = r;
                }
            }
            long now = now();
            int bill = goodsTotal + fees;
            if (packet == null || !packet.status.equals("unused") || now < packet.start || now > packet.deadline
                    || bill < packet.useLimit || bill <= packet.money) {
                throw new ApiError(20, "红包不可用");
            }
        }
        int packetMoney = packet == null ? 0 : packet.money;
        int total = Math.max(0, goodsTotal + fees - discount - packetMoney);

        Order o = new Order();
        o.id = "o" + (++nextId);
        o.uid = u.id;
        JsonObject area = areas.get(str(s, "area_id"));
        o.areaId = str(area, "_id");
        o.areaName = str(area, "name");
        o.items = items;
        JsonObject d = o.d;
        d.addProperty("_id", o.id);
        d.addProperty("status", "unpaid");
        d.addProperty("shop_id", str(s, "_id"));
        d.addProperty("shop_name", str(s, "name"));
        d.addProperty("image_id", str(s, "image_id"));
        d.addProperty("order_time", now());
        d.addProperty("pay_time", 0);
        d.addProperty("receive_time", 0);
        d.addProperty("done_time", 0);
        d.addProperty("sender", "");
        d.addProperty("sender_mobile", "");
        d.addProperty("receiver", str(p, "name"));
        d.addProperty("mobile", str(p, "mobile"));
        d.addProperty("address", str(p, "address"));
        d.addProperty("remark", str(p, "remark"));
        d.addProperty("pay_type", type);
        d.addProperty("receive_code", String.format("%04d", random.nextInt(10000)));
        JsonArray g = new JsonArray();
        for (JsonObject i : items) {
            JsonObject gi = new JsonObject();
            gi.add("_id", i.get("_id"));
            gi.add("name", i.get("name"));
            gi.add("num", i.get("num"));
            gi.add("subtotal", i.get("subtotal"));
            g.add(gi);
        }
        d.add("goods", g);
        d.addProperty("send_fees", fees);
        d.addProperty("preferential", discount + packetMoney);
        d.addProperty("total", total);
        d.addProperty("comment_type", "");
        d.addProperty("comment", "");
        JsonArray sched = new JsonArray();
        schedule.forEach(sched::add);
        d.add("preorder_schedule", sched);
        if (packet != null) {
            packet.status = "used";
            o.redPacketId = packet.id;
        }
        for (Address a : u.addresses) {
            if (a.id.equals(p.get("address_id"))) {
                a.lastUsed = now();
            }
        }
        orders.put(o.id, o);
        u.orders.add(o);

        JsonObject data = new JsonObject();
        data.addProperty("_id", o.id);
        data.addProperty("pay_total", total);
        return data;
    }

    private Order order(User u, BackendServer.Params p) {
        Order o = orders.get(required(p, "oid"));
        if (o == null || !o.uid.equals(u.id)) {
            throw new ApiError(20, "没有这个订单");
        }
        return o;
    }

    private JsonObject orderList(BackendServer.Params p) {
        User u = auth(p);
        int skip = p.get("skip") == null ? 0 : intParam(p, "skip");
        int limit = p.get("limit") == null ? 20 : intParam(p, "limit");
        JsonArray list = new JsonArray();
        for (int i = u.orders.size() - 1 - Math.max(0, skip), n = 0; i >= 0 && n < limit; i--, n++) {
            Order o = u.orders.get(i);
            JsonObject e = new JsonObject();
            e.add("_id", o.d.get("_id"));
            e.add("shop_id", o.d.get("shop_id"));
            e.add("name", o.d.get("shop_name"));
            e.add("status", o.d.get("status"));
            e.add("pay_type", o.d.get("pay_type"));
            e.add("image_id", o.d.get("image_id"));
            e.add("total", o.d.get("total"));
            e.add("time", o.d.get("order_time"));
            e.add("preorder_schedule", o.d.get("preorder_schedule").deepCopy());
            e.addProperty("area_id", o.areaId);
            e.addProperty("area_name", o.areaName);
            JsonArray items = new JsonArray();
            o.items.forEach(it -> items.add(it.deepCopy()));
            e.add("items", items);
            list.add(e);
        }
        JsonObject data = new JsonObject();
        data.add("orders", list);
        return data;
    }

    private JsonObject orderInfo(BackendServer.Params p) {
        return order(auth(p), p).d.deepCopy();
    }

    private JsonObject statusUpdate(BackendServer.Params p) {
        Order o = order(auth(p), p);
        String to = required(p, "status");
        String from = o.status();
        if (to.equals("cancel") && from.equals("unpaid")) {
            o.d.addProperty("status", "cancel");
            if (o.redPacketId != null) {
                for (RedPacket r : usersById.get(o.uid).redPackets) {
                    if (r.id.equals(o.redPacketId)) {
                        r.status = "unused";
                    }
                }
            }
        } else if (to.equals("uncomment") && (from.equals("paid") || from.equals("sending"))) {
            o.d.addProperty("status", "uncomment");
            o.d.addProperty("receive_time", now());
        } else {
            throw new ApiError(20, "订单当前状态不能这样修改");
        }
        return new JsonObject();
    }

    private JsonObject comment(BackendServer.Params p) {
        Order o = order(auth(p), p);
        String from = o.status();
        if (!from.equals("uncomment") && !from.equals("paid") && !from.equals("sending")) {
            throw new ApiError(20, "订单当前状态不能评价");
        }
        String type = required(p, "comment_type");
        o.d.addProperty("status", "done");
        o.d.addProperty("comment_type", type.equals("good") ? "good" : "bad");
        o.d.addProperty("comment", str(p, "comment"));
        long now = now();
        if (o.d.get("receive_time").getAsLong() == 0) {
            o.d.addProperty("receive_time", now);
        }
        o.d.addProperty("done_time", now);
        return new JsonObject();
    }

    private JsonObject checkPayResult(BackendServer.Params p) {
        Order o = order(auth(p), p);
        JsonObject data = new JsonObject();
        data.addProperty("status", o.status());
        return data;
    }

    /** After a payment: one red packet per paid order (the same answer on every call). */
    private JsonObject prize(BackendServer.Params p) {
        User u = auth(p);
        Order o = order(u, p);
        if (o.d.get("pay_time").getAsLong() == 0) {
            JsonObject none = new JsonObject();
            none.addProperty("type", "none");
            return none;
        }
        if (o.prize == null) {
            RedPacket r = redPacket(seed.getAsJsonObject("prize_red_packet"), now());
            u.redPackets.add(r);
            o.prize = new JsonObject();
            o.prize.addProperty("type", "red_packet");
            JsonObject rp = new JsonObject();
            rp.addProperty("_id", r.id);
            rp.addProperty("money", String.valueOf(r.money));
            o.prize.add("red_packet", rp);
        }
        return o.prize.deepCopy();
    }

    private JsonObject redPackets(BackendServer.Params p) {
        User u = auth(p);
        int skip = p.get("skip") == null ? 0 : intParam(p, "skip");
        int limit = p.get("limit") == null ? 20 : intParam(p, "limit");
        long now = now();
        JsonArray list = new JsonArray();
        for (int i = u.redPackets.size() - 1 - Math.max(0, skip), n = 0; i >= 0 && n < limit; i--, n++) {
            RedPacket r = u.redPackets.get(i);
            JsonObject o = new JsonObject();
            o.addProperty("_id", r.id);
            o.addProperty("name", r.name);
            o.addProperty("status", r.status.equals("unused") && now < r.start ? "notstart" : r.status);
            o.addProperty("money", r.money);
            o.addProperty("use_limit", r.useLimit);
            o.addProperty("start_date", r.start);
            o.addProperty("deadline", r.deadline);
            list.add(o);
        }
        JsonObject data = new JsonObject();
        data.add("redpackets", list);
        return data;
    }

    // ---- addresses ----

    private JsonObject address(String method, BackendServer.Params p) {
        User u = auth(p);
        JsonObject data = new JsonObject();
        switch (method) {
            case "GET": {
                int skip = p.get("skip") == null ? 0 : intParam(p, "skip");
                int limit = p.get("limit") == null ? 1000 : intParam(p, "limit");
                JsonArray list = new JsonArray();
                for (int i = Math.max(0, skip); i < u.addresses.size() && i < skip + limit; i++) {
                    list.add(addressJson(u.addresses.get(i)));
                }
                data.add("addresses", list);
                return data;
            }
            case "POST": {
                Address a = new Address();
                a.id = "ad" + (++nextId);
                a.areaId = required(p, "area_id");
                if (!areas.containsKey(a.areaId)) {
                    throw new ApiError(1, "没有这个区域");
                }
                fillAddress(a, p);
                a.lastUsed = now();
                u.addresses.add(a);
                data.addProperty("_id", a.id);
                return data;
            }
            case "PUT": {
                Address a = findAddress(u, required(p, "id"));
                fillAddress(a, p);
                return data;
            }
            case "DELETE":
                u.addresses.remove(findAddress(u, required(p, "id")));
                return data;
            default:
                throw new ApiError(1, "不支持的请求");
        }
    }

    private void fillAddress(Address a, BackendServer.Params p) {
        a.name = required(p, "name");
        a.mobile = required(p, "mobile");
        a.address = required(p, "address");
        String building = p.get("building_id");
        if (building != null && !building.isEmpty() && building(a.areaId, building) == null) {
            throw new ApiError(1, "没有这个楼栋");
        }
        a.buildingId = building;
    }

    private JsonObject building(String areaId, String id) {
        for (JsonObject b : buildings) {
            if (str(b, "_id").equals(id) && str(b, "area_id").equals(areaId)) {
                return b;
            }
        }
        return null;
    }

    private static Address findAddress(User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        throw new ApiError(20, "没有这个地址");
    }

    private JsonObject addressJson(Address a) {
        JsonObject o = new JsonObject();
        o.addProperty("_id", a.id);
        o.addProperty("name", a.name);
        o.addProperty("mobile", a.mobile);
        o.addProperty("address", a.address);
        o.addProperty("area_id", a.areaId);
        o.addProperty("area_name", str(areas.get(a.areaId), "name"));
        JsonObject b = a.buildingId == null ? null : building(a.areaId, a.buildingId);
        o.addProperty("building_id", b == null ? "" : str(b, "_id"));
        o.addProperty("building_name", b == null ? "" : str(b, "name"));
        o.addProperty("last_used_time", String.valueOf(a.lastUsed));
        return o;
    }

    // ---- credit (nonobank), wechat, device, misc ----

    private JsonObject creditStatus(BackendServer.Params p) {
        User u = auth(p);
        JsonObject data = new JsonObject();
        data.addProperty("status", u.creditActivated ? "activated" : "inactive");
        return data;
    }

    private JsonObject creditBalance(BackendServer.Params p) {
        User u = auth(p);
        if (!u.creditActivated) {
            throw new ApiError(20, "还没有开通0元付");
        }
        JsonObject data = new JsonObject();
        data.addProperty("credit", u.credit);
        return data;
    }

    private JsonObject creditPayment(BackendServer.Params p) {
        User u = auth(p);
        Order o = order(u, p);
        if (!u.creditActivated) {
            throw new ApiError(20, "还没有开通0元付");
        }
        if (!md5Equal(u.payPasswordMd5, required(p, "nnbp"))) {
            throw new ApiError(15003, "支付密码错误");
        }
        if (!o.status().equals("unpaid")) {
            throw new ApiError(20, "订单已支付或已取消");
        }
        int total = o.d.get("total").getAsInt();
        if (u.credit < total) {
            throw new ApiError(15002, "额度不足");
        }
        u.credit -= total;
        markPaid(o.id, "nnb");
        return new JsonObject();
    }

    private JsonObject wechatPrepay(BackendServer.Params p) {
        Order o = order(auth(p), p);
        if (!o.status().equals("unpaid")) {
            throw new ApiError(20, "订单已支付或已取消");
        }
        // The WeChat Pay merchant account is outside: no prepay order can be made for it.
        throw new ApiError(20, "暂不支持微信支付");
    }

    private JsonObject device(BackendServer.Params p) {
        JsonObject d = new JsonObject();
        for (String k : new String[] {"did", "model", "os", "osv", "ss", "av"}) {
            d.addProperty(k, p.get(k));
        }
        User u = optionalAuth(p);
        d.addProperty("uid", u == null ? null : u.id);
        devices.put(String.valueOf(p.get("did")), d);
        return new JsonObject();
    }

    private JsonObject pushToken(BackendServer.Params p) {
        User u = auth(p);
        u.pushToken = required(p, "device_token");
        return new JsonObject();
    }

    private JsonObject shareNotify(BackendServer.Params p) {
        User u = auth(p);
        u.shareType = required(p, "type");
        return new JsonObject();
    }

    private JsonObject feedback(BackendServer.Params p) {
        JsonObject f = new JsonObject();
        String text = required(p, "feedback");
        if (text.trim().isEmpty()) {
            throw new ApiError(1, "反馈内容为空");
        }
        f.addProperty("feedback", text);
        for (String k : new String[] {"contact", "longitude", "latitude", "area_id", "did"}) {
            f.addProperty(k, p.get(k));
        }
        User u = optionalAuth(p);
        f.addProperty("uid", u == null ? null : u.id);
        feedback.add(f);
        return new JsonObject();
    }

    // ---- web pages (section 2 of the contract) ----

    synchronized String page(String path, String method, BackendServer.Params p, String base) {
        switch (path) {
            case "/api.user.agreement":
                return html("用户协议", "<p>使用本应用即表示您同意本用户协议。</p>");
            case "/api.activity.index":
                return html("活动", "<p>活动 " + esc(p.get("activity_id")) + "</p>");
            case "/api.first.order.desc":
                return html("优惠说明", "<p>新用户首单立减" + seed.get("first_order_discount").getAsInt() / 100 + "元，使用首单优惠时不能同时使用红包。</p>");
            case "/discover":
                return html("发现", "<p>发现</p>");
            case "/nonobank/mxdsx":
                return html("名校贷", "<p>名校贷</p>");
            case "/nonobank/csyy":
                return html("财神爷爷", "<p>财神爷爷</p>");
            case "/nonobank/0":
                return creditPage(method, p);
            case "/push.alipay":
                // Alipay's notify can't be verified without Alipay's key: nothing is marked paid.
                return "fail";
            default:
                return null;
        }
    }

    /** The credit (0元付) activation page: a form that sets the 6-digit pay password. */
    private String creditPage(String method, BackendServer.Params p) {
        User u = usersById.get(p.get("openId"));
        if (u == null) {
            return html("0元付", "<p>请先登录</p>");
        }
        if (method.equals("POST")) {
            try {
                activateCredit(u, p.get("password"));
            } catch (ApiError e) {
                return html("0元付", "<p>" + esc(e.getMessage()) + "</p>");
            }
        }
        if (u.creditActivated) {
            return html("0元付", "<p>已开通，可用额度 " + u.credit / 100 + "." + String.format("%02d", u.credit % 100) + " 元</p>");
        }
        return html("0元付", "<form method=\"post\"><input type=\"hidden\" name=\"openId\" value=\"" + esc(u.id)
                + "\"><p>设置6位数字支付密码</p><input type=\"password\" name=\"password\" maxlength=\"6\">"
                + "<button type=\"submit\">开通</button></form>");
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static String esc(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- helpers ----

    private static long now() {
        return System.currentTimeMillis();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static String str(BackendServer.Params p, String key) {
        String v = p.get(key);
        return v == null ? "" : v;
    }

    private static String required(BackendServer.Params p, String key) {
        String v = p.get(key);
        if (v == null) {
            throw new ApiError(1, "缺少参数 " + key);
        }
        return v;
    }

    private static String mobile(BackendServer.Params p) {
        String m = required(p, "mobile").trim();
        if (!m.matches("1\\d{10}")) {
            throw new ApiError(1, "手机号格式错误");
        }
        return m;
    }

    private static int intParam(BackendServer.Params p, String key) {
        try {
            return Integer.parseInt(p.get(key).trim());
        } catch (RuntimeException e) {
            throw new ApiError(1, "参数错误 " + key);
        }
    }

    private static double dbl(BackendServer.Params p, String key) {
        try {
            return Double.parseDouble(required(p, key).trim());
        } catch (NumberFormatException e) {
            throw new ApiError(1, "参数错误 " + key);
        }
    }

    /** A JSON array string of ids, e.g. ["a","b"]. */
    private static List<String> stringList(String json) {
        List<String> list = new ArrayList<>();
        try {
            for (JsonElement e : JsonParser.parseString(json).getAsJsonArray()) {
                list.add(e.getAsString());
            }
        } catch (RuntimeException e) {
            throw new ApiError(1, "参数错误");
        }
        return list;
    }

    /** A list of numbers sent as key[0]=..&key[1]=.. or as one value such as "[1, 2]". */
    private static List<Long> longList(BackendServer.Params p, String key) {
        List<Long> list = new ArrayList<>();
        for (int i = 0; p.get(key + "[" + i + "]") != null; i++) {
            list.add(Long.parseLong(p.get(key + "[" + i + "]").trim()));
        }
        if (list.isEmpty() && p.get(key) != null) {
            Matcher m = Pattern.compile("\\d+").matcher(p.get(key));
            while (m.find()) {
                list.add(Long.parseLong(m.group()));
            }
        }
        return list;
    }

    private String hex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        return sb.toString();
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte x : d) {
                sb.append(String.format("%02x", x));
            }
            return sb.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean md5Equal(String stored, String sent) {
        return stored != null && stored.equalsIgnoreCase(sent.trim());
    }
}
