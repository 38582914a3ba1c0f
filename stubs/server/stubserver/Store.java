// Stand-in for the app's backend server, not the real server: the in-memory data all modules share.
package stubserver;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * In-memory tables. Every request handler runs holding this object's lock, so handlers need no
 * locking of their own; Java API methods called from tests wrap their work in synchronized (store).
 */
public class Store {
    /** A user of the app; toJson() is the "data" of UserBean. */
    public static class User {
        public int userId;
        public String tel = "", pwd = "", nickname = "", headPortrait = "", service_tel = "", alias = "";
        public int vipFlag;
        public double vip_price;
        /** third-party login method ("1" WeChat, "2" QQ) → openId */
        public final Map<String, String> openIds = new HashMap<String, String>();
        /** own invite code (0 = none yet) and the inviting user (0 = none) */
        public int inviteCode, inviterId;

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("userId", userId);
            o.addProperty("tel", tel);
            o.addProperty("headPortrait", headPortrait);
            o.addProperty("nickname", nickname);
            o.addProperty("service_tel", service_tel);
            o.addProperty("vipFlag", vipFlag);
            o.addProperty("vip_price", vip_price == Math.rint(vip_price) ? (Number) (long) vip_price : vip_price);
            o.addProperty("alias", alias);
            return o;
        }
    }

    /**
     * An order (product, consultation or VIP year). Serialised as is, it is a GetOrderListBean.Data;
     * id is the order number (CreateOrderBean.orderNo). status: 0 unpaid, 2 paid/to ship, 3 shipped,
     * 4 received/to review, 5 refund asked, 6 refunded, 7 reviewed, 8 refund refused.
     */
    public static class Order {
        public String id, kind;             // kind: "product", "consula", "vip"
        public int userId, status, doctorId, ticketId;
        public double totalPrice, postFee, discount;
        public String createTime = now(), payTime = "", sendTime = "", signTime = "";
        public String sendName = "", sendTel = "", sendAddress = "", remark = "", refundReason = "", refundPostCode = "";
        public String shoppingCarId = "";   // comma-joined cart rows the order was made from
        public final List<Item> productsDeta = new ArrayList<Item>();
    }

    /** A product line of an order (GetOrderListBean.Data.ProductsDetaBean). */
    public static class Item {
        public int productsId, count;
        public String productsName = "", titlePic = "", size = "", color = "";
        public double productsPrice;
        public List<String> imageList = new ArrayList<String>();
    }

    public final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    /** orderNo → order, in creation order */
    public final Map<String, Order> orders = new LinkedHashMap<String, Order>();
    /** uploaded files: name → bytes */
    public final Map<String, byte[]> files = new HashMap<String, byte[]>();
    private final Map<String, Integer> seqs = new HashMap<String, Integer>();
    private final Map<String, List<?>> tables = new HashMap<String, List<?>>();

    /** Next id of a named sequence, from 1. */
    public synchronized int nextId(String seq) {
        Integer n = seqs.get(seq);
        n = n == null ? 1 : n + 1;
        seqs.put(seq, n);
        return n;
    }

    /** A module's own table (made empty on first use), e.g. table("address"). */
    @SuppressWarnings("unchecked")
    public synchronized <T> List<T> table(String name) {
        List<?> t = tables.get(name);
        if (t == null) tables.put(name, t = new ArrayList<T>());
        return (List<T>) t;
    }

    public synchronized User addUser(User u) {
        u.userId = nextId("user");
        u.alias = "u" + u.userId;
        users.put(u.userId, u);
        return u;
    }

    public synchronized User userById(int id) { return users.get(id); }

    /** The user with this phone, or null ("" matches nobody). */
    public synchronized User userByTel(String tel) {
        if (tel == null || tel.isEmpty()) return null;
        for (User u : users.values()) if (tel.equals(u.tel)) return u;
        return null;
    }

    /** A new unpaid order with a fresh order number, already stored. */
    public synchronized Order newOrder(int userId, String kind) {
        Order o = new Order();
        o.id = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + String.format("%04d", nextId("order"));
        o.userId = userId;
        o.kind = kind;
        orders.put(o.id, o);
        return o;
    }

    /** The payment notice (back office, not an app path): unpaid order → paid; a VIP order makes its user VIP. */
    public synchronized Order markPaid(String orderNo) {
        Order o = orders.get(orderNo);
        if (o == null || o.status != 0) throw new IllegalStateException("no unpaid order " + orderNo);
        o.status = 2;
        o.payTime = now();
        if ("vip".equals(o.kind) && users.containsKey(o.userId)) users.get(o.userId).vipFlag = 1;
        return o;
    }

    public static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }
}
