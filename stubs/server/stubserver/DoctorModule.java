// Stand-in for the app's backend server, not the real server: Doctors, consultations, follows, consultation and VIP orders, payment.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import stubserver.StubServer.Fail;
import stubserver.Store.Order;
import stubserver.Store.User;

/**
 * Doctors, consultations, follows, consultation and VIP orders, payment.
 * Doctors come from seed/doctors.json. A paid consultation order is used up by the consultation
 * (consula/createCons) made with it; a VIP user consults without one.
 * Order codes: 1000 new order, 1004 an unpaid order of that kind exists (its orderNo is answered),
 * 1005 already paid (the app goes to the consultation form). follow/follow answers 1004 for
 * "followed" and 1001 for "not followed", which is how the app reads the state.
 */
public class DoctorModule {
    public static class Doctor {
        public int doctorId, count;
        public double fee;
        public String name = "", position = "", hospital = "", headPortrait = "", fieldBackground = "", eduBackground = "", achBackground = "";
    }

    /** A follow of user userId on objId of objType ("doctor"). */
    public static class Follow {
        public int userId, objId;
        public String objType, createTime = Store.now();
    }

    /** A consultation (病例) sent to a doctor, with the doctor's reply once given. */
    public static class Consultation {
        public int id, userId, doctorId, gender;
        public String name = "", age = "", files = "", context = "", orderNo = "", createTime = Store.now();
        public String reply, recipe = "";
    }

    private static final String WX_APP_ID = "wx0000000000stub", WX_PARTNER_ID = "1900000109", WX_KEY = "stub-wechat-pay-key";

    private StubServer s;
    private Store st;
    private final Map<Integer, Doctor> doctors = new LinkedHashMap<Integer, Doctor>();
    private final Random random = new SecureRandom();

    public void register(StubServer server) {
        s = server;
        st = server.store();
        for (JsonElement e : Seed.load("doctors").getAsJsonArray("doctors")) {
            Doctor d = StubServer.GSON.fromJson(e, Doctor.class);
            doctors.put(d.doctorId, d);
        }

        s.route("consula/getlist", r -> {
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Doctor d : doctors.values()) {
                JsonObject o = card(d);
                o.addProperty("doctorId", d.doctorId);
                all.add(o);
            }
            return page(all, r);
        });
        s.route("consula/doctorDetail", r -> {
            Doctor d = doctor(r.getInt("doctorId", 0));
            JsonObject o = card(d);
            o.addProperty("fieldBackground", d.fieldBackground);
            o.addProperty("eduBackground", d.eduBackground);
            o.addProperty("achBackground", d.achBackground);
            return ok(o);
        });

