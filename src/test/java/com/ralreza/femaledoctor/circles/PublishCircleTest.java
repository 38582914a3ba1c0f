/*
 * Drives PublishCircleActivity from the Home tab's floating button: it picks pictures, types text
 * and submits. It then checks that the post appears only in the list of the page it was published
 * from, with its pictures uploaded to the server's file store. A second test checks that pictures
 * alone cannot get a post past the empty-content check.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.fragment.HomeFragment;

import org.junit.Test;

/** J19: publishing a post with pictures from a circle page; it lands in its own type's list only; the empty-post check. */
public class PublishCircleTest extends CirclesHarness {

    /**
     * Returns the publish screen started from the button of the page currently shown; callers
     * select a circle page first, since otherwise the button is hidden.
     */
    private static PublishCircleActivity publishFrom(HomeFragment home) {
        click(home.getView().findViewById(R.id.floatingActionButton));
        return next(home.getActivity(), PublishCircleActivity.class);
    }

    @Test
    public void aPostWithTwoPicturesShowsInTheListOfItsTypeOnly() throws Exception {
        int me = loginAs(newPhone());
        HomeFragment home = home();
        BraCircleFragment looks = page(home, LOOKS);
        // The looks row count is taken before any publishing, so the last assertion can show that
        // this list was never reloaded.
        int looksRows = list(looks).getAdapter().getItemCount();
        // A type 3 post is added straight on the server; the looks list must still keep its old
        // count at the end.
        publish(me, "3", "不该出现 " + me);
        BraCircleFragment list = page(home, CLASS);
        PublishCircleActivity screen = publishFrom(home);
        // The first cell of the picture grid starts the picker, and pickImages answers it with two
        // images.
        click(row(screen.findViewById(R.id.recyclerView), 0));
        pickImages(screen, 2);
        type(screen, R.id.content_et, "内衣课打卡 " + me);
        click(screen, R.id.submit_text);
        waitToast("提交成功！");
        // A successful submit closes the screen.
        assertTrue(screen.isFinishing());

        // This is polled because the class list reloads asynchronously after the screen closes.
        waitUntil(() -> rowText(list, 0, R.id.content_text).equals("内衣课打卡 " + me));
        RecyclerView pictures = row(list(list), 0).findViewById(R.id.recyclerView);
        assertEquals(2, pictures.getAdapter().getItemCount());
        // The class page's type is 2, as in the Home tab's types.
        GetCircleListBean.Data post = post("2", me, "内衣课打卡 " + me);
        // The picture URL points at the server's files path, so the images were uploaded rather
        // than sent as local paths.
        assertTrue(post.getPurl().startsWith(server.baseUrl() + "files/"));
        // The same text stored under type 3 does not exist.
        assertNull(post("3", me, "内衣课打卡 " + me));
        assertEquals(looksRows, list(looks).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPostIsNotSentEvenWithPictures() throws Exception {
        int me = loginAs(newPhone());
        HomeFragment home = home();
        // A circle page is selected so that the publish button is visible.
        page(home, GRIEF);
        PublishCircleActivity screen = publishFrom(home);
        click(row(screen.findViewById(R.id.recyclerView), 0));
        pickImages(screen, 1);
        click(screen, R.id.submit_text);
        waitToast("内容不能为空，请重新输入！");
        // The extra idle time lets any delayed send or finish happen before the screen is checked.
        idleFor(300);
        assertTrue(!screen.isFinishing());
        // No post returned for the query 0 belongs to this user.
        for (GetCircleListBean.Data d : posts("0", me)) assertTrue(d.getUserId() != me);
    }
}
