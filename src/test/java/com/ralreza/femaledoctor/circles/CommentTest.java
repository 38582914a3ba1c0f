package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.AddTopicCommentActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** J21: commenting on a post, with the empty-comment check. */
public class CommentTest extends CirclesHarness {

    private AddTopicCommentActivity open(GetCircleListBean.Data post) {
        return start(AddTopicCommentActivity.class, new Intent(RuntimeEnvironment.getApplication(), AddTopicCommentActivity.class)
                .putExtra("circleId", post.getId()));
    }

    @Test
    public void aCommentIsSentAndCounted() {
        int me = loginAs(newPhone());
        GetCircleListBean.Data post = publish(me, "1", "求评论 " + me);
        AddTopicCommentActivity screen = open(post);
        type(screen, R.id.comment_et, "写得好");
        click(screen, R.id.submmit_text);
        waitToast("评论成功！");
        assertTrue(screen.isFinishing());
        assertEquals(AddTopicCommentActivity.COMMENT_SUCCESS, shadowOf(screen).getResultCode());
        assertEquals(1, post("1", me, "求评论 " + me).getComNum());
    }

    @Test
    public void anEmptyCommentIsNotSent() {
        int me = loginAs(newPhone());
        GetCircleListBean.Data post = publish(me, "1", "没人评论 " + me);
        AddTopicCommentActivity screen = open(post);
        click(screen, R.id.submmit_text);
        waitToast("您输入评论内容！");
        idleFor(300);
        assertEquals(0, post("1", me, "没人评论 " + me).getComNum());
    }
}
