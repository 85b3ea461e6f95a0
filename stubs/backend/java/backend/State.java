// Stand-in for the rider app's backend, which can't be had here: the in-memory state (riders,
// shops, customers, orders, messages, codes, tokens, files, reports) loaded from /seed.json, and
// the figures computed from it. Seed times are offsets from the moment the seed loads.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

class State {

    static final int POOL = 1, WAIT = 2, TO_SHOP = 3, AT_SHOP = 4, DELIVERING = 5, DELIVERED = 6, CANCELLED = 7;
    static final List<String> STATES = Arrays.asList("pool", "wait", "to_shop", "at_shop", "delivering", "delivered", "cancelled");

    static class Rider {
        String id, mobile, pwd, nickname, portrait, area, status;
        Map<String, String> info = new LinkedHashMap<>();
        long penaltyUntil;
        List<Map<String, String>> positions = new ArrayList<>();
    }

    /** A shop or a customer. */
    static class Place {
        String id, name, sex, mobile, phone, city, address, house, lat, lng;
    }

    static class Order {
        String id, riderId, waitId, num, desc, statusName, deliveryPrice, packPrice;
        int status, robSeconds, praise;
        long create, expect, meal, robUntil, take, done;
        Place shop, customer;
        List<String[]> goods = new ArrayList<>();
    }

    static class Message {
        String id, type, title, content;
        long time;
    }

    final long seededAt = now();
    final Map<String, Rider> riders = new LinkedHashMap<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>(), codes = new HashMap<>();
    final Set<String> upTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final List<Map<String, String>> abnormal = new ArrayList<>(), feedback = new ArrayList<>();
    final JsonArray helpTypes;
    final JsonObject version, pages, weather;
    final String serviceTel;
    final int penaltyMinutes;
    private int nextWait = 1;

