package com.ralreza.femaledoctor.circles;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.http.Api.ApiUtils;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;

import org.robolectric.Robolectric;

import java.util.List;

/** Helpers of the circle tests: a host for a lone fragment, list rows, and a circle list as the app reads it. */
public abstract class CirclesHarness extends Harness {

    /** Shows the fragment (with these arguments) in a bare activity. */
    public static <F extends Fragment> F host(F fragment, Bundle args) {
        fragment.setArguments(args);
        FragmentActivity a = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The laid-out row view of this adapter position. */
    public static View row(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.getLayoutManager().findViewByPosition(position);
    }

    /** Page 1 of the posts of one type (0 = all) as user userId gets them from circle/getlist. */
    public static List<GetCircleListBean.Data> posts(String type, int userId) {
        String body = ApiUtils.getCircleListApi().getCirclelist(type, String.valueOf(userId), 1, 50).blockingFirst().toString();
        return new Gson().fromJson(body, GetCircleListBean.class).getData();
    }

    /** Publishes a post as user userId through circle/publish (to have something to act on); returns it. */
    public static GetCircleListBean.Data publish(int userId, String type, String content) {
        ApiUtils.publishCircleApi().publishCircle(String.valueOf(userId), "", content, "", type, "0", "").blockingFirst();
        return post(type, userId, content);
    }

    /** The post with this text in page 1 of its type, or null. */
    public static GetCircleListBean.Data post(String type, int userId, String content) {
        List<GetCircleListBean.Data> all = posts(type, userId);
        if (all != null) for (GetCircleListBean.Data d : all) if (content.equals(d.getContent())) return d;
        return null;
    }
}
