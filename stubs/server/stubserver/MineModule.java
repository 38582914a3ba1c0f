// Stand-in for the app's backend server, not the real server: The Mine tab: order lists, refunds, order reviews, wallet and counters.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;
import static stubserver.StubServer.page;
import stubserver.StubServer.Fail;
import stubserver.Store.Item;
import stubserver.Store.Order;

/**
 * The Mine tab: order/getlist, order/delete, order/applyRefund, comment/commentOrder, wallet/*,
 * follow/getFollowCount and consula/getCount. Order statuses are the app's (see Store.Order); the
 * lists hold product orders only. Shipping, a refund's decision and wallet income are back-office
 * steps (Java API below).
 */
public class MineModule {
    /** A user's promotion wallet; a user has none until the first income. */
    public static class Wallet {
        public int walletId, userId;
        public double balance;
    }

    /** Money into a wallet (wallet/getCashList). */
    public static class Cash {
        public int id, walletId;
        public double amount;
        public String remark = "", createTime = Store.now();
    }

    /** A withdrawal (wallet/getUserBalanceList); amount as sent, i.e. negative. */
    public static class Withdrawal {
        public int id, walletId;
        public double amount;
        public String bankCardNo, bankCardName, bankCardUser, createTime = Store.now();
    }

    private Store st;

    public void register(StubServer s) {
        st = s.store();

        s.route("order/getlist", r -> {
            int userId = r.getInt("userId", 0), status = r.getInt("status", -1);
            List<Order> list = new ArrayList<Order>();
            for (Order o : st.orders.values())
                if (o.userId == userId && "product".equals(o.kind) && (status == -1 || o.status == status)) list.add(0, o);
            return page(list, r);
        });
        s.route("order/delete", r -> {
            Order o = own(r, "id");
            if (o.status >= 2 && o.status <= 5) throw new Fail(1003, "order in progress");
            st.orders.remove(o.id);
            return ok(null);
        });
        s.route("order/applyRefund", r -> {
            Order o = own(r, "orderNo");
            String reason = r.need("refundReason");
            if (o.status != 2 && o.status != 4) throw new Fail(1003, "no refund in status " + o.status);
            // goods already received go back by courier
            String postCode = o.status == 4 ? r.need("refundPostCode") : (r.get("refundPostCode") == null ? "" : r.get("refundPostCode"));
            o.status = 5;
            o.refundReason = reason;
            o.refundPostCode = postCode;
            return ok(null);
        });
        s.route("comment/commentOrder", r -> {
            Order o = own(r, "orderId");
            if (o.status != 4) throw new Fail(1003, "order not received");
            if (r.json() == null || !r.json().has("orderCommentList") || !r.json().get("orderCommentList").isJsonArray())
                throw new Fail(1003, "missing orderCommentList");
            Set<Integer> products = new HashSet<Integer>(), commented = new HashSet<Integer>();
            for (Item i : o.productsDeta) products.add(i.productsId);
            List<JsonObject> reviews = new ArrayList<JsonObject>();
            for (JsonElement e : r.json().getAsJsonArray("orderCommentList")) {
                JsonObject c = e.getAsJsonObject();
                int objId = c.has("objId") ? c.get("objId").getAsInt() : 0;
                String comment = c.has("comment") ? c.get("comment").getAsString().trim() : "";
                if (!products.contains(objId) || !commented.add(objId) || comment.isEmpty())
                    throw new Fail(1003, "one non-empty comment per product of the order");
                reviews.add(c);
            }
            if (!commented.equals(products)) throw new Fail(1003, "a product has no comment");
            // the reviews show among the product's comments (comment/getCommentList objType "product")
            for (JsonObject c : reviews)
                s.circles().addComment(o.userId, c.get("objId").getAsInt(), "product", c.get("comment").getAsString().trim(),
                        c.has("purl") ? c.get("purl").getAsString() : "");
            o.status = 7;
            return ok(null);
        });

        s.route("follow/getFollowCount", r -> {
            int userId = r.getInt("userId", 0);
            return ok(null, "count", "doctor".equals(r.need("objType")) ? s.doctors().followCount(userId) : 0);
        });
        s.route("consula/getCount", r -> ok(null, "count", s.doctors().consultationsOf(r.getInt("userId", 0)).size()));

        s.route("wallet/getBalance", r -> {
            Wallet w = walletOf(r.getInt("userId", 0));
            return ok(null, "walletId", w == null ? 0 : w.walletId, "balance", w == null ? 0 : w.balance);
        });
        s.route("wallet/getCashList", r -> {
            int walletId = r.getInt("walletId", 0);
            List<Cash> list = new ArrayList<Cash>();
            for (Cash c : st.<Cash>table("walletCash")) if (c.walletId == walletId) list.add(0, c);
            return page(list, r, "count", list.size());
        });
        s.route("wallet/getUserBalanceList", r -> {
            int walletId = r.getInt("walletId", 0);
            List<Withdrawal> list = new ArrayList<Withdrawal>();
            for (Withdrawal w : st.<Withdrawal>table("walletWithdrawal")) if (w.walletId == walletId) list.add(0, w);
            return page(list, r, "count", list.size());
        });
        s.route("wallet/cashing", r -> {
            Wallet w = null;
            for (Wallet x : st.<Wallet>table("wallet")) if (x.walletId == r.getInt("walletId", 0)) w = x;
            if (w == null) throw new Fail(1001, "no such wallet");
            Withdrawal out = new Withdrawal();
            out.bankCardNo = r.need("bankCardNo");
            out.bankCardName = r.need("bankCardName");
            out.bankCardUser = r.need("bankCardUser");
            // the app sends a withdrawal as a negative amount
            out.amount = r.getDouble("amount", 0);
            if (out.amount >= 0) throw new Fail(1003, "amount must be negative");
            if (-out.amount > w.balance + 1e-9) return fail(1008, "balance too low");
            w.balance += out.amount;
            out.id = st.nextId("walletWithdrawal");
            out.walletId = w.walletId;
            st.<Withdrawal>table("walletWithdrawal").add(out);
            return ok(null);
        });
    }

