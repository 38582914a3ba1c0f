/*
 * Drives the product review screen for a user's order that the stub store holds at status 4. The
 * screen is reached either from the order detail screen or opened directly with the order's
 * product list. Each test logs in a fresh phone, seeds the order, fills one comment box per
 * product row and submits. It then checks the toast and the order's status in the store, and after
 * a success it also checks the comment list that the API serves back.
 */
package com.ralreza.femaledoctor.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.activity.ProductCommentListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import stubserver.Store;

/** J41: review every product of a received order (file/upload, comment/commentOrder). */
public class ProductReviewTest extends MineHarness {

    /**
     * Opens the review screen straight from an intent and skips the order screens. The extras
     * carry a copy of the listed order's products and its id, and the screen builds its rows from
     * them.
     */
    private ProductCommentListActivity open(int userId, String orderNo) {
        GetOrderListBean.Data data = listed(userId, orderNo);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ProductCommentListActivity.class);
        i.putExtra("productsDatas", new ArrayList<GetOrderListBean.Data.ProductsDetaBean>(data.getProductsDeta()));
        i.putExtra("orderId", data.getId());
        return start(ProductCommentListActivity.class, i);
    }

    /**
     * Resolves a row of the screen's product list, which is the RecyclerView with id recyclerView.
     */
    private static View row(ProductCommentListActivity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.recyclerView), position);
    }

    private static void comment(ProductCommentListActivity a, int position, String text) {
        ((EditText) row(a, position).findViewById(R.id.comment_et)).setText(text);
    }

    @Test
    public void reviewBothProductsWithImages() throws Exception {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 4);
        MyorderDetailActivity detail = detailFromMine(4);
        click(detail, R.id.pay_btn);
        ProductCommentListActivity a = next(detail, ProductCommentListActivity.class);
        comment(a, 0, "很好用");
        // Each product row has its own image grid, which is also a RecyclerView with id
        // recyclerView, found inside row 1.
        RecyclerView images = (RecyclerView) row(a, 1).findViewById(R.id.recyclerView);
        int files;
        // The upload count is read under the store's lock before any picking, so the wait below
        // can detect exactly the two new files.
        synchronized (server.store()) { files = server.store().files.size(); }
        // Tapping the first cell of row 1's image grid opens the picker, and two images are then
        // picked for that row.
        click(row(images, 0));
        pickImages(a, 2);
        comment(a, 1, "穿着舒服");
        waitUntil(() -> { synchronized (server.store()) { return server.store().files.size() == files + 2; } });
        // Gives the main looper some time after the uploads finish and before submit is tapped.
        idleFor(300);
        click(a, R.id.submmit_text);
        waitToast("评论成功！");
        assertTrue(a.isFinishing());
        // A successful review moves the order from status 4 to status 7.
        assertEquals(7, status(o.id));
        // the review shows among the product's comments
        String body = ApiUtils.getCircleCommentListApi().getCircleCommentList("9012", "product", 1, 10).blockingFirst().toString();
        GetCircleCommentListBean.Data.Info review = new Gson().fromJson(body, GetCircleCommentListBean.class).getData().getInfo().get(0);
        assertEquals("穿着舒服", review.getComment());
        // The second row's two pictures come back as one comma-joined URL string, so splitting it
        // yields 2.
        assertEquals(2, review.getCompurl().split(",").length);
    }

    @Test
    public void everyProductNeedsAComment() {
        int userId = loginAs(newPhone());
        Store.Order o = order(userId, 4);
        ProductCommentListActivity a = open(userId, o.id);
        comment(a, 0, "很好用");
        // Row 1 is still empty here, so submit is refused.
        click(a, R.id.submmit_text);
        waitToast("还有商品未评论！");
        comment(a, 1, "穿着舒服");
        // With row 1 now filled and row 0 emptied, the refusal comes with a different message, so
        // both positions are checked.
        comment(a, 0, "");
        click(a, R.id.submmit_text);
        waitToast("还有商品未给上你们宝贵的意见！");
        // Neither refused submit touched the order.
        assertEquals(4, status(o.id));
    }
}
