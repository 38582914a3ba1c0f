/*
 * Checks the screen reached from Mine that lists the user's own posts, newest first. It also
 * checks that deleting one through its confirmation dialog removes it both from the list and from
 * the server.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.MyFriendCircleActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J25: Mine → one's own posts, and deleting one. */
public class MyCirclesTest extends CirclesHarness {

    @Test
    public void myPostsAreListedAndOneCanBeDeleted() {
        int me = loginAs(newPhone());
        // The two posts have different types, 1 and 5, and both are listed, so this screen is not
        // limited to one type.
        publish(me, "1", "第一帖 " + me);
        publish(me, "5", "第二帖 " + me);
        MyFriendCircleActivity screen = fromMine(R.id.myCircleManagement, MyFriendCircleActivity.class);
        RecyclerView rv = screen.findViewById(R.id.recyclerView);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        // Row 0 is the later post.
        assertEquals("第二帖 " + me, ((TextView) row(rv, 0).findViewById(R.id.content_text)).getText().toString());

        click(row(rv, 0).findViewById(R.id.delete_btn));
        // The delete button opens an AlertDialog, and its positive button confirms the deletion.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitToast("删除成功");
        // The count is read right after the toast, with no wait: by the time the toast shows, the
        // row is already gone.
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("第一帖 " + me, ((TextView) row(rv, 0).findViewById(R.id.content_text)).getText().toString());
        // post finds nothing for the deleted type 5 post, so it is gone on the server too.
        assertNull(post("5", me, "第二帖 " + me));
    }
}
