/*
 * Tests of buying one product at once and of the coupon list, run through the screens of a freshly
 * signed-in user from ShopHarness and checked against the stub server's store. Each test starts
 * screens, waits for lists to fill, taps rows, compares shown text, and then reads orders and
 * coupons back from the server. The coupon picker is started for a result by the order screen, so
 * its result must be handed back with answer before the order's discount and total change.
 */
package com.ralreza.femaledoctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.MyDiscountCouponActivity;
import com.ralreza.femaledoctor.view.activity.OrderActivity;
import com.ralreza.femaledoctor.view.activity.OrderPayActivity;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubserver.Store;

/** Buying one product now, and coupons. */
public class OrderTest extends ShopHarness {

    /**
     * Blocks until the list holds exactly the given number of rows, so callers can tap rows
     * without racing the asynchronous load.
     */
    private MyDiscountCouponActivity coupons(Intent intent, int rows) {
        MyDiscountCouponActivity c = start(MyDiscountCouponActivity.class, intent);
        waitUntil(() -> rows(c, R.id.recyclerView) == rows);
        return c;
    }

    /**
     * J33: buy now with a coupon taken off the subtotal. The coupon's threshold is met by the
     * subtotal (99.5 × 2), not by the unit price; the coupon is used up by the order.
     */
    @Test
    public void buyNowWithCoupon() {
        // The address must exist before the order screen opens, because that screen fills in the
        // recipient on load; the last argument 1 makes it the default.
        addAddress("王五", "13800000003", "广州市", "3号", 1);
        ProductDetailActivity detail = detailFromShop(1);
        // Colour position 0, size position 1 and quantity 2, so the add button is pressed once; 2
        // × 99.5 gives the 199.0 total checked below.
        choose(detail, 0, 1, 2);
        click(detail, R.id.buy_btn);
        OrderActivity order = next(detail, OrderActivity.class);
        waitUntil(() -> text(order, R.id.name_text).equals("王五"));
        assertEquals("合计：￥199.0", text(order, R.id.total_price_text));

        click(order, R.id.coupon_layout);
        // A one-slot array lets forResult hand back the request intent, which answer needs in
        // order to deliver the picker's result.
        Intent[] request = new Intent[1];
        MyDiscountCouponActivity coupons = forResult(order, MyDiscountCouponActivity.class, request);
        waitUntil(() -> rows(coupons, R.id.recyclerView) == 3);
        // The first row takes 10 off, so 199.0 − 10.0 gives the 189.0 total below.
        click(row(coupons, R.id.recyclerView, 0));
        // Until the result is delivered, the order screen knows nothing of the chosen coupon and
        // its discount line stays unchanged.
        answer(order, request[0], coupons);
        assertEquals("-￥10.0", text(order, R.id.youhui_price));
        assertEquals("合计：￥189.0", text(order, R.id.total_price_text));

        click(order, R.id.pay_btn);
        // Paying first creates the order on the server, then starts the pay screen with that
        // order's id in the orderNo extra.
        Intent payment = started(order);
        assertEquals(OrderPayActivity.class.getName(), payment.getComponent().getClassName());
        Store.Order o = orders().get(0);
        assertEquals(o.id, payment.getStringExtra("orderNo"));
        assertEquals(189.0, o.totalPrice, 0.001);
        assertEquals("白色", o.productsDeta.get(0).color);
        assertEquals("75B", o.productsDeta.get(0).size);
        // A useFlag of 1 on the user's first ticket shows that this order spent the coupon.
        assertEquals(1, shop.ticketsOf(userId).get(0).useFlag);
    }

    /** J34: my coupons (Mine → coupons). */
    @Test
    public void myCoupons() {
        MyDiscountCouponActivity c = fromMine(R.id.mycouponManagement, MyDiscountCouponActivity.class);
        waitUntil(() -> rows(c, R.id.recyclerView) == 3);
        assertEquals("满100.0可用", ((android.widget.TextView) row(c, R.id.recyclerView, 0).findViewById(R.id.limit_text)).getText().toString());
        click(row(c, R.id.recyclerView, 1));
        assertTrue(!c.isFinishing());
    }

    /** Choosing a coupon for an order: an expired one and one over the threshold are refused; a used one is not offered. */
    @Test
    public void couponExpiredThresholdUsed() {
        // orderEnter puts the list in picking mode, and price 256 is the amount thresholds are
        // checked against: a 1000 threshold fails, while the 50 one shown later passes.
        Intent enter = new Intent(RuntimeEnvironment.getApplication(), MyDiscountCouponActivity.class)
                .putExtra("orderEnter", true).putExtra("price", 256f);
        MyDiscountCouponActivity c = coupons(enter, 3);
        click(row(c, R.id.recyclerView, 1));
        toast("已过期不能被使用");
        click(row(c, R.id.recyclerView, 2));
        toast("价格满1000.0才能使用");
        assertTrue(!c.isFinishing());

        // The id of the user's first ticket, passed as the coupon of an order made straight
        // through the API.
        int first = shop.ticketsOf(userId).get(0).id;
        ApiUtils.createOrderApi().createOrder("" + userId, "1", "246", "2", "13800000003", "王五", "75B", "广州市", "黑色", "0", "0", "", first).blockingFirst();
        // The same picking intent now lists 2 coupons, because the spent one is no longer offered.
        MyDiscountCouponActivity again = coupons(enter, 2);
        assertEquals("满50.0可用", ((android.widget.TextView) row(again, R.id.recyclerView, 0).findViewById(R.id.limit_text)).getText().toString());
    }
}
