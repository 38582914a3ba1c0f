package com.ralreza.femaledoctor.mine;

import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;

import stubserver.Store;

/** Orders in a given state for the Mine tests, made through the stand-in server's back office. */
public abstract class MineHarness extends Harness {

    /** A product order of two products (12.5 × 2 and 3 × 1), brought to the given status. */
    protected Store.Order order(int userId, int status) {
        Store st = server.store();
        Store.Order o;
        synchronized (st) {
            o = st.newOrder(userId, "product");
            o.sendName = "李丽";
            o.sendTel = "13800000000";
            o.sendAddress = "北京市朝阳区一号";
            o.totalPrice = 28;
            o.productsDeta.add(item(9011, "按摩仪", 12.5, 2));
            o.productsDeta.add(item(9012, "内衣", 3, 1));
        }
        if (status == 0) return o;
        st.markPaid(o.id);
        if (status == 2) return o;
        server.mine().ship(o.id);
        synchronized (st) {
            if (status >= 4) { o.status = 4; o.signTime = Store.now(); }
            if (status == 7) o.status = 7;
            else if (status >= 5) { o.status = 5; o.refundReason = "不合适"; }
        }
        if (status == 6 || status == 8) server.mine().decideRefund(o.id, status == 6);
        return o;
    }

    private static Store.Item item(int id, String name, double price, int count) {
        Store.Item i = new Store.Item();
        i.productsId = id;
        i.productsName = name;
        i.productsPrice = price;
        i.count = count;
        return i;
    }

    /** The order as the app's list gives it (the "order" extra of the order screens). */
    protected GetOrderListBean.Data listed(int userId, String orderNo) {
        String body = ApiUtils.getOrderListApi().getOrderList(String.valueOf(userId), "-1", 1, 100).blockingFirst().toString();
        for (GetOrderListBean.Data d : new Gson().fromJson(body, GetOrderListBean.class).getData())
            if (d.getId().equals(orderNo)) return d;
        throw new AssertionError("order not listed: " + orderNo);
    }

    /** The screen a Mine tab entry opens (for now started directly, until the Mine tab joins). */
    protected <T extends android.app.Activity> T fromMine(int entryId, Class<T> cls) {
        return start(cls);
    }

    /** The row view at this adapter position, once laid out. */
    protected static android.view.View row(android.support.v7.widget.RecyclerView rv, int position) {
        waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps 确定 on the confirmation dialog just shown. */
    protected static void confirm() {
        ((android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    protected int status(String orderNo) {
        synchronized (server.store()) { return server.store().orders.get(orderNo).status; }
    }
}