    State() {
        JsonObject seed;
        try (Reader r = new InputStreamReader(State.class.getResourceAsStream("/seed.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, JsonObject.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        penaltyMinutes = seed.get("penalty_minutes").getAsInt();
        serviceTel = s(seed, "service_tel");
        weather = seed.getAsJsonObject("weather");
        helpTypes = seed.getAsJsonArray("help_types");
        pages = seed.getAsJsonObject("pages");
        version = seed.getAsJsonObject("version");
        // the apk: a line naming it, padded to an apk's size so that its download takes a while
        files.put(s(version, "file"), Arrays.copyOf(("stand-in apk " + s(version, "version_name") + " " + seededAt)
                .getBytes(StandardCharsets.UTF_8), version.get("size").getAsInt()));
        for (JsonElement e : seed.getAsJsonArray("riders")) {
            JsonObject j = e.getAsJsonObject();
            Rider r = new Rider();
            r.id = s(j, "id");
            r.mobile = s(j, "mobile");
            r.pwd = s(j, "pwd");
            r.nickname = s(j, "nickname");
            r.portrait = s(j, "portrait");
            r.area = s(j, "area_name");
            r.status = s(j, "rider_status");
            for (Map.Entry<String, JsonElement> i : j.getAsJsonObject("rider_info").entrySet()) {
                r.info.put(i.getKey(), i.getValue().getAsString());
            }
            riders.put(r.id, r);
        }
        Map<String, Place> shops = places(seed.getAsJsonArray("shops")), customers = places(seed.getAsJsonArray("customers"));
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject j = e.getAsJsonObject();
            Order o = new Order();
            o.id = s(j, "id");
            o.status = STATES.indexOf(s(j, "state")) + 1;
            if (o.status == 0) {
                throw new IllegalArgumentException("seed order " + o.id + ": unknown state");
            }
            o.riderId = j.has("rider") ? s(j, "rider") : null;
            o.shop = shops.get(s(j, "shop"));
            o.customer = customers.get(s(j, "customer"));
            o.num = s(j, "num");
            o.desc = s(j, "desc");
            o.statusName = s(j, "status_name");
            o.deliveryPrice = s(j, "delivery_price");
            o.packPrice = s(j, "pack_price");
            o.robSeconds = i(j, "rob_seconds", 300);
            o.praise = i(j, "praise", 0);
            for (JsonElement g : j.getAsJsonArray("goods")) {
                JsonArray a = g.getAsJsonArray();
                o.goods.add(new String[]{a.get(0).getAsString(), a.get(1).getAsString(), a.get(2).getAsString()});
            }
            if (o.status >= DELIVERED) {
                o.done = when(s(j, "done"));
                o.expect = o.done + 60L * i(j, "expect_rel", 0);
                o.take = o.status == DELIVERED ? o.done - 60L * i(j, "deli_min", 20) : 0;
                o.create = o.done - 60L * (i(j, "deli_min", 20) + 25);
                o.meal = o.create + 15 * 60;
            } else {
                o.create = seededAt - 60L * i(j, "create_ago", 15);
                o.expect = seededAt + 60L * i(j, "expect_in", 40);
                o.meal = seededAt + 60L * i(j, "meal_in", 5);
                o.take = o.status == DELIVERING ? seededAt - 60L * i(j, "take_ago", 5) : 0;
                o.robUntil = o.status == POOL ? seededAt + o.robSeconds : 0;
                o.waitId = o.status == WAIT ? newWaitId() : null;
            }
            orders.put(o.id, o);
        }
        for (JsonElement e : seed.getAsJsonArray("messages")) {
            JsonObject j = e.getAsJsonObject();
            Message m = new Message();
            m.id = s(j, "id");
            m.type = s(j, "type");
            m.title = s(j, "title");
            m.content = s(j, "content");
            m.time = seededAt - 60L * i(j, "ago", 0);
            messages.add(m);
        }
    }

    private static Map<String, Place> places(JsonArray a) {
        Map<String, Place> m = new HashMap<>();
        for (JsonElement e : a) {
            JsonObject j = e.getAsJsonObject();
            Place p = new Place();
            p.id = s(j, "id");
            p.name = s(j, "name");
            p.sex = s(j, "sex");
            p.mobile = s(j, "mobile");
            p.phone = s(j, "phone");
            p.city = s(j, "city_name");
            p.address = s(j, "address");
            p.house = s(j, "house_number");
            p.lat = s(j, "lat");
            p.lng = s(j, "lng");
            m.put(p.id, p);
        }
        return m;
    }

    static String s(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : "";
    }

    static int i(JsonObject j, String k, int def) {
        return j.has(k) ? j.get(k).getAsInt() : def;
    }

    /**
     * "0d 11:30" today (never later than a minute before now), "-1d 18:40" yesterday,
     * "-1m 15 12:00" the 15th of last month.
     */
    private long when(String spec) {
        String[] p = spec.split(" ");
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seededAt * 1000);
        int n = Integer.parseInt(p[0].substring(0, p[0].length() - 1));
        if (p[0].endsWith("m")) {
            c.set(Calendar.DAY_OF_MONTH, 1);
            c.add(Calendar.MONTH, n);
            c.set(Calendar.DAY_OF_MONTH, Integer.parseInt(p[1]));
        } else {
            c.add(Calendar.DAY_OF_MONTH, n);
        }
        String[] hm = p[p.length - 1].split(":");
        c.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hm[0]));
        c.set(Calendar.MINUTE, Integer.parseInt(hm[1]));
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long t = c.getTimeInMillis() / 1000;
        return p[0].equals("0d") ? Math.max(dayStart(seededAt, 0), Math.min(t, seededAt - 60)) : t;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** Start of the day `days` days after the day of t (negative: before). */
    static long dayStart(long t, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t * 1000);
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    /** Start of the month `months` months after the month of t. */
    static long monthStart(long t, int months) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(t, 0) * 1000);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, months);
        return c.getTimeInMillis() / 1000;
    }

    String newWaitId() {
        return String.valueOf(nextWait++);
    }

    Rider byToken(String token) {
        return token == null ? null : riders.get(tokens.get(token));
    }

    Rider byMobile(String mobile) {
        for (Rider r : riders.values()) {
            if (r.mobile.equals(mobile)) {
                return r;
            }
        }
        return null;
    }

    /** An unassigned order whose grab window ran out is offered again with a fresh window. */
    void renew(Order o) {
        long now = now();
        if (o.status == POOL && o.robUntil <= now) {
            o.robUntil = now + o.robSeconds;
        }
    }

    /** 0 late, 1 in time, 2 early (delivered more than 10 minutes before expect_time). */
    static int ontime(Order o) {
        long t = o.status == DELIVERED ? o.done : now();
        if (t > o.expect) {
            return 0;
        }
        return o.status == DELIVERED && o.expect - t > 600 ? 2 : 1;
    }

    /** Shop to customer, km on a sphere. */
    static double km(Order o) {
        double la1 = Math.toRadians(Double.parseDouble(o.shop.lat)), la2 = Math.toRadians(Double.parseDouble(o.customer.lat));
        double dLa = la2 - la1, dLn = Math.toRadians(Double.parseDouble(o.customer.lng) - Double.parseDouble(o.shop.lng));
        double h = Math.pow(Math.sin(dLa / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dLn / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    static String realPrice(Order o) {
        BigDecimal sum = new BigDecimal(o.deliveryPrice).add(new BigDecimal(o.packPrice));
        for (String[] g : o.goods) {
            sum = sum.add(new BigDecimal(g[2]).multiply(new BigDecimal(g[1])));
        }
        return sum.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** The rider's delivered orders with a delivery time in [from, to). */
    List<Order> delivered(String riderId, long from, long to) {
        List<Order> l = new ArrayList<>();
        for (Order o : orders.values()) {
            if (o.status == DELIVERED && riderId.equals(o.riderId) && o.done >= from && o.done < to) {
                l.add(o);
            }
        }
        return l;
    }

    /** Figures of a set of delivered orders, named as StatisticsBean names them. */
    static Map<String, Object> stats(List<Order> os) {
        int n = os.size(), late = 0, early = 0, praise = 0;
        double km = 0, min = 0;
        for (Order o : os) {
            int t = ontime(o);
            late += t == 0 ? 1 : 0;
            early += t == 2 ? 1 : 0;
            praise += o.praise;
            km += km(o);
            min += (o.done - o.take) / 60.0;
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("order_num", "" + n);
        m.put("praise_rate", f2(n == 0 ? 0 : 100.0 * praise / n));
        m.put("ontime_rate", f2(n == 0 ? 0 : 100.0 * (n - late) / n));
        m.put("deli_mileage", f2(km));
        m.put("deli_time", f2(n == 0 ? 0 : min / n));
        m.put("late_num", "" + late);
        m.put("ahead_num", "" + early);
        return m;
    }

    static String f2(double d) {
        return String.format(Locale.US, "%.2f", d);
    }
}
