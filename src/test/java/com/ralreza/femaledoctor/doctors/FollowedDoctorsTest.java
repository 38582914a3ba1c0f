/*
 * Drives the followed-doctors screen end to end. A new user follows eleven doctors through the API
 * and then opens the list from the Mine tab. The list shows ten rows at first and the eleventh
 * only after a bottom pull. A row's fee carries through the detail screen's consult button into
 * the order total, and a row's price button orders directly. Unfollowing on the detail screen
 * reloads the list from the first page, so a later bottom pull adds nothing.
 */
package com.ralreza.femaledoctor.doctors;

import static org.junit.Assert.assertEquals;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.DoctorInformationActivity;
import com.ralreza.femaledoctor.view.activity.MyFollowDoctorActivity;
import com.ralreza.femaledoctor.view.activity.OrderPayActivity;

import org.junit.Test;

/** J15 Followed doctors: Mine → MyFollowDoctorActivity (follow/getlist, paged; price and VIP per row). */
public class FollowedDoctorsTest extends Doctors {

    @Test
    public void theFollowedDoctorsArePagedAndOrderAtTheirOwnFee() {
        int userId = loginAs(newPhone());
        // Eleven follows (ids 1 to 11) are one more than the ten rows of the first page, so the
        // bottom pull must add exactly one row.
        for (int doctorId = 1; doctorId <= 11; doctorId++) {
            // blockingFirst waits for each answer, so every follow exists on the server before the
            // screen loads.
            ApiUtils.getFollowApi().follow(String.valueOf(userId), String.valueOf(doctorId), "doctor", "0").blockingFirst();
        }
        MyFollowDoctorActivity follows = fromMine(R.id.myAttentionDoctor_layout, MyFollowDoctorActivity.class);
        rows(follows, 10);
        pull(follows, SwipyRefreshLayoutDirection.BOTTOM);
        rows(follows, 11);
        assertEquals("李静", ((android.widget.TextView) row(follows, 9, R.id.name_text)).getText().toString());

        // The row's fee reaches the detail screen (the "fee" extra) and its order.
        click(row(follows, 9, 0));
        DoctorInformationActivity detail = next(follows, DoctorInformationActivity.class);
        assertEquals("￥80.0/h", text(detail, R.id.consult_btn));
        click(detail, R.id.consult_btn);
        assertEquals(80.0, order(next(detail, OrderPayActivity.class).getIntent().getStringExtra("orderNo")).totalPrice, 0);

        click(row(follows, 6, R.id.price_btn));   // 陈红, ￥12.5
        OrderPayActivity pay = next(follows, OrderPayActivity.class);
        assertEquals(12.5, order(pay.getIntent().getStringExtra("orderNo")).totalPrice, 0);
        // A row's price button stores enterType 0, where the detail screen's consult button stores
        // 1.
        assertEquals(0, LocalSharedPreferencesUtils.getInt(pay, "enterType"));

        // Unfollowing on the detail screen (FollowEvent) reloads the list from page 1.
        waitUntil(() -> "已关注".equals(text(detail, R.id.follow_btn)));
        click(detail, R.id.follow_btn);
        rows(follows, 10);
        pull(follows, SwipyRefreshLayoutDirection.BOTTOM);
        // The idle gives the pull's reply time to arrive. With ten follows left after the
        // unfollow, the count must stay at 10.
        idleFor(300);
        rows(follows, 10);
    }
}
