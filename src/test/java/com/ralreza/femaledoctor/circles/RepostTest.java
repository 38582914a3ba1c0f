package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.activity.TopicShareActivity;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.fragment.HomeFragment;

import org.junit.Test;

/** J22: reposting a post from its detail; the list of its type (only) reloads with the repost, the original counts it. */
public class RepostTest extends CirclesHarness {

    @Test
    public void aRepostLandsInItsTypesListAndIsCounted() {
        int author = loginAs(newPhone());
        publish(author, "4", "原帖 " + author);
        int me = loginAs(newPhone());
        HomeFragment home = home();
        BraCircleFragment other = page(home, GRIEF);
        int otherRows = list(other).getAdapter().getItemCount();
        BraCircleFragment list = page(home, FLAVOUR);
        publish(author, "5", "另一类 " + author);

        TopicDetailActivity detail = openDetail(list, 0);
        click(detail, R.id.share_layout);
        TopicShareActivity screen = nextParcelled(detail, TopicShareActivity.class);
        assertEquals("原帖 " + author, text(screen, R.id.content_text));
        click(screen, R.id.share_text);
        waitToast("分享心得不能为空！");
        type(screen, R.id.comment_et, "转发心得 " + me);
        click(screen, R.id.share_text);
        waitToast("分享成功！");
        assertTrue(screen.isFinishing());

        // the list of type 4 reloads: the repost on top, the original counts it; type 5 does not reload
        waitUntil(() -> rowText(list, 0, R.id.content_text).equals("转发心得 " + me));
        assertTrue(rowText(list, 0, R.id.repost_text).endsWith("原帖 " + author));
        assertEquals("1", rowText(list, 1, R.id.share_text));
        assertEquals(otherRows, list(other).getAdapter().getItemCount());
    }
}
