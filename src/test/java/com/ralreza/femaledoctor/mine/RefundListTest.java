/*
 * Checks the refund list opened from Mine. Among orders in several statuses, only the two refunded
 * ones are listed. Deleting a row after the confirm dialog removes that order from the stub store,
 * and tapping the remaining row opens its detail.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.activity.RefundActivity;

import org.junit.Test;

import stubserver.Store;

/** J43: refund list (order/getlist status 6) and deleting a refunded order. */
public class RefundListTest extends MineHarness {

    @Test
    public void refundedOrdersAreListedAndCanBeDeleted() {
        int userId = loginAs(newPhone());
        // Orders in statuses 2, 5 and 8 are decoys that must not appear in the list.
        for (int status : new int[] {2, 5, 8}) order(userId, status);
        Store.Order first = order(userId, 6), second = order(userId, 6);
        RefundActivity a = fromMine(R.id.refundsManagement, RefundActivity.class);
        RecyclerView rv = (RecyclerView) a.findViewById(R.id.recyclerView);
        // Waiting for exactly 2 rows also waits out the list's load.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("退款金额：￥28.0", ((TextView) row(rv, 0).findViewById(R.id.total_price)).getText().toString());

        // Row 0 holds the later-created order, so deleting it removes second and leaves first as
        // the only row.
        click(row(rv, 0).findViewById(R.id.cancel_text));
        confirm();
        waitUntil(() -> rv.getAdapter().getItemCount() == 1);
        synchronized (server.store()) { assertFalse(server.store().orders.containsKey(second.id)); }

        click(row(rv, 0));
        MyorderDetailActivity d = next(a, MyorderDetailActivity.class);
        assertEquals("退款完成", text(d, R.id.title));
        assertEquals(first.id, text(d, R.id.orderNo_text));
    }
}
