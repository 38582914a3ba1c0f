/*
 * Tests of digging for prizes, the prize records with their free order, and the invite code, for a
 * freshly signed-in user. Whether a dig wins is set through the shop module's probability before
 * the tap: 100 in the winning test, 0 in the losing one. A dig's outcome appears in a dialog
 * fragment found by its tag, and the row's button text changes to show that row was dug. The
 * redeem test records a prize through the API and then follows it into a zero-priced order that is
 * paid at once.
 */
package com.ralreza.femaledoctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.widget.Button;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetPrizeInfoListBean;
import com.ralreza.femaledoctor.view.activity.DigActivity;
import com.ralreza.femaledoctor.view.activity.MyInviteCodeActivity;
import com.ralreza.femaledoctor.view.activity.MyPrizeRecordActivity;
import com.ralreza.femaledoctor.view.activity.OrderActivity;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.fragment.ShoppingFragment;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import stubserver.Store;

/** Digging for prizes, prize records and their free order, the invite code. */
public class PrizeTest extends ShopHarness {

    /**
     * Puts the chance back to 30 after each test, whichever value the test set.
     */
    @After
    public void seedChance() {
        shop.setProbability(30);
    }

    /**
     * The dig button of one list row; its text changes once that row has been dug.
     */
    private static Button dig(DigActivity a, int row) {
        return (Button) row(a, R.id.recyclerView, row).findViewById(R.id.dig_btn);
    }

    /**
     * Waits for the outcome dialog by its tag; both winning and losing digs show it.
     */
    private static DialogFragment result(DigActivity a) {
        waitUntil(() -> a.getFragmentManager().findFragmentByTag("DigSuccessDialogFragment") != null);
        return (DialogFragment) a.getFragmentManager().findFragmentByTag("DigSuccessDialogFragment");
    }

    /** J35: from the Shop tab, a won dig shows the invite code (made for the user) and shares it; a dug prize can't be dug again. */
    @Test
    public void digWinShareAndAlreadyDug() {
        ShoppingFragment tab = shopTab();
        click(tab.getView().findViewById(R.id.dig_image));
        DigActivity dig = next(tab.getActivity(), DigActivity.class);
        waitUntil(() -> rows(dig, R.id.recyclerView) == 3);
        assertEquals("挖矿", dig(dig, 0).getText().toString());
        // Raised to 100 just before the tap, so this dig wins.
        shop.setProbability(100);
        click(dig(dig, 0));
        DialogFragment won = result(dig);
        Store.User me = server.user().userById(userId);
        // A non-zero code on the server shows the win made an invite code for the user.
        assertTrue(me.inviteCode != 0);
        assertEquals("推荐码：" + me.inviteCode, ((TextView) won.getView().findViewById(R.id.inviteCode_text)).getText().toString());
        assertEquals("已挖中", dig(dig, 0).getText().toString());

        click(won.getView().findViewById(R.id.share_btn));
        // Item 3 of the share list leads to the QQ failure toast waited for next.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        toast("QQ 分享失败啦");

        // A second tap on the same row gives the already-dug toast and records nothing.
        click(dig(dig, 0));
        toast("已挖过！");
        String records = ApiUtils.getPrizeInfoListApi().getPrizeInfoList("" + userId, 1, 10).blockingFirst().toString();
        // Exactly one record on the server proves the repeated tap added none.
        assertEquals(1, new Gson().fromJson(records, GetPrizeInfoListBean.class).getData().size());
    }

    /** A lost dig offers the product to buy. */
    @Test
    public void digLoseOffersTheProduct() {
        DigActivity dig = start(DigActivity.class);
        waitUntil(() -> rows(dig, R.id.recyclerView) == 3);
        // Set to 0 just before the tap, so this dig loses.
        shop.setProbability(0);
        click(dig(dig, 1));
        DialogFragment lost = result(dig);
        assertEquals("未挖中", dig(dig, 1).getText().toString());
        // On a lost dig the dialog's share button leads to the product's detail screen instead of
        // sharing.
        click(lost.getView().findViewById(R.id.share_btn));
        ProductDetailActivity detail = next(dig, ProductDetailActivity.class);
        waitUntil(() -> text(detail, R.id.name_text).equals("纯棉睡裙"));
    }

    /**
     * J36: a won prize is listed in the prize records (Mine → prize records); its
     * free order is paid at once and the prize leaves the list.
     */
    @Test
    public void redeemPrizeWithFreeOrder() {
        addAddress("赵六", "13800000004", "深圳市", "4号", 1);
        // Records a prize for the user through the API, so no dig is needed before opening the
        // records.
        ApiUtils.savePrizeInfoApi().savePrizeInfo("" + userId, "11", "1").blockingFirst();
        MyPrizeRecordActivity records = fromMine(R.id.prizeManagement, MyPrizeRecordActivity.class);
        waitUntil(() -> rows(records, R.id.recyclerView) == 1);
        click(row(records, R.id.recyclerView, 0));
        ProductDetailActivity detail = next(records, ProductDetailActivity.class);
        waitUntil(() -> text(detail, R.id.name_text).equals("暖宫贴（10片装）"));
        // A prize product is shown at zero price and without the add-to-cart button.
        assertEquals("￥0.0", text(detail, R.id.price_text));
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.addCar_btn).getVisibility());
        // Colour 0, size 0 and quantity 1, so the add button is never pressed.
        choose(detail, 0, 0, 1);
        click(detail, R.id.buy_btn);
        OrderActivity order = next(detail, OrderActivity.class);
        waitUntil(() -> text(order, R.id.name_text).equals("赵六"));
        click(order, R.id.pay_btn);
        toast("购买成功！");
        // A zero-total order is paid without a pay screen, and the order screen sets result code
        // 2.
        assertEquals(2, shadowOf(order).getResultCode());
        Store.Order o = orders().get(0);
        assertEquals(0.0, o.totalPrice, 0.001);
        assertEquals(2, o.status);
        // The records list reloads to empty, and the empty-state layout is then shown.
        waitUntil(() -> rows(records, R.id.recyclerView) == 0);
        assertEquals(android.view.View.VISIBLE, records.findViewById(R.id.no_layout).getVisibility());
    }

    /** J37: my invite code (Mine → invite code) is made on first look and stays the same. */
    @Test
    public void myInviteCode() {
        MyInviteCodeActivity first = fromMine(R.id.invitecodeManagement, MyInviteCodeActivity.class);
        waitUntil(() -> !text(first, R.id.inviteCode_text).isEmpty());
        String code = text(first, R.id.inviteCode_text);
        assertEquals(String.valueOf(server.user().userById(userId).inviteCode), code);
        // A second, separate start of the screen must show the code already stored rather than a
        // new one.
        MyInviteCodeActivity second = start(MyInviteCodeActivity.class);
        waitUntil(() -> !text(second, R.id.inviteCode_text).isEmpty());
        assertEquals(code, text(second, R.id.inviteCode_text));
    }
}
