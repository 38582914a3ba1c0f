/*
 * Checks the order list screen. The harness makes one order per status, and each of the nine tabs
 * must show exactly its status's order, with the first tab showing them all, newest first. Row
 * buttons follow the status: cancel only on unpaid orders, refund on paid and received ones.
 * Refund opens the refund screen with the row's order bean. Cancel, after confirmation, deletes
 * the order on the server and drops it from the list. An order paid after the list loaded is not
 * cancelled.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyOrderAdapter;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.view.activity.ApplyRefundActivity;
import com.ralreza.femaledoctor.view.activity.MyorderActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

/** J39: my orders by status (order/getlist), cancel (order/delete), → refund. */
public class MyOrdersTest extends MineHarness {

    /** Tab i of MyorderActivity and the order status it shows (-1 all). */
    private static final int[] TAB_STATUS = {-1, 0, 2, 3, 4, 5, 6, 7, 8};

    /**
     * Reads the ids from the adapter's own list in display order, so comparing lists also checks
     * the order of the rows.
     */
    static List<String> ids(RecyclerView rv) {
        List<String> out = new ArrayList<String>();
        for (GetOrderListBean.Data d : ((MyOrderAdapter) rv.getAdapter()).getList()) out.add(d.getId());
        return out;
    }

    @Test
    public void tabsShowTheOrdersOfTheirStatus() {
        int userId = loginAs(newPhone());
        List<String> all = new ArrayList<String>();
        String[] byStatus = new String[9];
        // Status 1 is never made, so byStatus stays indexed by status with slot 1 left empty.
        for (int status : new int[] {0, 2, 3, 4, 5, 6, 7, 8}) {
            byStatus[status] = order(userId, status).id;
            // Each id goes to the front because the list shows newest first. After the loop, all
            // runs from the status 8 order down to the status 0 one.
            all.add(0, byStatus[status]);
        }
        MyorderActivity a = fromMine(R.id.orderManagement, MyorderActivity.class);
        for (int tab = 0; tab < TAB_STATUS.length; tab++) {
            RecyclerView rv = orderList(a, tab);
            List<String> expected = new ArrayList<String>();
            if (TAB_STATUS[tab] == -1) expected.addAll(all); else expected.add(byStatus[TAB_STATUS[tab]]);
            // Polls until the tab's adapter holds exactly the expected ids, in order.
            waitUntil(() -> ids(rv).equals(expected));
        }
        click(a, 5);
        // Tapping tab 5 must move the pager to page 5.
        assertEquals(5, ((android.support.v4.view.ViewPager) a.findViewById(R.id.viewPager)).getCurrentItem());
    }

    @Test
    public void rowActionsFollowTheStatus() {
        int userId = loginAs(newPhone());
        Store.Order unpaid = order(userId, 0), paid = order(userId, 2);
        order(userId, 3);
        order(userId, 4);
        MyorderActivity a = start(MyorderActivity.class);
        RecyclerView rv = orderList(a, 0);
        // All four orders, at statuses 0, 2, 3 and 4, appear on tab 0.
        waitUntil(() -> ids(rv).size() == 4);
        for (int i = 0; i < 4; i++) {
            View r = row(rv, i);
            int status = ((MyOrderAdapter) rv.getAdapter()).getList().get(i).getStatus();
            assertEquals("status " + status, status == 0 ? View.VISIBLE : View.GONE, r.findViewById(R.id.cancel_text).getVisibility());
            // Only statuses 2 and 4 offer a refund; statuses 0 and 3 do not.
            assertEquals("status " + status, status == 2 || status == 4 ? View.VISIBLE : View.GONE, r.findViewById(R.id.refund_text).getVisibility());
        }

        // refund of the paid order (row 2: newest first)
        click(row(rv, 2).findViewById(R.id.refund_text));
        Intent refund = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyRefundActivity.class.getName(), refund.getComponent().getClassName());
        // The refund intent carries the row's serialized bean, so its id is the paid order's.
        assertEquals(paid.id, ((GetOrderListBean.Data) refund.getSerializableExtra("order")).getId());

        // cancel the unpaid order (last row)
        click(row(rv, 3).findViewById(R.id.cancel_text));
        confirm();
        // After the delete, the list reloads with three rows.
        waitUntil(() -> ids(rv).size() == 3);
        assertFalse(ids(rv).contains(unpaid.id));
        synchronized (server.store()) { assertFalse(server.store().orders.containsKey(unpaid.id)); }
    }

    @Test
    public void anOrderPaidMeanwhileIsNotCancelled() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 0);
        MyorderActivity a = start(MyorderActivity.class);
        RecyclerView rv = orderList(a, 1);
        View r = row(rv, 0);
        // The order is paid on the server after its row was drawn, so the row still shows a cancel
        // button.
        server.store().markPaid(o.id);
        click(r.findViewById(R.id.cancel_text));
        confirm();
        idleFor(500);
        // The cancel is refused, so the list keeps its one row and the order stays paid at status
        // 2.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals(2, status(o.id));
    }
}
