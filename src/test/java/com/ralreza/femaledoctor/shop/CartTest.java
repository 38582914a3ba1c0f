/*
 * Exercises the cart opened from Mine against the stub shop. Items are put in the cart through the
 * store, and the tests drive each row's +, − and delete buttons, the selection boxes and the
 * total. They then check out either one row or the selected rows into an order. After each action
 * the store's cart and orders are compared with what the screens show. The per-item prices follow
 * from the asserted totals: product 1 costs 128.0, product 2 costs 99.5 and product 4 costs 59.5.
 */
package com.ralreza.femaledoctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.MoreCarOrderListPayActivity;
import com.ralreza.femaledoctor.view.activity.MoreShoppingCarPayActivity;
import com.ralreza.femaledoctor.view.activity.MyShoppingCartActivity;
import com.ralreza.femaledoctor.view.activity.OrderPayActivity;
import com.ralreza.femaledoctor.view.activity.ShoppingCarPayActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

/** The cart (Mine → cart) and its checkouts. */
public class CartTest extends ShopHarness {

    /**
     * Opens the cart from Mine and waits for the expected row count.
     */
    private MyShoppingCartActivity cart(int rows) {
        MyShoppingCartActivity cart = fromMine(R.id.shoppingcarManagement, MyShoppingCartActivity.class);
        waitUntil(() -> rows(cart, R.id.recyclerView) == rows);
        return cart;
    }

    /**
     * Finds a view by id inside the given cart row.
     */
    private static View button(MyShoppingCartActivity cart, int row, int id) {
        return row(cart, R.id.recyclerView, row).findViewById(id);
    }

