/*
 * Builds a post with one repost, one like and one comment from another user, all through the API.
 * It then opens the post's detail from the flavour list and checks its counters and its three
 * tabs: reposts, likes and comments. Liking from the detail updates the detail, its likes tab and
 * the list row behind it. Liking again undoes it, leaving the server's count at one.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;

import org.junit.Test;

/** J20: a post's detail with its reposts, likes and comments, and liking it there. */
public class TopicDetailTest extends CirclesHarness {

    /**
     * Reads the name shown in row i; it is used for the reposts tab and the likes tab.
     */
    private static String name(RecyclerView rv, int i) {
        return ((TextView) row(rv, i).findViewById(R.id.name)).getText().toString();
    }

    @Test
    public void theTabsListRepostsLikesAndCommentsAndALikeReachesTheList() {
        String fanTel = newPhone();
        int fan = loginAs(fanTel);
        int me = loginAs(newPhone());
        GetCircleListBean.Data post = publish(me, "4", "详情帖 " + me);
        String id = String.valueOf(post.getId());
        // Publishing with the post id as the last argument makes a type 4 repost of it, so it
        // lists above the original.
        ApiUtils.publishCircleApi().publishCircle(String.valueOf(fan), "", "转发语 " + fan, "", "4", "1", id).blockingFirst();
        ApiUtils.likeApi().like(String.valueOf(fan), "0", id, "circle").blockingFirst();
        ApiUtils.commentCircleApi().commentCircle(String.valueOf(fan), id, "circle", "沙发", "0", "0").blockingFirst();

        // The flavour page lists these type 4 posts, with the repost in row 0.
        BraCircleFragment list = page(home(), FLAVOUR);
        assertEquals("转发语 " + fan, rowText(list, 0, R.id.content_text));
        // Row 1 is the original post, below the newer repost.
        TopicDetailActivity detail = openDetail(list, 1);
        assertEquals("详情帖 " + me, text(detail, R.id.content_text));
        // The repost, comment and like counts each read 1, from the three API calls above.
        assertEquals("1", text(detail, R.id.share_text));
        assertEquals("1", text(detail, R.id.comNum_text));
        assertEquals("1", text(detail, R.id.likeNum_text));

        // Tab indexes 0, 1 and 2 hold the reposts, likes and comments lists.
        RecyclerView reposts = detailTab(detail, 0);
        waitUntil(() -> reposts.getAdapter().getItemCount() == 1);
        assertEquals(fanTel, name(reposts, 0));
        RecyclerView likes = detailTab(detail, 1);
        waitUntil(() -> likes.getAdapter().getItemCount() == 1);
        assertEquals(fanTel, name(likes, 0));
        RecyclerView comments = detailTab(detail, 2);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        assertEquals("沙发", ((TextView) row(comments, 0).findViewById(R.id.content_text)).getText().toString());

        click(detail, R.id.like_layout);
        // Tapping like takes the count from 1 to 2.
        waitUntil(() -> text(detail, R.id.likeNum_text).equals("2"));
        waitUntil(() -> likes.getAdapter().getItemCount() == 2);
        // The list row behind the detail already shows 2, so no wait is needed here.
        assertEquals("2", rowText(list, 1, R.id.likeNum_text));
        // A second tap removes my like, and the count goes back to 1.
        click(detail, R.id.like_layout);
        waitUntil(() -> text(detail, R.id.likeNum_text).equals("1"));
        assertEquals("1", rowText(list, 1, R.id.likeNum_text));
        // On the server only the fan's like remains.
        assertEquals(1, post("4", me, "详情帖 " + me).getLikeCount());
    }
}
