package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** J19: publishing a post with pictures, and the empty-post check. */
public class PublishCircleTest extends CirclesHarness {

    private PublishCircleActivity open(String type) {
        return start(PublishCircleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PublishCircleActivity.class).putExtra("type", type));
    }

    @Test
    public void aPostWithTwoPicturesLandsInItsOwnType() throws Exception {
        int me = loginAs(newPhone());
        PublishCircleActivity screen = open("2");
        click(row(screen.findViewById(R.id.recyclerView), 0));
        pickImages(screen, 2);
        type(screen, R.id.content_et, "内衣课打卡 " + me);
        click(screen, R.id.submit_text);
        waitToast("提交成功！");
        assertTrue(screen.isFinishing());

        GetCircleListBean.Data post = post("2", me, "内衣课打卡 " + me);
        assertEquals(me, post.getUserId());
        assertEquals(2, post.getPurl().split(",").length);
        assertTrue(post.getPurl().startsWith(server.baseUrl() + "files/"));
        assertNull(post("3", me, "内衣课打卡 " + me));
    }

    @Test
    public void anEmptyPostIsNotSentEvenWithPictures() throws Exception {
        int me = loginAs(newPhone());
        PublishCircleActivity screen = open("1");
        click(row(screen.findViewById(R.id.recyclerView), 0));
        pickImages(screen, 1);
        click(screen, R.id.submit_text);
        waitToast("内容不能为空，请重新输入！");
        idleFor(300);
        assertTrue(!screen.isFinishing());
        for (GetCircleListBean.Data d : posts("0", me)) assertTrue(d.getUserId() != me);
    }
}
