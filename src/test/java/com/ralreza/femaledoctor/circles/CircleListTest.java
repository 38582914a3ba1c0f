/*
 * Two users each publish a post in circle type 3, the LOOKS page, and the screen is then driven as
 * the second user. It checks row order and which row offers delete. It then runs a like and its
 * withdrawal, and finally deletes that user's own post through the confirmation dialog. After each
 * action the screen is compared with what circle/getlist returns for that user.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J18: a circle list, liking and taking back a like, deleting one's own post. */
public class CircleListTest extends CirclesHarness {

    @Test
    public void likeThenTakeBackAndDeleteOwnPost() {
        int other = loginAs(newPhone());
        publish(other, "3", "别人的帖子 " + other);
        // The last loginAs call is the stored login, so the screens run as this user.
        int me = loginAs(newPhone());
        publish(me, "3", "我的帖子 " + me);
        BraCircleFragment list = page(home(), LOOKS);
        RecyclerView rv = list(list);
        // Row 0 is this user's post, which was published after the other user's.
        assertEquals("我的帖子 " + me, rowText(list, 0, R.id.content_text));
        assertEquals("别人的帖子 " + other, rowText(list, 1, R.id.content_text));
        // only one's own post offers delete
        assertEquals(View.VISIBLE, row(rv, 0).findViewById(R.id.delete_btn).getVisibility());
        assertEquals(View.INVISIBLE, row(rv, 1).findViewById(R.id.delete_btn).getVisibility());

        // Tapping the like icon on the other user's post; the row is laid out again on each poll
        // until the count updates.
        click(row(rv, 1).findViewById(R.id.link_image));
        waitUntil(() -> rowText(list, 1, R.id.likeNum_text).equals("1"));
        // likeFlag is read as this user, the one who liked.
        assertEquals(1, post("3", me, "别人的帖子 " + other).getLikeFlag());
        click(row(rv, 1).findViewById(R.id.link_image));
        waitUntil(() -> rowText(list, 1, R.id.likeNum_text).equals("0"));
        assertEquals(0, post("3", me, "别人的帖子 " + other).getLikeCount());

        click(row(rv, 0).findViewById(R.id.delete_btn));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("你确定要删除该朋友圈吗？", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // Confirming sends the delete; the toast marks a successful reply.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("删除成功");
        // The other post has moved up to row 0, and the server no longer returns this user's post.
        assertEquals("别人的帖子 " + other, rowText(list, 0, R.id.content_text));
        assertNull(post("3", me, "我的帖子 " + me));
    }
}
