package com.ralreza.femaledoctor.shop;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.MainActivity;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.fragment.ShoppingFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopModule;
import stubserver.Store;

/** A new signed-in user per test, and the ways into the shop screens. */
public abstract class ShopHarness extends Harness {

    protected int userId;
    protected ShopModule shop;

    @Before
    public void signIn() {
        userId = loginAs(newPhone());
        shop = server.shop();
    }

    /** The launcher with the stored login → MainActivity → the Shop tab, once its first page is in. */
    protected ShoppingFragment shopTab() {
        ShoppingFragment tab = (ShoppingFragment) tab((MainActivity) launch(), R.id.rb_shopping);
        waitUntil(() -> rows(tab.getView(), R.id.verticalRecyclerView) > 0);
        return tab;
    }

    protected static int rows(View root, int id) {
        return ((RecyclerView) root.findViewById(id)).getAdapter().getItemCount();
    }

    protected static int rows(Activity a, int id) {
        return rows(a.getWindow().getDecorView(), id);
    }

    /** Row i of a list, laid out so that it can be tapped. */
    protected static View row(View root, int id, int i) {
        RecyclerView rv = (RecyclerView) root.findViewById(id);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    protected static View row(Activity a, int id, int i) {
        return row(a.getWindow().getDecorView(), id, i);
    }

    /** Answers the screen {@code from} started for a result with the result of {@code done}. */
    protected static void answer(Activity from, Intent request, Activity done) {
        ShadowActivity s = shadowOf(done);
        shadowOf(from).receiveResult(request, s.getResultCode(), s.getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen {@code from} started for a result, started; its intent is in {@code request[0]}. */
    protected static <T extends Activity> T forResult(Activity from, Class<T> cls, Intent[] request) {
        waitUntil(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        request[0] = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        if (!cls.getName().equals(request[0].getComponent().getClassName())) throw new AssertionError("started " + request[0].getComponent());
        return start(cls, request[0]);
    }

    /** The user's orders on the server, oldest first. */
    protected java.util.List<Store.Order> orders() {
        java.util.List<Store.Order> out = new java.util.ArrayList<Store.Order>();
        synchronized (server.store()) {
            for (Store.Order o : server.store().orders.values()) if (o.userId == userId) out.add(o);
        }
        return out;
    }

    /** Launcher → Shop tab → the product in row {@code row} of the grid: its detail screen, loaded. */
    protected ProductDetailActivity detailFromShop(int row) {
        ShoppingFragment tab = shopTab();
        click(row(tab.getView(), R.id.verticalRecyclerView, row));
        ProductDetailActivity d = next(tab.getActivity(), ProductDetailActivity.class);
        waitUntil(() -> !text(d, R.id.name_text).isEmpty());
        return d;
    }

    /** The colour/size/quantity dialog the detail screen shows. */
    protected static class ColorOrSize {
        final DialogFragment fragment;
        ColorOrSize(DialogFragment f) { fragment = f; }
        View view(int id) { return fragment.getView().findViewById(id); }
    }

    protected static ColorOrSize dialog(Activity a) {
        shadowOf(Looper.getMainLooper()).idle();
        return new ColorOrSize((DialogFragment) a.getFragmentManager().findFragmentByTag("ColorOrSizeDialogFragment"));
    }

    /** Opens the dialog and picks colour and size by position and the quantity, then confirms. */
    protected static void choose(Activity detail, int color, int size, int quantity) {
        click(detail, R.id.chose_layout);
        ColorOrSize d = dialog(detail);
        click(row(d.fragment.getView(), R.id.colorrecyclerView, color));
        click(row(d.fragment.getView(), R.id.sizerecyclerView, size));
        for (int i = 1; i < quantity; i++) click(d.view(R.id.add_btn));
        click(d.view(R.id.commit_btn));
    }

    /** Puts a product in the user's cart the way the detail screen does. */
    protected void addToCart(int productId, int count, String size, String color) {
        ApiUtils.addShoppingCarApi().addShoppingCar("" + userId, "" + productId, "" + count, size, color).blockingFirst();
    }

    /** Adds a delivery address the way the add screen does. */
    protected void addAddress(String name, String tel, String address, String detail, int defaultFlag) {
        ApiUtils.getAddressAddApi().addressAdd("" + userId, address, tel, name, "" + defaultFlag, detail).blockingFirst();
    }

    /** Waits for the toast, then forgets it (so the same text can be waited for again). */
    protected static void toast(String text) {
        waitToast(text);
        ShadowToast.reset();
    }

    /** The intent the screen started next. */
    protected static Intent started(Activity from) {
        Intent[] i = new Intent[1];
        waitUntil(() -> (i[0] = shadowOf(from).getNextStartedActivity()) != null);
        return i[0];
    }
}
