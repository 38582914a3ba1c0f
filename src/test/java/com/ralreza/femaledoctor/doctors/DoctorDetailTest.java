package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.FragmentActivity;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.event.FollowEvent;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;

import de.greenrobot.event.EventBus;

import org.junit.Test;

/** J13 Doctor detail and follow/unfollow: DoctorInformationActivity (consula/doctorDetail, follow/follow). */
public class DoctorDetailTest extends Doctors {

    private int followEvents;

    public void onEvent(FollowEvent e) {
        followEvents++;
    }

    @Test
    public void theDetailShowsTheDoctorAndTheFollowButtonToggles() {
        int userId = loginAs(newPhone());
        FragmentActivity host = doctorList();
        rows(host, 10);
        click(row(host, 3, 0));
        DoctorInformationActivity detail = next(host, DoctorInformationActivity.class);
        waitUntil(() -> "刘芳".equals(text(detail, R.id.name_text)));
        assertEquals("刘芳", text(detail, R.id.title));
        assertEquals("210人咨询", text(detail, R.id.consult_text));
        assertEquals("第二人民医院", text(detail, R.id.hospital_text));
        assertEquals("从事妇产科临床工作11年", text(detail, R.id.achBackground_text));
        waitUntil(() -> "关注".equals(text(detail, R.id.follow_btn)));
        idleFor(300); // the layout also reads 关注: let the opening query's answer land before the tap

        EventBus.getDefault().register(this);
        click(detail, R.id.follow_btn);
        waitUntil(() -> "已关注".equals(text(detail, R.id.follow_btn)));
        assertEquals(1, server.doctors().followCount(userId));
        assertEquals(1, followEvents);

        // Opened again, the state comes from the query (followFlag 2 → 1004).
        click(row(host, 3, 0));
        DoctorInformationActivity again = next(host, DoctorInformationActivity.class);
        waitUntil(() -> "已关注".equals(text(again, R.id.follow_btn)));
        click(again, R.id.follow_btn);
        waitUntil(() -> "关注".equals(text(again, R.id.follow_btn)));
        assertEquals(0, server.doctors().followCount(userId));
        assertEquals(2, followEvents);

        // The first screen still shows "已关注": its tap asks to unfollow, and the server's
        // "not followed" (1001) sets the button right.
        click(detail, R.id.follow_btn);
        waitUntil(() -> "关注".equals(text(detail, R.id.follow_btn)));
        assertEquals(0, server.doctors().followCount(userId));
    }
}
