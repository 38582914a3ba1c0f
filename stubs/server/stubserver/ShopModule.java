// Stand-in for the app's backend server, not the real server: Shop, cart, addresses, product orders, prizes and coupons.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.StubServer.GSON;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import stubserver.StubServer.Fail;
import stubserver.Store.Item;
import stubserver.Store.Order;
import stubserver.Store.User;

/**
 * products/*, shoppingCar/*, user/getAddList and user/address*, order/create, order/updateStatus,
 * prize/* (the dig game, prize records and coupons) and device/deviceOperaLog. The catalogue comes
 * from seed/shop.json; every user holds the seed's coupons from the first time they are looked at.
 */
public class ShopModule {
    public static class Product {
        public int id, typeId;
        public String productsName, titlePic, buyNum, size, color, productDescription;
        public double price;
    }

    public static class CartRow {
        public int id, userId, productId, count;
        public String size, color;
    }

    public static class Address {
        public int id, userId, defaultFlag;
        public String name, tel, address, detailAddress;
    }

    /** A dig: successFlag 1 won, 0 lost; a won prize is redeemed once by its free order. */
    public static class Prize {
        public int userId, productId, successFlag;
        public boolean redeemed;
    }

    /** A coupon: useAmount off an order of at least limitAmount, until overdueTime; useFlag 1 used. */
    public static class Ticket {
        public int id, userId, useFlag;
        public double useAmount, limitAmount;
        public String overdueTime;
    }

    public static class DeviceLog {
        public int userId, massage, td, macc, minute;
        public String createTime = Store.now();
    }

    private Store st;
    private JsonObject seed;
    private final Map<Integer, Product> products = new LinkedHashMap<Integer, Product>();
    private final List<Integer> prizeProducts = new ArrayList<Integer>();
    private double probability;