    private Order own(Req r, String idParam) {
        Order o = st.orders.get(r.need(idParam));
        if (o == null || o.userId != r.getInt("userId", 0)) throw new Fail(1001, "no such order");
        return o;
    }

    private Wallet walletOf(int userId) {
        for (Wallet w : st.<Wallet>table("wallet")) if (w.userId == userId) return w;
        return null;
    }

    // ---- Java API (back office) for tests and runs ----

    /** Ships a paid order: status 2 → 3, send time now. */
    public Order ship(String orderNo) {
        synchronized (st) {
            Order o = st.orders.get(orderNo);
            if (o == null || o.status != 2) throw new IllegalStateException("no paid order " + orderNo);
            o.status = 3;
            o.sendTime = Store.now();
            return o;
        }
    }

    /** Decides an asked refund: status 5 → 6 (refunded) or 8 (refused). */
    public Order decideRefund(String orderNo, boolean refund) {
        synchronized (st) {
            Order o = st.orders.get(orderNo);
            if (o == null || o.status != 5) throw new IllegalStateException("no refund asked for " + orderNo);
            o.status = refund ? 6 : 8;
            return o;
        }
    }

    /** Promotion income into the user's wallet (made on the first income); returns the walletId. */
    public int credit(int userId, double amount, String remark) {
        synchronized (st) {
            Wallet w = walletOf(userId);
            if (w == null) {
                w = new Wallet();
                w.walletId = st.nextId("wallet");
                w.userId = userId;
                st.<Wallet>table("wallet").add(w);
            }
            Cash c = new Cash();
            c.id = st.nextId("walletCash");
            c.walletId = w.walletId;
            c.amount = amount;
            c.remark = remark;
            w.balance += amount;
            st.<Cash>table("walletCash").add(c);
            return w.walletId;
        }
    }
}
