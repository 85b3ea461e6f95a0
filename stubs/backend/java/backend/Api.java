// Stand-in for the rider app's backend, which can't be had here: the /api/ endpoints of the app's
// ApiService. Each takes the decoded form fields and returns the "data" of the reply, or throws
// Fail with the reply's status and message. Callers hold the lock on the state.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.State.AT_SHOP;
import static backend.State.CANCELLED;
import static backend.State.DELIVERED;
import static backend.State.DELIVERING;
import static backend.State.POOL;
import static backend.State.TO_SHOP;
import static backend.State.WAIT;
import static backend.State.now;

/**
 * Sends each endpoint path given to call to a handler that reads and changes the shared State,
 * answering with ordered maps or throwing Fail. Apart from upToken, checkVersion, sendCode and the
 * login and forgotten-password routes, handlers first look up the rider by the token that session
 * stored, and fail with 401 if none matches. Code logins and password changes pass only after
 * sendCode stored a code for that mobile and type, and each code is removed once used. Orders move
 * through State's status constants by accept, grab and step; refusing a waiting order returns it
 * to the pool and sets a penalty that blocks accepts until it ends.
 */
class Api {

    static final String FILES = "http://rider.example/files";
    private static final String[] SETTINGS = {"new_mg_shock", "grab_confirm", "slide_confirm", "slip_confirm"};
    private static final SecureRandom RND = new SecureRandom();

    static class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    final State st;

    Api(State st) {
        this.st = st;
    }

    Object call(String route, Map<String, String> f) {
        switch (route) {
            case "public/qiniu/getToken": return upToken();
            case "public/update/checkVersion": return checkVersion(f);
            case "public/sms/sendCode": return sendCode(f);
            case "public/help/type_list": return helpTypes(f);
            case "public/help/index": return helpList(f);
            case "public/message/index": return messages(f);
            case "public/login/user_login": return login(f);
            case "public/login/login_by_code": return loginByCode(f);
            case "public/login/forget_psw": return forgetPsw(f);
            case "public/user/update_password": return updatePassword(f);
            case "public/user/logout": return logout(f);
            case "public/feedback/addFeedback": return feedback(f);
            case "rider/order/wait_order": return waitOrders(f);
            case "rider/order/wait_order_accept": return waitAccept(f);
            case "rider/order/wait_order_refuse": return waitRefuse(f);
            case "rider/order/my_task": return myTask(f);
            case "rider/order/grab_order": return grab(f);
            case "rider/order/reach_order": return step(f, TO_SHOP, AT_SHOP);
            case "rider/order/take_order": return step(f, AT_SHOP, DELIVERING);
            case "rider/order/over_order": return step(f, DELIVERING, DELIVERED);
            case "rider/order/no_connection": return noConnection(f);
            case "rider/order/abnormal_order": return abnormalOrder(f);
            case "rider/order/order_detail": return orderDetail(f);
            case "rider/order/my_orders": return myOrders(f);
            case "rider/order/get_days": return days(f);
            case "rider/order/addRiderLng": return addRiderLng(f);
            case "rider/setting/work_status": return workStatus(f);
            case "rider/setting/index": return setting(f);
            case "rider/user/abnormal_time": return abnormalTime(f);
            case "rider/user/index": return userIndex(f);
            case "rider/user/statistics": return statistics(f);
            case "rider/user/rank": return rank(f);
            case "rider/user/my_location": return myLocation(f);
            default: throw new Fail(404, "接口不存在");
        }
    }

    // ---- accounts

    private Object login(Map<String, String> f) {
        State.Rider r = st.byMobile(f.get("mobile"));
        if (r == null || !r.pwd.equalsIgnoreCase(nz(f.get("pwd")))) {
            throw new Fail(400, "手机号或密码错误");
        }
        return session(r);
    }

    private Object loginByCode(Map<String, String> f) {
        State.Rider r = known(f.get("mobile"));
        spendCode(r.mobile, "7", f.get("code"));
        return session(r);
    }