    public void register(StubServer s) {
        st = s.store();
        seed = Seed.load("shop");
        for (JsonElement e : seed.getAsJsonArray("products")) {
            Product p = GSON.fromJson(e, Product.class);
            products.put(p.id, p);
        }
        for (JsonElement e : seed.getAsJsonArray("prizeProducts")) prizeProducts.add(e.getAsInt());
        probability = seed.get("probablity").getAsDouble();

        s.route("products/getlist", r -> {
            int typeId = r.getInt("typeId", -1);
            List<Product> out = new ArrayList<Product>();
            for (Product p : products.values()) if (typeId == -1 || p.typeId == typeId) out.add(p);
            return page(out, r);
        });
        s.route("products/getDetail", r -> ok(product(r.getInt("id", 0))));
        s.route("products/getBannerInfo", r -> ok(seed.get("banners")));
        s.route("products/getProductType", r -> ok(seed.get("types")));

        s.route("shoppingCar/add", r -> {
            User u = user(r);
            Product p = product(r.getInt("productId", 0));
            int count = r.getInt("count", 0);
            if (count < 1) return fail(1003, "count must be at least 1");
            String size = r.get("size") == null ? "" : r.get("size"), color = r.get("color") == null ? "" : r.get("color");
            for (CartRow c : cart(u.userId)) {
                if (c.productId == p.id && c.size.equals(size) && c.color.equals(color)) {
                    c.count += count;
                    return ok(null);
                }
            }
            CartRow c = new CartRow();
            c.id = st.nextId("cart");
            c.userId = u.userId;
            c.productId = p.id;
            c.count = count;
            c.size = size;
            c.color = color;
            st.<CartRow>table("shop.cart").add(c);
            return ok(null);
        });
        s.route("shoppingCar/getlist", r -> {
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (CartRow c : cart(user(r).userId)) {
                Product p = products.get(c.productId);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", c.id);
                m.put("productId", p.id);
                m.put("productName", p.productsName);
                m.put("titlePic", p.titlePic);
                m.put("price", p.price);
                m.put("count", c.count);
                m.put("size", c.size);
                m.put("color", c.color);
                out.add(m);
            }
            return page(out, r);
        });
        s.route("shoppingCar/update", r -> {
            CartRow c = cartRow(user(r), r.getInt("id", 0));
            int count = r.getInt("count", 0);
            if (count < 1) return fail(1003, "count must be at least 1");
            c.count = count;
            return ok(null);
        });
        s.route("shoppingCar/delete", r -> {
            User u = user(r);
            List<CartRow> rows = new ArrayList<CartRow>();
            for (String id : r.need("id").split(",")) rows.add(cartRow(u, number(id)));
            st.table("shop.cart").removeAll(rows);
            return ok(null);
        });

        s.route("user/getAddList", r -> page(addresses(user(r).userId), r));
        s.route("user/addressAdd", r -> {
            User u = user(r);
            Address a = new Address();
            a.id = st.nextId("address");
            a.userId = u.userId;
            fill(a, r);
            st.<Address>table("shop.address").add(a);
            return ok(null);
        });
        s.route("user/addressUpdate", r -> {
            fill(address(r.getInt("id", 0)), r);
            return ok(null);
        });
        s.route("user/addressDel", r -> {
            st.table("shop.address").remove(address(r.getInt("id", 0)));
            return ok(null);
        });

        s.route("order/create", r -> createOrder(r));
        s.route("order/updateStatus", r -> {
            User u = user(r);
            Order o = st.orders.get(r.need("orderNo"));
            if (o == null || o.userId != u.userId) return fail(1001, "no such order");
            String status = r.need("status");
            if ("2".equals(status) && o.status == 0 && o.totalPrice == 0) {
                o.status = 2;
                o.payTime = Store.now();
            } else if ("4".equals(status) && o.status == 3) {
                o.status = 4;
                o.signTime = Store.now();
            } else {
                return fail(1003, "order " + o.id + " cannot go from status " + o.status + " to " + status);
            }
            return ok(null);
        });

        s.route("prize/getPrizeProductsList", r -> {
            User u = user(r);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (int id : prizeProducts) {
                Product p = products.get(id);
                Prize dug = prize(u.userId, id);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("id", p.id);
                m.put("titlePic", p.titlePic);
                m.put("productsName", p.productsName);
                m.put("buyNum", p.buyNum);
                m.put("successFlag", dug == null ? 2 : dug.successFlag);
                out.add(m);
            }
            return page(out, r);
        });
        s.route("prize/getProbability", r -> ok(null, "probablity", probability));
        s.route("prize/savePrizeInfo", r -> {
            User u = user(r);
            int productId = r.getInt("productId", 0), flag = r.getInt("successFlag", -1);
            if (!prizeProducts.contains(productId)) return fail(1001, "not a prize product");
            if (flag != 0 && flag != 1) return fail(1003, "successFlag must be 0 or 1");
            if (prize(u.userId, productId) != null) return fail(1006, "already dug");
            Prize p = new Prize();
            p.userId = u.userId;
            p.productId = productId;
            p.successFlag = flag;
            st.<Prize>table("shop.prize").add(0, p);
            return ok(null);
        });
        s.route("prize/getPrizeInfoList", r -> {
            User u = user(r);
            List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
            for (Prize p : st.<Prize>table("shop.prize")) {
                if (p.userId != u.userId || p.successFlag != 1 || p.redeemed) continue;
                Product product = products.get(p.productId);
                Map<String, Object> m = new LinkedHashMap<String, Object>();
                m.put("productId", product.id);
                m.put("titlePic", product.titlePic);
                m.put("productsName", product.productsName);
                m.put("buyNum", product.buyNum);
                out.add(m);
            }
            return page(out, r);
        });
        s.route("prize/updatePrizeInfo", r -> {
            Prize p = prize(user(r).userId, r.getInt("productId", 0));
            if (p == null || p.successFlag != 1 || p.redeemed) return fail(1001, "no prize to redeem");
            p.redeemed = true;
            return ok(null);
        });
        s.route("prize/getTicketList", r -> page(tickets(user(r).userId), r));

        s.route("device/deviceOperaLog", r -> {
            DeviceLog l = new DeviceLog();
            l.userId = user(r).userId;
            l.massage = r.getInt("massage", 0);
            l.td = r.getInt("td", 0);
            l.macc = r.getInt("macc", 0);
            l.minute = r.getInt("minute", 0);
            st.<DeviceLog>table("shop.deviceLog").add(l);
            return ok(null);
        });
    }

