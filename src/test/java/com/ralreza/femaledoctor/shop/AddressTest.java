/*
 * Covers delivery addresses: adding, editing, moving the default, deleting, the form checks, and
 * choosing an address for an order. The list screen starts each edit form for a result. The test
 * captures the launch intent with forResult and delivers the form's result back with answer, which
 * is how the list learns to reload. The stub shop's address store is read after each step to
 * confirm what the server saved.
 */
package com.ralreza.femaledoctor.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.AddDeliveryAddressActivity;
import com.ralreza.femaledoctor.view.activity.DeliveryAddressActivity;
import com.ralreza.femaledoctor.view.activity.ModifyDeliveryAddressActivity;
import com.ralreza.femaledoctor.view.activity.MyShoppingCartActivity;
import com.ralreza.femaledoctor.view.activity.ShoppingCarPayActivity;

import org.junit.Test;

import stubserver.ShopModule;

/** Delivery addresses (Mine → address list). */
public class AddressTest extends ShopHarness {

    /**
     * Opens the address list from Mine and waits until it shows the given number of rows, which
     * also waits out the initial load.
     */
    private DeliveryAddressActivity list(int rows) {
        DeliveryAddressActivity a = fromMine(R.id.harvestaddressManagement, DeliveryAddressActivity.class);
        waitUntil(() -> rows(a, R.id.recyclerView) == rows);
        return a;
    }

    /**
     * Types all four form fields; the add and modify forms share these ids.
     */
    private static void fill(android.app.Activity a, String name, String tel, String address, String detail) {
        type(a, R.id.name_et, name);
        type(a, R.id.tel_et, tel);
        type(a, R.id.address_et, address);
        type(a, R.id.detailAddress_et, detail);
    }

    /** J44: add an address, edit it, make another the default, delete one. */
    @Test
    public void addEditDefaultDelete() {
        DeliveryAddressActivity list = list(0);
        click(list, R.id.addAddress_btn);
        // forResult records the launch intent in this one-slot array so answer can later return
        // the form's result to the list.
        Intent[] request = new Intent[1];
        AddDeliveryAddressActivity add = forResult(list, AddDeliveryAddressActivity.class, request);
        fill(add, "张三", "13800000001", "北京市海淀区", "1号楼");
        // Ticking the form's box makes the new address the default, which then shows as the row's
        // checked box.
        click(add, R.id.checkbox);
        click(add, R.id.save_text);
        toast("保存地址成功！");
        answer(list, request[0], add);
        waitUntil(() -> rows(list, R.id.recyclerView) == 1);
        assertTrue(((CheckBox) row(list, R.id.recyclerView, 0).findViewById(R.id.checkbox)).isChecked());

        click(row(list, R.id.recyclerView, 0).findViewById(R.id.edit_image));
        ModifyDeliveryAddressActivity edit = forResult(list, ModifyDeliveryAddressActivity.class, request);
        assertEquals("张三", text(edit, R.id.name_et));
        type(edit, R.id.name_et, "张三丰");
        click(edit, R.id.save_btn);
        toast("修改地址成功！");
        answer(list, request[0], edit);
        ShopModule.Address a = shop.addressesOf(userId).get(0);
        assertEquals("张三丰", a.name);
        // Editing the name leaves the default flag at 1.
        assertEquals(1, a.defaultFlag);

        // The second address is added straight through the stub shop with flag 0, so a fresh list
        // is opened to load both.
        addAddress("李四", "13800000002", "上海市", "2号", 0);
        DeliveryAddressActivity again = list(2);
        // Ticking row 1 moves the default: the store sets that address's flag to 1, clears row
        // 0's, and row 0's box then unticks.
        click(row(again, R.id.recyclerView, 1).findViewById(R.id.checkbox));
        waitUntil(() -> shop.addressesOf(userId).get(1).defaultFlag == 1);
        assertEquals(0, shop.addressesOf(userId).get(0).defaultFlag);
        waitUntil(() -> !((CheckBox) row(again, R.id.recyclerView, 0).findViewById(R.id.checkbox)).isChecked());

        // Row 0 is the edited first address, and deleting it from the modify form leaves only the
        // second.
        click(row(again, R.id.recyclerView, 0).findViewById(R.id.edit_image));
        ModifyDeliveryAddressActivity del = forResult(again, ModifyDeliveryAddressActivity.class, request);
        click(del, R.id.delete_btn);
        toast("删除地址成功！");
        answer(again, request[0], del);
        waitUntil(() -> rows(again, R.id.recyclerView) == 1);
        assertEquals("李四", shop.addressesOf(userId).get(0).name);
    }

    /** The forms refuse a missing name, a bad phone, a missing address or detail. */
    @Test
    public void addressChecks() {
        AddDeliveryAddressActivity add = start(AddDeliveryAddressActivity.class);
        // Each fill breaks one field and keeps the others valid, so each toast belongs to a single
        // check.
        fill(add, "", "13800000001", "北京市", "1号");
        click(add, R.id.save_text);
        toast("请输入联系人！");
        // A seven-digit phone fails the add form's phone check.
        fill(add, "张三", "1380000", "北京市", "1号");
        click(add, R.id.save_text);
        toast("请输入手机号码！");
        fill(add, "张三", "13800000001", "", "1号");
        click(add, R.id.save_text);
        toast("请输入地址！");
        fill(add, "张三", "13800000001", "北京市", "");
        click(add, R.id.save_text);
        toast("请输入详细地址！");
        // None of the refused saves reached the store.
        assertTrue(shop.addressesOf(userId).isEmpty());

        addAddress("张三", "13800000001", "北京市", "1号", 1);
        DeliveryAddressActivity list = list(1);
        click(row(list, R.id.recyclerView, 0).findViewById(R.id.edit_image));
        ModifyDeliveryAddressActivity edit = forResult(list, ModifyDeliveryAddressActivity.class, new Intent[1]);
        // The modify form rejects a five-digit phone with its own message, and the stored number
        // is unchanged.
        type(edit, R.id.tel_et, "12345");
        click(edit, R.id.save_btn);
        toast("请输入正确的手机号码！");
        assertEquals("13800000001", shop.addressesOf(userId).get(0).tel);
    }

    /** Picking another address for an order: the order goes to the picked one. */
    @Test
    public void pickAddressForOrder() {
        addAddress("张三", "13800000001", "北京市", "1号", 1);
        addAddress("李四", "13800000002", "上海市", "2号", 0);
        addToCart(2, 1, "75B", "粉色");
        MyShoppingCartActivity cart = start(MyShoppingCartActivity.class);
        waitUntil(() -> rows(cart, R.id.recyclerView) == 1);
        click(row(cart, R.id.recyclerView, 0).findViewById(R.id.relativelayout));
        ShoppingCarPayActivity pay = next(cart, ShoppingCarPayActivity.class);
        // The pay screen starts on the default address.
        waitUntil(() -> text(pay, R.id.name_text).equals("张三"));
        click(pay, R.id.edit_adress);
        Intent[] request = new Intent[1];
        DeliveryAddressActivity list = forResult(pay, DeliveryAddressActivity.class, request);
        waitUntil(() -> rows(list, R.id.recyclerView) == 2);
        // Tapping row 1 in the picker returns that address to the pay screen.
        click(row(list, R.id.recyclerView, 1));
        answer(pay, request[0], list);
        assertEquals("李四", text(pay, R.id.name_text));
        click(pay, R.id.pay_btn);
        started(pay);
        assertEquals("李四", orders().get(0).sendName);
        // The order's address is the address field followed by the detail, with no separator
        // between them.
        assertEquals("上海市2号", orders().get(0).sendAddress);
    }
}
