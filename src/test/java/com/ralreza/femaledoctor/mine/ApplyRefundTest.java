/*
 * Checks refund applications for product orders. The harness builds orders in the wanted state.
 * The refund screen is reached either from the paid tab of the order list or started directly with
 * the order bean the list API returns. A paid order needs only a reason, while a received order
 * also needs a courier number. A successful application moves the order to status 5, stores the
 * text on the server's order and posts an ApplyRefundSuccessEvent. An order shipped after the
 * screen opened is refused and keeps its shipped status.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.event.ApplyRefundSuccessEvent;
import com.ralreza.femaledoctor.view.activity.ApplyRefundActivity;
import com.ralreza.femaledoctor.view.activity.MyorderActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import de.greenrobot.event.EventBus;
import stubserver.Store;

/** J42: apply for a refund (order/applyRefund). */
public class ApplyRefundTest extends MineHarness {

    /**
     * The type of the last ApplyRefundSuccessEvent received. Only the paid-order test registers
     * for it, so it stays 0 elsewhere.
     */
    private int refundEvent;

    /**
     * greenrobot EventBus finds subscribers by the onEvent method name, so this public method gets
     * the event once register(this) has run.
     */
    public void onEvent(ApplyRefundSuccessEvent e) { refundEvent = e.getType(); }

    private ApplyRefundActivity open(int userId, String orderNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyRefundActivity.class);
        // The screen takes the order as the list API serializes it, so listed looks it up by
        // number.
        i.putExtra("order", listed(userId, orderNo));
        return start(ApplyRefundActivity.class, i);
    }

    @Test
    public void refundOfAPaidOrderNeedsAReason() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 2);
        EventBus.getDefault().register(this);
        MyorderActivity orders = fromMine(R.id.orderManagement, MyorderActivity.class);
        // Tab 2 is the tab for status 2 orders; the tabs are all, then statuses 0, 2, 3 and so on.
        click(orders, 2);
        click(row(orderList(orders, 2), 0).findViewById(R.id.refund_text));
        ApplyRefundActivity a = next(orders, ApplyRefundActivity.class);
        assertEquals(o.id, text(a, R.id.orderNo_text));
        // A paid order that has not shipped has no courier field.
        assertEquals(View.GONE, a.findViewById(R.id.courier_latout).getVisibility());

        click(a, R.id.commit_btn);
        waitToast("您输入的退款理由为空，请重新输入！");
        // With an empty reason, the order's status stays at 2.
        assertEquals(2, status(o.id));

        type(a, R.id.reason_et, "尺码不对");
        click(a, R.id.commit_btn);
        waitToast("申请退款成功！");
        assertTrue(a.isFinishing());
        assertEquals(2, refundEvent);
        assertEquals(5, status(o.id));
        assertEquals("尺码不对", o.refundReason);
    }

    @Test
    public void receivedGoodsGoBackWithACourierNumber() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 4);
        ApplyRefundActivity a = open(userId, o.id);
        assertEquals(View.VISIBLE, a.findViewById(R.id.courier_latout).getVisibility());
        type(a, R.id.reason_et, "质量问题");
        click(a, R.id.commit_btn);
        waitToast("您输入的快递单号为空，请重新输入！");

        type(a, R.id.courierNumber_et, "SF1234567890");
        click(a, R.id.commit_btn);
        waitToast("申请退款成功！");
        assertEquals(5, status(o.id));
        assertEquals("SF1234567890", o.refundPostCode);
    }

    @Test
    public void anOrderShippedMeanwhileIsRefused() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 2);
        ApplyRefundActivity a = open(userId, o.id);
        // Shipping after the screen opened leaves the screen's bean at status 2, while the
        // server's order is at 3.
        server.mine().ship(o.id);
        type(a, R.id.reason_et, "不想要了");
        click(a, R.id.commit_btn);
        waitToast("申请退款失败！");
        assertEquals(3, status(o.id));
    }
}