    /**
     * One product (productId, count, size, color) or a cart order (the same as comma-joined lists
     * plus shoppingCarId, whose rows leave the cart). A coupon (ticketId) must be the user's,
     * unused, not expired, and the goods must reach its threshold; it is used up. A free order
     * (orderPrice 0, no coupon) redeems a prize the user won.
     */
    private Object createOrder(Req r) {
        User u = user(r);
        String tel = r.need("tel"), name = r.need("sendToName"), address = r.need("address");
        String[] ids = r.need("productId").split(",", -1), counts = r.need("count").split(",", -1);
        String[] sizes = (r.get("size") == null ? "" : r.get("size")).split(",", -1);
        String[] colors = (r.get("color") == null ? "" : r.get("color")).split(",", -1);
        String carIds = r.get("shoppingCarId") == null ? "" : r.get("shoppingCarId");
        String[] cars = carIds.isEmpty() ? new String[0] : carIds.split(",", -1);
        if (counts.length != ids.length || sizes.length != ids.length || colors.length != ids.length
                || (cars.length != 0 && cars.length != ids.length)) {
            return fail(1003, "productId, count, size, color and shoppingCarId differ in length");
        }
        List<Item> items = new ArrayList<Item>();
        double goods = 0;
        for (int i = 0; i < ids.length; i++) {
            Product p = product(number(ids[i]));
            Item it = new Item();
            it.productsId = p.id;
            it.count = number(counts[i]);
            if (it.count < 1) return fail(1003, "count must be at least 1");
            it.productsName = p.productsName;
            it.titlePic = p.titlePic;
            it.size = sizes[i];
            it.color = colors[i];
            it.productsPrice = p.price;
            items.add(it);
            goods += p.price * it.count;
        }
        List<CartRow> rows = new ArrayList<CartRow>();
        for (String id : cars) rows.add(cartRow(u, number(id)));
        Ticket ticket = null;
        int ticketId = r.getInt("ticketId", 0);
        if (ticketId != 0) {
            for (Ticket t : tickets(u.userId)) if (t.id == ticketId) ticket = t;
            if (ticket == null) return fail(1001, "no such coupon");
            if (ticket.useFlag == 1) return fail(1004, "coupon already used");
            if (ticket.overdueTime.compareTo(Store.now()) < 0) return fail(1004, "coupon expired");
            if (goods < ticket.limitAmount) return fail(1004, "order below the coupon's threshold");
        }
        double total = r.getDouble("orderPrice", goods);
        Prize prize = null;
        if (total == 0 && ticket == null) {
            prize = ids.length == 1 ? prize(u.userId, items.get(0).productsId) : null;
            if (prize == null || prize.successFlag != 1 || prize.redeemed) return fail(1004, "no won prize for a free order");
        }
        Order o = st.newOrder(u.userId, "product");
        o.productsDeta.addAll(items);
        o.totalPrice = total;
        o.postFee = r.getDouble("postFee", 0);
        o.discount = ticket != null ? ticket.useAmount : r.getDouble("discount", 0);
        o.ticketId = ticketId;
        o.sendTel = tel;
        o.sendName = name;
        o.sendAddress = address;
        o.remark = r.get("remark") == null ? "" : r.get("remark");
        o.shoppingCarId = carIds;
        if (ticket != null) ticket.useFlag = 1;
        st.table("shop.cart").removeAll(rows);
        return ok(null, "orderNo", o.id);
    }

    // ---- Java API for tests and runs ----

    /** The chance (percent) prize/getProbability reports, 0 to 100. */
    public void setProbability(double percent) {
        synchronized (st) { probability = percent; }
    }

    /** This user's cart rows (a copy). */
    public List<CartRow> cartOf(int userId) {
        synchronized (st) { return new ArrayList<CartRow>(cart(userId)); }
    }

    /** This user's coupons (a copy). */
    public List<Ticket> ticketsOf(int userId) {
        synchronized (st) { return new ArrayList<Ticket>(tickets(userId)); }
    }

    /** This user's addresses (a copy). */
    public List<Address> addressesOf(int userId) {
        synchronized (st) { return new ArrayList<Address>(addresses(userId)); }
    }

    // ---- helpers ----

    private User user(Req r) {
        User u = st.userById(r.getInt("userId", 0));
        if (u == null) throw new Fail(1001, "no such user");
        return u;
    }

    private Product product(int id) {
        Product p = products.get(id);
        if (p == null) throw new Fail(1001, "no such product");
        return p;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            throw new Fail(1003, "not a number: " + s);
        }
    }

    private List<CartRow> cart(int userId) {
        List<CartRow> out = new ArrayList<CartRow>();
        for (CartRow c : st.<CartRow>table("shop.cart")) if (c.userId == userId) out.add(c);
        return out;
    }

    private CartRow cartRow(User u, int id) {
        for (CartRow c : cart(u.userId)) if (c.id == id) return c;
        throw new Fail(1001, "no such cart row: " + id);
    }

    private List<Address> addresses(int userId) {
        List<Address> out = new ArrayList<Address>();
        for (Address a : st.<Address>table("shop.address")) if (a.userId == userId) out.add(a);
        return out;
    }

    private Address address(int id) {
        for (Address a : st.<Address>table("shop.address")) if (a.id == id) return a;
        throw new Fail(1001, "no such address");
    }

    /** Sets the fields from the request; a default address clears the flag of the user's other addresses. */
    private void fill(Address a, Req r) {
        a.name = r.need("name");
        a.tel = r.need("tel");
        a.address = r.need("address");
        a.detailAddress = r.get("detailAddress");
        a.defaultFlag = r.getInt("defaultFlag", 0) == 1 ? 1 : 0;
        if (a.defaultFlag == 1) for (Address other : addresses(a.userId)) if (other != a) other.defaultFlag = 0;
    }

    private Prize prize(int userId, int productId) {
        for (Prize p : st.<Prize>table("shop.prize")) if (p.userId == userId && p.productId == productId) return p;
        return null;
    }

    /** The user's coupons; the seed's coupons are given on first look. */
    private List<Ticket> tickets(int userId) {
        List<Ticket> out = new ArrayList<Ticket>();
        for (Ticket t : st.<Ticket>table("shop.ticket")) if (t.userId == userId) out.add(t);
        if (out.isEmpty()) {
            for (JsonElement e : seed.getAsJsonArray("tickets")) {
                Ticket t = GSON.fromJson(e, Ticket.class);
                t.id = st.nextId("ticket");
                t.userId = userId;
                st.<Ticket>table("shop.ticket").add(t);
                out.add(t);
            }
        }
        return out;
    }
}