    private Map<String, Object> session(State.Rider r) {
        String token = hex(16);
        st.tokens.put(token, r.id);
        return map("id", r.id, "token", token, "username", r.mobile, "nickname", r.nickname,
                "portrait", r.portrait, "rider_info", new LinkedHashMap<>(r.info));
    }

    private Object sendCode(Map<String, String> f) {
        State.Rider r = known(f.get("mobile"));
        String type = need(f, "type", "验证码类型错误");
        String code = String.format("%06d", RND.nextInt(1000000));
        st.codes.put(r.mobile + "|" + type, code);
        System.out.println("[sms] " + r.mobile + " type " + type + " code " + code);
        return map();
    }

    /** Only the latest code of that mobile and type passes, once. */
    private void spendCode(String mobile, String type, String code) {
        if (code == null || !code.equals(st.codes.get(mobile + "|" + type))) {
            throw new Fail(400, "验证码错误");
        }
        st.codes.remove(mobile + "|" + type);
    }

    /** Password reset and change use the codes asked for with type 2, whatever type they send. */
    private Object forgetPsw(Map<String, String> f) {
        State.Rider r = known(f.get("mobile"));
        String pwd = password(f.get("pwd"));
        spendCode(r.mobile, "2", f.get("code"));
        r.pwd = md5(pwd);
        return map();
    }

    private Object updatePassword(Map<String, String> f) {
        State.Rider r = rider(f);
        String pwd = password(f.get("pwd"));
        spendCode(r.mobile, "2", f.get("code"));
        r.pwd = md5(pwd);
        return map();
    }

    private Object logout(Map<String, String> f) {
        rider(f);
        st.tokens.remove(f.get("token"));
        return map();
    }

    private State.Rider known(String mobile) {
        State.Rider r = st.byMobile(mobile);
        if (r == null) {
            throw new Fail(400, "该手机号未注册");
        }
        return r;
    }

    private static String password(String pwd) {
        if (pwd == null || pwd.trim().length() < 6 || pwd.trim().length() > 18) {
            throw new Fail(400, "请输入6-18位长度密码");
        }
        return pwd.trim();
    }

    State.Rider rider(Map<String, String> f) {
        State.Rider r = st.byToken(f.get("token"));
        if (r == null) {
            throw new Fail(401, "请重新登录");
        }
        return r;
    }

    // ---- app, help, messages, feedback

    private Object upToken() {
        String token = "up-" + hex(12);
        st.upTokens.add(token);
        return map("token", token, "url", FILES);
    }

    private Object checkVersion(Map<String, String> f) {
        int code = num(f.get("version_code"), -1);
        if (code < 0) {
            throw new Fail(400, "版本号错误");
        }
        JsonObject v = st.version;
        if (code >= v.get("version_code").getAsInt()) {
            return null;
        }
        return map("version_code", v.get("version_code").getAsString(), "version_name", State.s(v, "version_name"),
                "title", State.s(v, "title"), "desc", State.s(v, "desc"), "update_type", State.s(v, "update_type"),
                "createtime", "" + (st.seededAt - 86400L * State.i(v, "days_ago", 0)), "down_url", FILES + "/" + State.s(v, "file"));
    }

    private Object helpTypes(Map<String, String> f) {
        rider(f);
        List<Object> l = new ArrayList<>();
        for (JsonElement e : st.helpTypes) {
            l.add(map("id", State.s(e.getAsJsonObject(), "id"), "name", State.s(e.getAsJsonObject(), "name")));
        }
        return map("data", l);
    }

