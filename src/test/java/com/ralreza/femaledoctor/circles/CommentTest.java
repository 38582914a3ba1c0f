/*
 * Exercises comments on circle posts through the screens. A comment added from a post's detail
 * must update the count in the detail, in the list row and on the server. Replies to and deletion
 * of comments are driven in the detail's comment tab. Empty submissions must only produce a prompt
 * toast. The sheet helper taps a view, checks that the action sheet shows exactly the requested
 * action, and taps it. The replies helper counts the nested reply rows under one comment row.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.AddTopicCommentActivity;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** J21: commenting on a post, replying to and deleting comments, and the empty-text checks. */
public class CommentTest extends CirclesHarness {

    /** Taps v, then the sheet item with this id (reply or delete, the other one hidden); returns the newest dialog. */
    private static Dialog sheet(View v, int item) {
        click(v);
        // The action sheet is the newest dialog after the tap.
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, sheet.findViewById(item).getVisibility());
        // Reply and delete are exclusive: the action not asked for must be GONE.
        assertEquals(View.GONE, sheet.findViewById(item == R.id.reply_text ? R.id.delete_text : R.id.reply_text).getVisibility());
        click(sheet.findViewById(item));
        // The item may open a further dialog, such as the reply input, so the newest dialog is
        // fetched again.
        return ShadowDialog.getLatestDialog();
    }

    private static int replies(RecyclerView comments, int i) {
        // Each comment row holds its own nested list of replies.
        return ((RecyclerView) row(comments, i).findViewById(R.id.recyclerView)).getAdapter().getItemCount();
    }

    @Test
    public void aCommentIsCountedInTheDetailAndTheList() {
        int me = loginAs(newPhone());
        publish(me, "1", "求评论 " + me);
        BraCircleFragment list = page(home(), BRA);
        TopicDetailActivity detail = openDetail(list, 0);
        // The comment button opens the editor, and nextParcelled gives it parcelled copies of the
        // detail's extras.
        click(detail, R.id.comment_layout);
        AddTopicCommentActivity screen = nextParcelled(detail, AddTopicCommentActivity.class);
        // An empty submit is rejected with a prompt toast.
        click(screen, R.id.submmit_text);
        waitToast("您输入评论内容！");
        type(screen, R.id.comment_et, "写得好");
        click(screen, R.id.submmit_text);
        waitToast("评论成功！");
        assertTrue(screen.isFinishing());
        // Robolectric does not deliver results by itself, so the editor's result code is handed to
        // the detail; its count then reads 1.
        shadowOf(detail).receiveResult(new Intent(detail, AddTopicCommentActivity.class), shadowOf(screen).getResultCode(), null);
        assertEquals("1", text(detail, R.id.comNum_text));
        assertEquals("1", rowText(list, 0, R.id.comNum_text));
        // The server's getlist count for the post agrees with both screens.
        assertEquals(1, post("1", me, "求评论 " + me).getComNum());
    }

    @Test
    public void replyToAnotherUsersCommentThenDeleteOwnReplyAndComment() {
        int other = loginAs(newPhone());
        int me = loginAs(newPhone());
        // The post id comes from circle/getlist, and both comments are sent straight through the
        // API, the other user's first.
        String id = String.valueOf(publish(me, "2", "讨论帖 " + me).getId());
        ApiUtils.commentCircleApi().commentCircle(String.valueOf(other), id, "circle", "别人的评论", "0", "0").blockingFirst();
        ApiUtils.commentCircleApi().commentCircle(String.valueOf(me), id, "circle", "我的评论", "0", "0").blockingFirst();
        BraCircleFragment list = page(home(), CLASS);
        TopicDetailActivity detail = openDetail(list, 0);
        // Tab 2 is comments; detailTab holds the server so that the tab's first request is
        // answered only after the tab exists.
        RecyclerView comments = detailTab(detail, 2);
        // Row 0 holds this user's later comment and row 1 the other user's, as the later sheets
        // show.
        waitUntil(() -> comments.getAdapter().getItemCount() == 2);

        // another user's comment offers reply (not delete); the empty reply is not sent
        Dialog input = sheet(row(comments, 1).findViewById(R.id.comment_iamge), R.id.reply_text);
        click(input.findViewById(R.id.createComment_btn));
        waitToast("请输入评论内容！");
        ((TextView) input.findViewById(R.id.content_edit)).setText("同意");
        click(input.findViewById(R.id.createComment_btn));
        waitToast("回复成功！");

        // reopened, the reply shows under that comment; it is one's own, so it offers delete
        list = page(home(), CLASS);
        detail = openDetail(list, 0);
        RecyclerView again = detailTab(detail, 2);
        waitUntil(() -> again.getAdapter().getItemCount() == 2);
        // The reply sits under the other user's comment, row 1.
        assertEquals(1, replies(again, 1));
        RecyclerView replyLines = row(again, 1).findViewById(R.id.recyclerView);
        String line = ((TextView) row(replyLines, 0).findViewById(R.id.comment_text)).getText().toString();
        // Only the ending is compared; the text before the reply marker is not checked.
        assertTrue(line, line.endsWith("回复  同意"));
        sheet(row(replyLines, 0), R.id.delete_text);
        waitToast("删除成功！");
        // Deleting the reply empties that comment's nested list without reopening the detail.
        assertEquals(0, replies(again, 1));

        // one's own comment offers delete, and its row goes
        sheet(row(again, 0).findViewById(R.id.comment_iamge), R.id.delete_text);
        // Only the other user's comment is left.
        waitUntil(() -> again.getAdapter().getItemCount() == 1);
        // The server's count for the post agrees with the one remaining comment.
        assertEquals(1, post("2", me, "讨论帖 " + me).getComNum());
    }
}