    /** J30: + and − change the count of the tapped row; − at 1 asks, then deletes the row. */
    @Test
    public void plusMinusAndDelete() {
        addToCart(1, 1, "75B", "黑色");
        addToCart(4, 3, "L", "混色");
        MyShoppingCartActivity cart = cart(2);
        // + changes only the tapped row: row 0 goes from 1 to 2 while row 1 stays at 3.
        click(button(cart, 0, R.id.add_btn));
        toast("修改成功");
        assertEquals(2, shop.cartOf(userId).get(0).count);
        assertEquals(3, shop.cartOf(userId).get(1).count);
        waitUntil(() -> ((android.widget.TextView) button(cart, 0, R.id.number_text)).getText().toString().equals("2"));
        // − on row 1 lowers its count from 3 to 2.
        click(button(cart, 1, R.id.subtract_btn));
        toast("修改成功");
        assertEquals(2, shop.cartOf(userId).get(1).count);

        addToCart(5, 1, "M", "白色");
        // The cart is closed and reopened so a fresh screen loads all three items.
        cart.finish();
        MyShoppingCartActivity again = cart(3);
        // − on a row at count 1 does not lower it. It shows a dialog, and the store count stays 1
        // until the positive button deletes the row.
        click(button(again, 2, R.id.subtract_btn));
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, shop.cartOf(userId).get(2).count);
        click(ask.getButton(DialogInterface.BUTTON_POSITIVE));
        toast("删除成功");
        assertEquals(2, shop.cartOf(userId).size());
        assertEquals(2, rows(again, R.id.recyclerView));
    }

    /** A selected row can be neither changed (+ or −) nor deleted. */
    @Test
    public void selectedRowIsLocked() {
        addToCart(1, 1, "75B", "黑色");
        MyShoppingCartActivity cart = cart(1);
        // Ticking the box selects the row. While it is selected, +, − and delete each give the
        // same refusal, and unticking it lets the delete through.
        click(button(cart, 0, R.id.checkbox));
        click(button(cart, 0, R.id.add_btn));
        toast("该商品已经被选择不能修改");
        click(button(cart, 0, R.id.subtract_btn));
        toast("该商品已经被选择不能修改");
        click(button(cart, 0, R.id.delete_btn));
        toast("该商品已经被选择不能修改");
        assertEquals(1, shop.cartOf(userId).get(0).count);
        click(button(cart, 0, R.id.checkbox));
        click(button(cart, 0, R.id.delete_btn));
        toast("删除成功");
        assertTrue(shop.cartOf(userId).isEmpty());
    }

    /** The total is price × count over the selected rows; select-all selects and clears them all. */
    @Test
    public void totalOfSelectedRows() {
        addToCart(1, 1, "75B", "黑色");
        addToCart(4, 3, "L", "混色");
        MyShoppingCartActivity cart = cart(2);
        // Row 1 alone is 3 × 59.5 = 178.5. Adding row 0 (1 × 128.0) gives 306.5, and with every
        // row selected the button switches to its clear-all label.
        click(button(cart, 1, R.id.checkbox));
        assertEquals("￥178.5", text(cart, R.id.total_price_text));
        click(button(cart, 0, R.id.checkbox));
        assertEquals("￥306.5", text(cart, R.id.total_price_text));
        assertEquals("取消全选", text(cart, R.id.allselect));
        // Select-all with every row selected clears them all, so the total drops to 0.0 and paying
        // with nothing selected is refused.
        click(cart, R.id.allselect);
        assertEquals("￥0.0", text(cart, R.id.total_price_text));
        assertEquals("全选", text(cart, R.id.allselect));
        click(cart, R.id.pay_btn);
        toast("请先选择商品");
        // Select-all now selects both rows; unticking row 0 then leaves 178.5, and the button
        // label switches back.
        click(cart, R.id.allselect);
        click(button(cart, 0, R.id.checkbox));
        assertEquals("￥178.5", text(cart, R.id.total_price_text));
        assertEquals("全选", text(cart, R.id.allselect));
    }

    /** J31: one row checked out at the default address: the order is for price × count and the row leaves the cart. */
    @Test
    public void checkoutOneRow() {
        addAddress("张三", "13800000001", "北京市海淀区", "1号楼", 1);
        addToCart(2, 2, "75B", "粉色");
        MyShoppingCartActivity cart = cart(1);
        // Tapping a row's body checks out that row alone.
        click(row(cart, R.id.recyclerView, 0).findViewById(R.id.relativelayout));
        ShoppingCarPayActivity pay = next(cart, ShoppingCarPayActivity.class);
        waitUntil(() -> text(pay, R.id.name_text).equals("张三"));
        // Two of product 2 at 99.5 each give 199.0.
        assertEquals("￥199.0", text(pay, R.id.total_price_text));
        click(pay, R.id.pay_btn);
        // started returns the intent the pay screen launched, which is the payment screen with the
        // new order's id as orderNo.
        Intent payment = started(pay);
        assertEquals(OrderPayActivity.class.getName(), payment.getComponent().getClassName());
        Store.Order o = orders().get(0);
        assertEquals(o.id, payment.getStringExtra("orderNo"));
        assertEquals(199.0, o.totalPrice, 0.001);
        assertEquals(2, o.productsDeta.get(0).count);
        // The order's address joins the default address with its detail.
        assertEquals("北京市海淀区1号楼", o.sendAddress);
        assertTrue(shop.cartOf(userId).isEmpty());
    }

    /** Without a default address the checkout asks for one instead of ordering. */
    @Test
    public void checkoutNeedsAnAddress() {
        // Flag 0 leaves the user with no default address.
        addAddress("张三", "13800000001", "北京市海淀区", "1号楼", 0);
        addToCart(2, 1, "75B", "粉色");
        MyShoppingCartActivity cart = cart(1);
        click(row(cart, R.id.recyclerView, 0).findViewById(R.id.relativelayout));
        ShoppingCarPayActivity pay = next(cart, ShoppingCarPayActivity.class);
        // With no address to arrive there is nothing to wait on, so the test idles briefly before
        // tapping pay.
        idleFor(300);
        click(pay, R.id.pay_btn);
        toast("请选择收件人！");
        assertTrue(orders().isEmpty());
    }

    /** J32: the selected rows become one order for their total; its payment is not made (unpaid). */
    @Test
    public void checkoutSeveralRowsAndPay() {
        addAddress("李四", "13800000002", "上海市", "2号", 1);
        addToCart(1, 1, "75B", "黑色");
        addToCart(4, 3, "L", "混色");
        addToCart(5, 1, "M", "白色");
        MyShoppingCartActivity cart = cart(3);
        // Rows 0 and 1 total 128.0 + 178.5 = 306.5. Row 2 stays unselected and remains in the
        // cart.
        click(button(cart, 0, R.id.checkbox));
        click(button(cart, 1, R.id.checkbox));
        click(cart, R.id.pay_btn);
        MoreShoppingCarPayActivity confirm = next(cart, MoreShoppingCarPayActivity.class);
        waitUntil(() -> text(confirm, R.id.name_text).equals("李四"));
        assertEquals("￥306.5", text(confirm, R.id.total_price_text));
        click(confirm, R.id.pay_btn);
        MoreCarOrderListPayActivity pay = next(confirm, MoreCarOrderListPayActivity.class);
        Store.Order o = orders().get(0);
        assertEquals(306.5, o.totalPrice, 0.001);
        assertEquals(2, o.productsDeta.size());
        // The order's second product line is the 3 items of product 4.
        assertEquals(3, o.productsDeta.get(1).count);
        assertEquals(1, shop.cartOf(userId).size());
        waitUntil(() -> rows(cart, R.id.recyclerView) == 1);

        // The payment attempt fails in this setup.
        click(pay, R.id.pay_btn);
        toast("支付失败");
        assertEquals(0, o.status);
    }
}