    private Object helpList(Map<String, String> f) {
        rider(f);
        for (JsonElement e : st.helpTypes) {
            if (State.s(e.getAsJsonObject(), "id").equals(f.get("type_id"))) {
                List<Object> l = new ArrayList<>();
                for (JsonElement x : e.getAsJsonObject().getAsJsonArray("entries")) {
                    l.add(map("title", State.s(x.getAsJsonObject(), "title"), "content", State.s(x.getAsJsonObject(), "content")));
                }
                return map("data", l);
            }
        }
        throw new Fail(400, "帮助分类不存在");
    }

    private Object messages(Map<String, String> f) {
        rider(f);
        long last = num(f.get("last_id"), 0);
        List<State.Message> ms = new ArrayList<>();
        for (State.Message m : st.messages) {
            if (m.type.equals(f.get("type")) && Long.parseLong(m.id) > last) {
                ms.add(m);
            }
        }
        ms.sort((a, b) -> Long.compare(Long.parseLong(b.id), Long.parseLong(a.id)));
        List<Object> rows = new ArrayList<>();
        for (State.Message m : ms) {
            rows.add(map("id", m.id, "title", m.title, "type", m.type, "content", m.content,
                    "send_time", "" + m.time, "msginfo", "", "createtime", "" + m.time));
        }
        return map("lists", map("rows", rows));
    }

    private Object feedback(Map<String, String> f) {
        State.Rider r = rider(f);
        String desc = need(f, "desc", "请输入反馈内容");
        st.feedback.add(strings("rider_id", r.id, "type", nz(f.get("type")), "user_phone", nz(f.get("user_phone")),
                "desc", desc, "createtime", "" + now()));
        return map();
    }

    // ---- orders

