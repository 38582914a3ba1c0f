package com.ralreza.femaledoctor.mine;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.view.activity.MyorderActivity;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;

import stubserver.Store;

/** The Mine tests' orders in a given state, made through the stand-in
 *  server's back office. */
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

    /** The order list of tab i of MyorderActivity (tabs: all, then statuses 0, 2, 3 … 8). */
    protected static RecyclerView orderList(MyorderActivity a, int tab) {
        Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":" + tab);
        return (RecyclerView) f.getView().findViewById(R.id.recyclerView);
    }

    /** Mine → 我的订单 → the tab → the first order's detail. */
    protected MyorderDetailActivity detailFromMine(int tab) {
        MyorderActivity a = fromMine(R.id.orderManagement, MyorderActivity.class);
        click(a, tab);
        click(row(orderList(a, tab), 0));
        return next(a, MyorderDetailActivity.class);
    }

    /** The row view at this adapter position, once laid out. */
    protected static android.view.View row(RecyclerView rv, int position) {
        waitUntil(() -> rv.getAdapter().getItemCount() > position);
        rv.scrollToPosition(position);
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
