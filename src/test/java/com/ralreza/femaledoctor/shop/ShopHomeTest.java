/*
 * Tests of the shop tab, a product type's list, the product detail screen and adding to the cart,
 * all through ShopHarness helpers for a freshly signed-in user. Each test waits for asynchronous
 * lists to reach the counts of the stub server's catalogue before reading text or tapping rows.
 * Colour, size and quantity are picked in a dialog fragment found by tag, and the tests check both
 * its layout and the summary it writes back to the detail screen.
 */
package com.ralreza.femaledoctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.LifefanActivity;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.fragment.ShoppingFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.ShopModule;

/**
 * Each test relies on the catalogue the stub server serves: 4 types, 3 banner pages and a first
 * page of 10 products.
 */
public class ShopHomeTest extends ShopHarness {

    /** J26: the Shop tab shows the banner, the product types and the first page of all products. */
    @Test
    public void shopTabShowsBannerTypesAndProducts() {
        ShoppingFragment tab = shopTab();
        ViewPager banner = tab.getView().findViewById(R.id.view_pager);
        // All three lists load separately, so one condition waits for all of them; the banner
        // adapter is checked for null first because it is set only once its data arrives.
        waitUntil(() -> rows(tab.getView(), R.id.horizontalRecyclerView) == 4
                && rows(tab.getView(), R.id.verticalRecyclerView) == 10
                && banner.getAdapter() != null && banner.getAdapter().getCount() == 3);
    }

    /** J27: a type opens the products of that type only. */
    @Test
    public void typeShowsItsProducts() {
        ShoppingFragment tab = shopTab();
        waitUntil(() -> rows(tab.getView(), R.id.horizontalRecyclerView) == 4);
        // The second type opens a list screen titled with that type and holding only its 2
        // products.
        click(row(tab.getView(), R.id.horizontalRecyclerView, 1));
        LifefanActivity list = next(tab.getActivity(), LifefanActivity.class);
        waitUntil(() -> rows(list, R.id.recyclerView) == 2);
        assertEquals("内裤", text(list, R.id.title));
        assertEquals("纯棉中腰内裤（三条装）", ((android.widget.TextView) row(list, R.id.recyclerView, 0).findViewById(R.id.name_text)).getText().toString());
    }

    /** J28: the detail of a product, its description, its comments, the colour/size sheet (full width, at the bottom) and sharing. */
    @Test
    public void productDetailChoiceAndShare() {
        // The comment is stored before the screen opens, so the comment tab finds exactly this
        // one.
        server.circles().addComment(userId, 2, "product", "很舒服", "");
        ShoppingFragment tab = shopTab();
        click(row(tab.getView(), R.id.verticalRecyclerView, 1));
        ProductDetailActivity detail = next(tab.getActivity(), ProductDetailActivity.class);
        waitUntil(() -> text(detail, R.id.name_text).equals("蕾丝薄款文胸"));
        assertEquals("￥99.5", text(detail, R.id.price_text));
        assertEquals("销量：120", text(detail, R.id.buyNum_text));
        assertEquals("法式蕾丝，薄款透气，夏季适用。", text(detail, R.id.detail_text));
        click(detail, R.id.rb_comment);
        waitUntil(() -> rows(detail, R.id.recyclerView) == 1);
        assertEquals("很舒服", text(detail, R.id.content_text));

        click(detail, R.id.chose_layout);
        // The sheet must span the full width and sit at the bottom of the window.
        WindowManager.LayoutParams sheet = dialog(detail).fragment.getDialog().getWindow().getAttributes();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, sheet.width);
        assertEquals(Gravity.BOTTOM, sheet.gravity);
        // Dismissed so that choose can open the dialog afresh through its own click.
        dialog(detail).fragment.dismiss();
        // Second colour, third size and quantity 2, which is what the summary line below shows.
        choose(detail, 1, 2, 2);
        assertEquals("颜色：粉色   尺寸：80B  数量：2", text(detail, R.id.colorsizeornumber_text));

        click(detail, R.id.share_image);
        // Item 0 of the share list leads to the WeChat failure toast.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitToast("WEIXIN 分享失败啦");
    }

    /** J29: adding the chosen product to the cart; nothing is added before a quantity is chosen. */
    @Test
    public void addToCart() {
        ProductDetailActivity detail = detailFromShop(3);
        click(detail, R.id.addCar_btn);
        ColorOrSize dialog = dialog(detail);
        // After one subtract the quantity is 0, as the two adds below end at 2, so commit is
        // refused and the cart stays empty.
        click(dialog.view(R.id.subtract_btn));
        click(dialog.view(R.id.commit_btn));
        waitToast("您还没有选择商品数量！");
        assertTrue(shop.cartOf(userId).isEmpty());
        click(dialog.view(R.id.add_btn));
        click(dialog.view(R.id.add_btn));
        click(dialog.view(R.id.commit_btn));
        // Commit only stores the choice; this second press adds that choice to the cart, using the
        // first colour and size positions.
        click(detail, R.id.addCar_btn);
        waitToast("加入购物车成功！");
        ShopModule.CartRow c = shop.cartOf(userId).get(0);
        assertEquals(4, c.productId);
        assertEquals(2, c.count);
        assertEquals("M", c.size);
        assertEquals("混色", c.color);
    }
}