    private Object waitOrders(Map<String, String> f) {
        State.Rider r = rider(f);
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.status == WAIT && r.id.equals(o.riderId)) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparingLong(o -> o.expect));
        List<Object> rows = new ArrayList<>();
        for (State.Order o : page(l, f)) {
            Map<String, Object> m = order(o);
            m.put("id", o.waitId);
            m.put("order_id", o.id);
            rows.add(m);
        }
        return map("count", "" + l.size(), "rows", rows);
    }

    private Object waitAccept(Map<String, String> f) {
        State.Rider r = rider(f);
        State.Order o = null;
        for (State.Order x : st.orders.values()) {
            if (x.status == WAIT && r.id.equals(x.riderId) && x.waitId.equals(f.get("wait_id"))) {
                o = x;
            }
        }
        if (o == null) {
            throw new Fail(400, "订单已变更");
        }
        long left = r.penaltyUntil - now();
        if (left > 0) {
            throw new Fail(201, "转单处罚中，" + (left + 59) / 60 + "分钟后才能接单");
        }
        o.status = TO_SHOP;
        o.waitId = null;
        return map();
    }

    /** The app sends the order id in wait_id; a wait id is taken too. */
    private Object waitRefuse(Map<String, String> f) {
        State.Rider r = rider(f);
        String id = f.get("wait_id");
        State.Order o = null;
        for (State.Order x : st.orders.values()) {
            if (x.status == WAIT && r.id.equals(x.riderId) && (x.id.equals(id) || x.waitId.equals(id))) {
                o = x;
            }
        }
        if (o == null) {
            throw new Fail(400, "订单已变更");
        }
        o.status = POOL;
        o.riderId = null;
        o.waitId = null;
        o.robUntil = now() + o.robSeconds;
        r.penaltyUntil = now() + 60L * st.penaltyMinutes;
        return map();
    }

    private Object myTask(Map<String, String> f) {
        State.Rider r = rider(f);
        String type = choice(f.get("type"), "[123]");
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            st.renew(o);
            boolean mine = r.id.equals(o.riderId);
            if (type.equals("1") ? o.status == POOL
                    : type.equals("2") ? mine && (o.status == TO_SHOP || o.status == AT_SHOP)
                    : type.equals("3") && mine && o.status == DELIVERING) {
                l.add(o);
            }
        }
        l.sort(Comparator.comparingLong(o -> o.expect));
        List<Object> rows = new ArrayList<>();
        for (State.Order o : page(l, f)) {
            rows.add(order(o));
        }
        return map("count", "" + l.size(), "rows", rows);
    }

    private Object grab(Map<String, String> f) {
        State.Rider r = rider(f);
        State.Order o = st.orders.get(f.get("order_id"));
        if (o == null) {
            throw new Fail(400, "订单不存在");
        }
        st.renew(o);
        if (o.status != POOL) {
            throw new Fail(202, "订单已被抢走或已变更");
        }
        o.status = TO_SHOP;
        o.riderId = r.id;
        return map();
    }

    /** reach (3 to 4), take (4 to 5, pickup time), over (5 to 6, delivery time). */
    private Object step(Map<String, String> f, int from, int to) {
        State.Order o = mine(rider(f), f.get("order_id"));
        if (o.status != from) {
            throw new Fail(400, from == AT_SHOP && o.status == TO_SHOP ? "请先上报到店" : "订单状态已变更");
        }
        o.status = to;
        if (to == DELIVERING) {
            o.take = now();
        } else if (to == DELIVERED) {
            o.done = now();
        }
        return map();
    }

    /** Seconds until ten minutes after pickup; before pickup the full ten minutes. */
    private Object noConnection(Map<String, String> f) {
        State.Order o = mine(rider(f), f.get("order_id"));
        long t = o.status == DELIVERING ? Math.max(0, o.take + 600 - now()) : o.status >= DELIVERED ? 0 : 600;
        return map("time", (int) t);
    }

    private Object abnormalOrder(Map<String, String> f) {
        State.Rider r = rider(f);
        State.Order o = mine(r, f.get("order_id"));
        String desc = need(f, "desc", "请输入内容");
        st.abnormal.add(strings("rider_id", r.id, "order_id", o.id, "desc", desc, "createtime", "" + now()));
        return map();
    }

    private Object orderDetail(Map<String, String> f) {
        State.Rider r = rider(f);
        State.Order o = st.orders.get(f.get("order_id"));
        if (o == null || !(o.status == POOL || r.id.equals(o.riderId))) {
            throw new Fail(400, "订单不存在");
        }
        st.renew(o);
        return order(o);
    }

    private State.Order mine(State.Rider r, String id) {
        State.Order o = st.orders.get(id);
        if (o == null || !r.id.equals(o.riderId)) {
            throw new Fail(400, "订单不存在");
        }
        return o;
    }

    private Map<String, Object> order(State.Order o) {
        long now = now();
        List<Object> goods = new ArrayList<>();
        for (String[] g : o.goods) {
            goods.add(map("name", g[0], "nums", g[1], "price", g[2]));
        }
        State.Place s = o.shop, c = o.customer;
        return map("id", o.id, "order_sn", new SimpleDateFormat("yyyyMMddHHmmss").format(o.create * 1000) + o.id,
                "status", "" + o.status, "createtime", "" + o.create, "expect_time", "" + o.expect,
                "out_meal_time", "" + o.meal, "delivery_num", o.num, "desc", o.desc,
                "distance", String.format(Locale.US, "%.1f", State.km(o)),
                "remain_rob_time", "" + (o.status == POOL ? Math.max(0, o.robUntil - now) : 0),
                "remain_deliver_time", "" + (o.expect - now) / 60, "ontime", State.ontime(o),
                "user_tel", c.mobile, "plat_service_tel", st.serviceTel,
                "shop_info", map("id", s.id, "name", s.name, "address", s.address, "phone", s.phone, "latitude", s.lat, "longitude", s.lng),
                "address_info", map("name", c.name, "sex", c.sex, "mobile", c.mobile, "city_name", c.city, "address", c.address,
                        "house_number", c.house, "latitude", c.lat, "longitude", c.lng),
                "goods_list", goods, "delivery_price", o.deliveryPrice, "pack_price", o.packPrice, "real_price", State.realPrice(o));
    }

    /** History of one day (delivery or cancel time), newest first. */
    private Object myOrders(Map<String, String> f) {
        State.Rider r = rider(f);
        String type = choice(f.get("type"), "[12]");
        long from = State.dayStart(now(), 0);
        if (!nz(f.get("date")).isEmpty()) {
            try {
                SimpleDateFormat d = new SimpleDateFormat("yyyy-MM-dd");
                d.setLenient(false);
                from = d.parse(f.get("date")).getTime() / 1000;
            } catch (ParseException e) {
                throw new Fail(400, "日期格式错误");
            }
        }
        long to = State.dayStart(from, 1);
        int status = type.equals("1") ? DELIVERED : CANCELLED;
        List<State.Order> l = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.status == status && r.id.equals(o.riderId) && o.done >= from && o.done < to) {
                l.add(o);
            }
        }
        l.sort((a, b) -> Long.compare(b.done, a.done));
        List<Object> rows = new ArrayList<>();
        for (State.Order o : page(l, f)) {
            rows.add(map("id", o.id, "ontime", State.ontime(o), "delivery_num", o.num, "shop_name", o.shop.name,
                    "address", o.customer.address + o.customer.house, "status_name", status == DELIVERED ? "已送达" : o.statusName,
                    "createtime", "" + o.done));
        }
        return map("count", "" + l.size(), "rows", rows);
    }

    private Object days(Map<String, String> f) {
        rider(f);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            l.add(new SimpleDateFormat("yyyy-MM-dd").format(State.dayStart(now(), -i) * 1000));
        }
        return map("data", l);
    }

    // ---- rider

    private Object workStatus(Map<String, String> f) {
        State.Rider r = rider(f);
        r.status = choice(f.get("type"), "[123]");
        return map();
    }

    private Object setting(Map<String, String> f) {
        State.Rider r = rider(f);
        String type = choice(f.get("type"), "[1234]");
        r.info.put(SETTINGS[Integer.parseInt(type) - 1], choice(f.get("status"), "[01]"));
        return map();
    }

    private Object abnormalTime(Map<String, String> f) {
        State.Rider r = rider(f);
        return map("abnormal_time", (int) Math.max(0, r.penaltyUntil - now()));
    }

    private Object userIndex(Map<String, String> f) {
        State.Rider r = rider(f);
        Map<String, Object> s = State.stats(st.delivered(r.id, 0, Long.MAX_VALUE));
        return map("portrait", r.portrait, "nickname", r.nickname, "username", r.mobile, "rider_status", r.status,
                "area_name", r.area, "praise_rate", s.get("praise_rate"), "ontime_rate", s.get("ontime_rate"),
                "deli_mileage", s.get("deli_mileage"),
                "weather_info", map("weather", State.s(st.weather, "weather"), "temperature", State.s(st.weather, "temperature")));
    }

    /** time_type 1 yesterday, 2 this month, 3 last month. */
    private Object statistics(Map<String, String> f) {
        State.Rider r = rider(f);
        String type = choice(f.get("time_type"), "[123]");
        long now = now();
        long from = type.equals("1") ? State.dayStart(now, -1) : State.monthStart(now, type.equals("2") ? 0 : -1);
        long to = type.equals("1") ? State.dayStart(now, 0) : State.monthStart(now, type.equals("2") ? 1 : 0);
        return map("data", State.stats(st.delivered(r.id, from, to)));
    }

    /** All riders by their delivered orders: 1 orders, 2 punctuality, 3 average delivery time, 4 distance. */
    private Object rank(Map<String, String> f) {
        State.Rider me = rider(f);
        final int sort = Integer.parseInt(choice(f.get("sort"), "[1234]"));
        final String key = new String[]{"order_num", "ontime_rate", "deli_time", "deli_mileage"}[sort - 1];
        List<Map<String, Object>> all = new ArrayList<>();
        for (State.Rider r : st.riders.values()) {
            Map<String, Object> m = map("rider_id", r.id, "nickname", r.nickname, "portrait", r.portrait);
            m.putAll(State.stats(st.delivered(r.id, 0, Long.MAX_VALUE)));
            all.add(m);
        }
        // stable: ties keep the riders' order; for delivery time shorter is better and riders without deliveries go last
        all.sort(Comparator.comparingDouble(m -> {
            double v = Double.parseDouble((String) m.get(key));
            return sort != 3 ? -v : m.get("order_num").equals("0") ? Double.MAX_VALUE : v;
        }));
        Map<String, Object> mine = null;
        for (int i = 0; i < all.size(); i++) {
            all.get(i).put("rank", "" + (i + 1));
            if (me.id.equals(all.get(i).get("rider_id"))) {
                mine = all.get(i);
            }
        }
        return map("count", "" + all.size(), "my_rank_data", mine, "rows", page(all, f));
    }

    private Object addRiderLng(Map<String, String> f) {
        State.Rider r = rider(f);
        position(r, f.get("lng"), f.get("lat"), f.get("address"), nz(f.get("order_id")), "addRiderLng");
        return map();
    }

    /** Stores the current position (when sent with the first page), then lists the stored ones, newest first. */
    private Object myLocation(Map<String, String> f) {
        State.Rider r = rider(f);
        if (num(f.get("page"), 1) <= 1 && (!nz(f.get("lng")).isEmpty() || !nz(f.get("lat")).isEmpty())) {
            position(r, f.get("lng"), f.get("lat"), f.get("address"), "", "my_location");
        }
        List<Map<String, String>> l = new ArrayList<>(r.positions);
        Collections.reverse(l);
        List<Object> rows = new ArrayList<>();
        for (Map<String, String> p : page(l, f)) {
            rows.add(map("address", p.get("address"), "createtime", p.get("createtime"), "lng", p.get("lng"), "lat", p.get("lat")));
        }
        return map("count", "" + l.size(), "rows", rows);
    }

    void position(State.Rider r, String lng, String lat, String address, String orderId, String source) {
        try {
            Double.parseDouble(lng);
            Double.parseDouble(lat);
        } catch (RuntimeException e) {
            throw new Fail(400, "定位信息错误");
        }
        r.positions.add(strings("lng", lng, "lat", lat, "address", address == null || address.isEmpty() ? lng + "," + lat : address,
                "order_id", orderId, "createtime", "" + now(), "source", source));
    }

    // ---- helpers

    private static <T> List<T> page(List<T> l, Map<String, String> f) {
        int page = Math.max(1, num(f.get("page"), 1)), size = Math.min(100, Math.max(1, num(f.get("pagesize"), 10)));
        long from = (long) (page - 1) * size;
        return from >= l.size() ? new ArrayList<T>() : new ArrayList<>(l.subList((int) from, (int) Math.min(l.size(), from + size)));
    }

    private static int num(String s, int def) {
        try {
            return s == null || s.trim().isEmpty() ? def : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String choice(String v, String regex) {
        if (v == null || !v.matches(regex)) {
            throw new Fail(400, "参数错误");
        }
        return v;
    }

    private static String need(Map<String, String> f, String k, String msg) {
        String v = nz(f.get(k)).trim();
        if (v.isEmpty()) {
            throw new Fail(400, msg);
        }
        return v;
    }

    static String nz(String s) {
        return s == null ? "" : s;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    private static Map<String, String> strings(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put(kv[i], kv[i + 1]);
        }
        return m;
    }

    static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        return String.format("%0" + bytes * 2 + "x", new BigInteger(1, b));
    }

    static String md5(String s) {
        return digest("MD5", s.getBytes(StandardCharsets.UTF_8));
    }

    static String digest(String alg, byte[] b) {
        try {
            byte[] d = MessageDigest.getInstance(alg).digest(b);
            return String.format("%0" + d.length * 2 + "x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
