/*
 * Checks that users who comment on or like one's post appear in the Home tab's friends page, and
 * that tapping a row opens that friend's home page listing the friend's own posts. Three users log
 * in in turn. The last one, me, publishes the post the others react to. The fan and the liker act
 * only through direct API calls. Lists are polled before rows are read because they load
 * asynchronously.
 */
package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.view.activity.FriendsHomeActivity;
import com.ralreza.femaledoctor.view.fragment.AddressBookFragment;

import org.junit.Test;

/** J24: the friends list (Home tab 通讯录: who commented on or liked one's posts) and a friend's home page. */
public class FriendsTest extends CirclesHarness {

    @Test
    public void whoCommentedOrLikedIsAFriendWithAHomePage() {
        // The phone number is kept as a string because both the friends row and the home page show
        // it as the name.
        String fanTel = newPhone();
        int fan = loginAs(fanTel);
        int liker = loginAs(newPhone());
        int me = loginAs(newPhone());
        // publish returns the stored post, and its numeric id is passed on as a string to the
        // comment and like APIs.
        String id = String.valueOf(publish(me, "3", "交个朋友 " + me).getId());
        // This is the fan's own post, of type 1, and it is what the fan's home page must list
        // later; me's post must not appear there.
        publish(fan, "1", "粉丝的帖子 " + fan);
        ApiUtils.commentCircleApi().commentCircle(String.valueOf(fan), id, "circle", "你好", "0", "0").blockingFirst();
        ApiUtils.likeApi().like(String.valueOf(liker), "0", id, "circle").blockingFirst();

        AddressBookFragment friends = page(home(), FRIENDS);
        RecyclerView rv = list(friends);
        // There are two rows: the fan, who commented, and the liker.
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(fanTel, rowText(friends, 0, R.id.name_text));
        // Row 0 is the fan, as the name check above shows, and both of its counters read 1.
        assertEquals("1", rowText(friends, 0, R.id.friend_num_text));
        assertEquals("1", rowText(friends, 0, R.id.ccount_num_text));

        click(row(rv, 0));
        // Tapping the row starts FriendsHomeActivity for that friend, and the activity is taken
        // from the fragment's host.
        FriendsHomeActivity home = nextParcelled(friends.getActivity(), FriendsHomeActivity.class);
        assertEquals(fanTel, text(home, R.id.name_text));
        assertEquals("好友：1", text(home, R.id.friend_num_text));
        assertEquals("全部消息（1）", text(home, R.id.comment_num_text));
        RecyclerView posts = home.findViewById(R.id.recyclerView);
        // There is exactly one post, the fan's type 1 post, and not the post the fan commented on.
        waitUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("粉丝的帖子 " + fan, ((android.widget.TextView) row(posts, 0).findViewById(R.id.content_text)).getText().toString());
    }
}
