/*
 * Checks the order detail screen for each order status. Orders built by the harness are opened
 * either from the order list or directly, with the list API's bean as the "order" extra. An unpaid
 * order can be paid or cancelled. With the PaidPayTask shadow, a payment finishes the screen and
 * empties the list's unpaid tab. A shipped order can be confirmed as received, and a received one
 * opens review and refund. A table per status fixes the title and the two button labels. Sharing
 * fails with a toast when no WeChat app is present.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.doctors.PaidPayTask;
import com.ralreza.femaledoctor.view.activity.ApplyRefundActivity;
import com.ralreza.femaledoctor.view.activity.MyorderActivity;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.activity.ProductCommentListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;

import stubserver.Store;

/** J40: order detail: pay, cancel, confirm receipt, review and refund entries, share. */
public class OrderDetailTest extends MineHarness {

    /**
     * Starts the detail screen directly with the bean that listed returns, skipping the list
     * screen.
     */
    private MyorderDetailActivity open(int userId, String orderNo) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyorderDetailActivity.class);
        i.putExtra("order", listed(userId, orderNo));
        return start(MyorderDetailActivity.class, i);
    }

    @Test
    public void payOrCancelAnUnpaidOrder() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 0);
        MyorderDetailActivity d = detailFromMine(1);
        assertEquals("待付款", text(d, R.id.title));
        // The subtotal is 12.5 × 2 + 3 × 1 = 28, which matches the totalPrice the harness sets.
        assertEquals("￥28.0", text(d, R.id.xiaoji_price));
        assertEquals("合计：28.0", text(d, R.id.total_price));
        // The Alipay choice is shown selected on an unpaid order.
        assertEquals(View.VISIBLE, d.findViewById(R.id.ailselect_image).getVisibility());
        // the billing stand-in never pays
        click(d, R.id.pay_btn);
        waitToast("支付失败");
        assertEquals(0, status(o.id));

        click(d, R.id.cancel_btn);
        confirm();
        waitToast("取消成功！");
        // The screen sets CANCEL_OK as its result for the activity that opened it.
        assertEquals(MyorderDetailActivity.CANCEL_OK, shadowOf(d).getResultCode());
        assertTrue(d.isFinishing());
        synchronized (server.store()) { assertFalse(server.store().orders.containsKey(o.id)); }
    }

    @Test
    @Config(shadows = PaidPayTask.class)
    public void aPaidOrderMovesToItsTab() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 0);
        MyorderActivity orders = start(MyorderActivity.class);
        click(row(orderList(orders, 1), 0));
        MyorderDetailActivity d = next(orders, MyorderDetailActivity.class);
        click(d, R.id.pay_btn);
        waitToast("支付成功");
        assertTrue(d.isFinishing());
        // the list reloads on the payment (enterType 3)
        waitUntil(() -> orderList(orders, 1).getAdapter().getItemCount() == 0);
        assertEquals(2, status(o.id));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 3);
        MyorderDetailActivity d = detailFromMine(3);
        // ship sets sendTime. The sign-time row stays hidden until the order is received.
        assertEquals(o.sendTime, text(d, R.id.sendTime_text));
        assertEquals(View.GONE, d.findViewById(R.id.signTime_layout).getVisibility());
        assertEquals("确认收货", text(d, R.id.pay_btn));
        click(d, R.id.pay_btn);
        waitToast("已确认收货！");
        assertTrue(d.isFinishing());
        assertEquals(4, status(o.id));
    }

    @Test
    public void buttonsFollowTheStatus() {
        int userId = loginAs(newPhone());
        // The arrays are indexed by status, with slot 1 unused. null means the button is hidden.
        String[] titles = {"待付款", "", "待发货", "待收货", "待评价", "退款中", "退款完成", "已评价", "退款拒绝"};
        String[] pay = {"去支付", "", null, "确认收货", "评价", null, null, null, null};
        String[] cancel = {"取消订单", "", "申请退款", null, "申请退款", null, null, null, null};
        for (int status : new int[] {0, 2, 3, 4, 5, 6, 7, 8}) {
            Store.Order o = order(userId, status);
            MyorderDetailActivity d = open(userId, o.id);
            assertEquals(titles[status], text(d, R.id.title));
            assertEquals("status " + status, pay[status] == null ? View.GONE : View.VISIBLE, d.findViewById(R.id.pay_btn).getVisibility());
            if (pay[status] != null) assertEquals(pay[status], text(d, R.id.pay_btn));
            assertEquals("status " + status, cancel[status] == null ? View.GONE : View.VISIBLE, d.findViewById(R.id.cancel_btn).getVisibility());
            if (cancel[status] != null) assertEquals(cancel[status], text(d, R.id.cancel_btn));
            // The payment-type choice shows only for unpaid orders.
            assertEquals(status == 0 ? View.VISIBLE : View.GONE, d.findViewById(R.id.payType_layout).getVisibility());
        }
    }

    @Test
    public void shareTheOrder() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 7);
        MyorderDetailActivity d = open(userId, o.id);
        click(d, R.id.share_btn);
        // Picks item 0 of the share dialog; the toast below names it WEIXIN.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // no WeChat app here: the share fails
        waitToast("WEIXIN 分享失败啦");
    }

    @Test
    public void aReceivedOrderOpensReviewAndRefund() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 4);
        MyorderDetailActivity d = open(userId, o.id);
        // For a received order, pay_btn opens the product reviews, and cancel_btn opens the refund
        // screen.
        click(d, R.id.pay_btn);
        Intent review = shadowOf(d).getNextStartedActivity();
        assertEquals(ProductCommentListActivity.class.getName(), review.getComponent().getClassName());
        assertEquals(o.id, review.getStringExtra("orderId"));
        // Two products, matching the two items the harness adds to every order.
        assertEquals(2, ((ArrayList<?>) review.getSerializableExtra("productsDatas")).size());
        click(d, R.id.cancel_btn);
        assertEquals(ApplyRefundActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