        s.route("follow/follow", r -> {
            User u = user(r);
            int objId = r.getInt("objId", 0);
            String objType = r.need("objType");
            if ("doctor".equals(objType)) doctor(objId);
            Follow f = follow(u.userId, objId, objType);
            String flag = r.need("followFlag");
            if ("0".equals(flag)) {
                if (f != null) return fail(1004, "already followed");
                f = new Follow();
                f.userId = u.userId;
                f.objId = objId;
                f.objType = objType;
                follows().add(0, f);
                return ok(null);
            } else if ("1".equals(flag)) {
                if (f == null) return fail(1001, "not followed");
                follows().remove(f);
                return ok(null);
            } else if ("2".equals(flag)) {
                return f != null ? fail(1004, "followed") : fail(1001, "not followed");
            }
            return fail(1003, "bad followFlag");
        });
        s.route("follow/getlist", r -> {
            User u = user(r);
            String objType = r.need("objType");
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Follow f : follows()) {
                if (f.userId != u.userId || !objType.equals(f.objType)) continue;
                JsonObject o = "doctor".equals(objType) && doctors.containsKey(f.objId) ? card(doctors.get(f.objId)) : new JsonObject();
                o.addProperty("objId", f.objId);
                o.addProperty("objType", f.objType);
                o.addProperty("createTime", f.createTime);
                all.add(o);
            }
            return page(all, r);
        });

        s.route("order/createConsulaOrder", r -> {
            User u = user(r);
            Doctor d = doctor(r.getInt("doctorId", 0));
            double price = price(r);
            if (u.vipFlag == 1 || unusedPaidOrder(u.userId, d.doctorId) != null) return fail(1005, "already paid");
            for (Order o : st.orders.values()) {
                if (o.userId == u.userId && "consula".equals(o.kind) && o.doctorId == d.doctorId && o.status == 0) {
                    return fail(1004, "an unpaid consultation order exists", "orderNo", o.id);
                }
            }
            Order o = st.newOrder(u.userId, "consula");
            o.doctorId = d.doctorId;
            o.totalPrice = price;
            return ok(null, "orderNo", o.id);
        });
        s.route("order/createVipOrder", r -> {
            User u = user(r);
            double price = price(r);
            if (u.vipFlag == 1) return fail(1005, "already VIP");
            for (Order o : st.orders.values()) {
                if (o.userId == u.userId && "vip".equals(o.kind) && o.status == 0) {
                    return fail(1004, "an unpaid VIP order exists", "orderNo", o.id);
                }
            }
            Order o = st.newOrder(u.userId, "vip");
            o.totalPrice = price;
            return ok(null, "orderNo", o.id);
        });

        s.route("pay/aliPay", r -> {
            Order o = unpaid(r.need("orderNo"));
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", o.id);
            biz.addProperty("total_amount", String.format(java.util.Locale.ROOT, "%.2f", o.totalPrice));
            biz.addProperty("subject", subject(o));
            biz.addProperty("product_code", "QUICK_MSECURITY_PAY");
            // The order string carries sign_type=RSA2 and a fixed app_id but no sign parameter,
            // whereas a real server signs it with the merchant's private key and Alipay refuses an
            // order string without a valid signature.
            String info = "app_id=2016000000000000&biz_content=" + enc(biz.toString()) + "&charset=utf-8"
                    + "&method=alipay.trade.app.pay&sign_type=RSA2&timestamp=" + enc(Store.now()) + "&version=1.0";
            return ok(info);
        });
        s.route("pay/weichatPay", r -> {
            Order o = unpaid(r.need("orderNo"));
            Map<String, Object> data = new LinkedHashMap<String, Object>();
            data.put("appid", WX_APP_ID);
            data.put("noncestr", String.format("%032x", new java.math.BigInteger(128, random)));
            data.put("package", "Sign=WXPay");
            data.put("partnerid", WX_PARTNER_ID);
            // The prepayid is made up here from the order id and a random six-digit number,
            // whereas a real server gets it from WeChat Pay's unified order call; the appid,
            // partnerid and signing key are fixed stub values.
            data.put("prepayid", "wx" + o.id + String.format("%06d", random.nextInt(1000000)));
            data.put("timestamp", System.currentTimeMillis() / 1000);
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, Object> e : data.entrySet()) sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            data.put("sign", UserModule.md5(sb + "key=" + WX_KEY).toUpperCase());
            return ok(data);
        });

        s.route("consula/createCons", r -> {
            User u = user(r);
            Doctor d = doctor(r.getInt("doctorId", 0));
            Consultation c = new Consultation();
            c.name = r.need("name");
            c.gender = r.getInt("gender", 0);
            c.age = r.need("age");
            c.context = r.need("context");
            c.files = r.get("files") != null ? r.get("files") : "";
            if (u.vipFlag != 1) {
                Order paid = unusedPaidOrder(u.userId, d.doctorId);
                if (paid == null) return fail(1001, "no paid consultation order for this doctor");
                c.orderNo = paid.id;
            }
            c.id = st.nextId("consultation");
            c.userId = u.userId;
            c.doctorId = d.doctorId;
            consultations().add(0, c);
            return ok(null, "id", c.id);
        });
        s.route("consula/getConsList", r -> {
            User u = user(r);
            List<JsonObject> all = new ArrayList<JsonObject>();
            for (Consultation c : consultations()) {
                if (c.userId != u.userId) continue;
                JsonObject o = new JsonObject();
                o.addProperty("id", c.id);
                o.addProperty("replyUserId", c.doctorId);
                o.addProperty("name", c.name);
                o.addProperty("context", c.context);
                o.addProperty("createTime", c.createTime);
                all.add(o);
            }
            return page(all, r);
        });
        s.route("consula/getDetail", r -> {
            User u = user(r);
            int id = r.getInt("id", 0);
            for (Consultation c : consultations()) {
                if (c.id != id || c.userId != u.userId) continue;
                JsonObject o = new JsonObject();
                if (!c.files.isEmpty()) o.addProperty("files", c.files);
                JsonArray context = new JsonArray();
                context.add(text(c.context, ""));
                if (c.reply != null) context.add(text(c.reply, c.recipe));
                o.add("context", context);
                return ok(o);
            }
            return fail(1001, "no such consultation");
        });
    }

    // ---- Java API for tests and runs (back office) ----

    /** The doctor's reply to a consultation, with a recipe (处方). */
    public void reply(int consultationId, String reply, String recipe) {
        synchronized (st) {
            for (Consultation c : consultations()) {
                if (c.id == consultationId) {
                    c.reply = reply;
                    c.recipe = recipe;
                    return;
                }
            }
            throw new IllegalStateException("no consultation " + consultationId);
        }
    }

    /** The user's consultations, newest first. */
    public List<Consultation> consultationsOf(int userId) {
        synchronized (st) {
            List<Consultation> out = new ArrayList<Consultation>();
            for (Consultation c : consultations()) if (c.userId == userId) out.add(c);
            return out;
        }
    }

    /** How many doctors the user follows. */
    public int followCount(int userId) {
        synchronized (st) {
            int n = 0;
            for (Follow f : follows()) if (f.userId == userId && "doctor".equals(f.objType)) n++;
            return n;
        }
    }

    // ---- helpers ----

    private List<Follow> follows() { return st.table("follow"); }

    private Follow follow(int userId, int objId, String objType) {
        for (Follow f : follows()) if (f.userId == userId && f.objId == objId && objType.equals(f.objType)) return f;
        return null;
    }

    private List<Consultation> consultations() { return st.table("consultation"); }

    /** List and detail fields of a doctor; count = seeded count + consultations made here. */
    private JsonObject card(Doctor d) {
        int count = d.count;
        for (Consultation c : consultations()) if (c.doctorId == d.doctorId) count++;
        JsonObject o = new JsonObject();
        o.addProperty("name", d.name);
        o.addProperty("position", d.position);
        o.addProperty("hospital", d.hospital);
        o.addProperty("headPortrait", d.headPortrait);
        o.addProperty("fee", d.fee);
        o.addProperty("count", count);
        return o;
    }

    private static JsonObject text(String context, String recipe) {
        JsonObject o = new JsonObject();
        o.addProperty("context", context);
        o.addProperty("recipe", recipe);
        return o;
    }

    /** A paid consultation order of this user for this doctor that no consultation has used. */
    private Order unusedPaidOrder(int userId, int doctorId) {
        outer:
        for (Order o : st.orders.values()) {
            if (o.userId != userId || !"consula".equals(o.kind) || o.doctorId != doctorId || o.status == 0) continue;
            for (Consultation c : consultations()) if (o.id.equals(c.orderNo)) continue outer;
            return o;
        }
        return null;
    }

    private Order unpaid(String orderNo) {
        Order o = st.orders.get(orderNo);
        if (o == null || o.status != 0) throw new Fail(1001, "no unpaid order " + orderNo);
        return o;
    }

    private String subject(Order o) {
        if ("vip".equals(o.kind)) return "VIP会员一年";
        if ("consula".equals(o.kind)) return "问诊：" + (doctors.containsKey(o.doctorId) ? doctors.get(o.doctorId).name : "");
        return "商品订单" + o.id;
    }

    private static double price(Req r) {
        r.need("price");
        return r.getDouble("price", 0);
    }

    private User user(Req r) {
        User u = st.userById(r.getInt("userId", 0));
        if (u == null) throw new Fail(1001, "no such user");
        return u;
    }

    private Doctor doctor(int doctorId) {
        Doctor d = doctors.get(doctorId);
        if (d == null) throw new Fail(1001, "no such doctor");
        return d;
    }

    private static String enc(String v) {
        try {
            return URLEncoder.encode(v, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
