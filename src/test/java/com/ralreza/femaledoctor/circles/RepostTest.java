package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.TopicShareActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J22: reposting a post, with its text check; the repost is counted on the original. */
public class RepostTest extends CirclesHarness {

    private TopicShareActivity open(GetCircleListBean.Data origin) {
        return start(TopicShareActivity.class, new Intent(RuntimeEnvironment.getApplication(), TopicShareActivity.class)
                .putExtra("originCid", origin.getId()).putExtra("type", String.valueOf(origin.getType())).putExtra("data", origin));
    }

    @Test
    public void aRepostIsCountedOnTheOriginalAndListedInItsType() {
        int author = loginAs(newPhone());
        GetCircleListBean.Data origin = publish(author, "4", "原帖 " + author);
        int me = loginAs(newPhone());
        TopicShareActivity screen = open(origin);
        assertEquals("原帖 " + author, text(screen, R.id.content_text));
        type(screen, R.id.comment_et, "转发心得 " + me);
        click(screen, R.id.share_text);
        waitToast("分享成功！");
        assertTrue(screen.isFinishing());

        assertEquals(1, post("4", me, "原帖 " + author).getRepostNum());
        GetCircleListBean.Data repost = post("4", me, "转发心得 " + me);
        assertEquals("原帖 " + author, repost.getRepost().getOriginContent());
        assertEquals(me, repost.getUserId());
    }

    @Test
    public void anEmptyRepostIsNotSent() {
        int me = loginAs(newPhone());
        GetCircleListBean.Data origin = publish(me, "5", "没人转发 " + me);
        TopicShareActivity screen = open(origin);
        click(screen, R.id.share_text);
        waitToast("分享心得不能为空！");
        idleFor(300);
        assertEquals(0, post("5", me, "没人转发 " + me).getRepostNum());
        assertNull(post("5", me, ""));
    }
}
