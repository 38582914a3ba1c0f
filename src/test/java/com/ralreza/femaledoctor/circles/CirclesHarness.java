package com.ralreza.femaledoctor.circles;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BaseFragmentPageAdapter;
import com.ralreza.femaledoctor.commonui.RbTab;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.view.activity.MainActivity;
import com.ralreza.femaledoctor.view.activity.TopicDetailActivity;
import com.ralreza.femaledoctor.view.fragment.BraCircleFragment;
import com.ralreza.femaledoctor.view.fragment.HomeFragment;
import com.ralreza.femaledoctor.view.fragment.TopicCommentFragment;
import com.ralreza.femaledoctor.view.fragment.TopicShareFragment;
import com.ralreza.femaledoctor.view.fragment.TopicThumbFragment;

import java.util.List;

/** Helpers of the circle tests: the Home tab from the launcher, its pages, list rows, a post's detail. */
public abstract class CirclesHarness extends Harness {

    /** Home tab pages: 1 胸衣圈, 2 内衣课, 4 颜值圈, 5 锋味圈, 6 委屈圈 are circle types 1..5; 3 articles, 7 friends. */
    public static final int BRA = 1, CLASS = 2, ARTICLES = 3, LOOKS = 4, FLAVOUR = 5, GRIEF = 6, FRIENDS = 7;

    /** The launcher with the stored login, then MainActivity's Home tab. */
    public static HomeFragment home() {
        return (HomeFragment) tab((MainActivity) launch(), R.id.rb_home);
    }

    /** Taps the Home tab's category i and returns its page, once loaded if it is a list. */
    @SuppressWarnings("unchecked")
    public static <F extends Fragment> F page(HomeFragment home, int i) {
        click(home.getView().findViewById(i));
        ViewPager pager = home.getView().findViewById(R.id.viewPager);
        assertEquals(i, pager.getCurrentItem());
        Fragment page = ((BaseFragmentPageAdapter) pager.getAdapter()).getItem(i);
        RecyclerView rv = page.getView().findViewById(R.id.recyclerView);
        if (i != ARTICLES && i != FRIENDS) waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        return (F) page;
    }

    /** The laid-out row view of this adapter position. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    public static RecyclerView list(Fragment f) {
        return f.getView().findViewById(R.id.recyclerView);
    }

    /** Text of the view with this id in row i of the fragment's list. */
    public static String rowText(Fragment f, int i, int id) {
        return ((TextView) row(list(f), i).findViewById(id)).getText().toString();
    }

    /** Opens the detail of row i of a circle list, as a tap does. */
    public static TopicDetailActivity openDetail(BraCircleFragment list, int i) {
        click(row(list(list), i));
        return nextParcelled(list.getActivity(), TopicDetailActivity.class);
    }

    /** Like Harness.next, but the intent goes through a Parcel first, as between two screens of a device
     *  (so the next screen gets copies of the Serializable extras, not the caller's objects). */
    public static <T extends Activity> T nextParcelled(Activity from, Class<T> expected) {
        Intent[] sent = new Intent[1];
        waitUntil(() -> (sent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), sent[0].getComponent().getClassName());
        Parcel p = Parcel.obtain();
        sent[0].writeToParcel(p, 0);
        p.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(p);
        p.recycle();
        return start(expected, copy);
    }

    /** Selects tab i of a post's detail (0 reposts, 1 likes, 2 comments) and returns the tab's list.
     *  The tap sends the tab's first request before the tab is committed; the server is held for that
     *  one main-loop turn, as a real network is never faster than it. */
    public RecyclerView detailTab(TopicDetailActivity detail, int i) {
        synchronized (server.store()) {
            ((RbTab) detail.findViewById(R.id.rbTab)).getChildAt(i).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
        Class<?> cls = new Class<?>[] {TopicShareFragment.class, TopicThumbFragment.class, TopicCommentFragment.class}[i];
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return list(f);
        }
        throw new AssertionError("no tab " + i);
    }

    /** Publishes a post as user userId through circle/publish (to have something to act on); returns it. */
    public static GetCircleListBean.Data publish(int userId, String type, String content) {
        ApiUtils.publishCircleApi().publishCircle(String.valueOf(userId), "", content, "", type, "0", "").blockingFirst();
        return post(type, userId, content);
    }

    /** Page 1 of the posts of one type (0 = all) as user userId gets them from circle/getlist. */
    public static List<GetCircleListBean.Data> posts(String type, int userId) {
        String body = ApiUtils.getCircleListApi().getCirclelist(type, String.valueOf(userId), 1, 50).blockingFirst().toString();
        return new Gson().fromJson(body, GetCircleListBean.class).getData();
    }

    /** The post with this text in page 1 of its type, or null. */
    public static GetCircleListBean.Data post(String type, int userId, String content) {
        List<GetCircleListBean.Data> all = posts(type, userId);
        if (all != null) for (GetCircleListBean.Data d : all) if (content.equals(d.getContent())) return d;
        return null;
    }
}
