package com.ralreza.femaledoctor.doctors;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.MainActivity;

import org.robolectric.util.ReflectionHelpers;

import stubserver.Store;

/** Shared steps of the [Doctors] tests. */
public abstract class Doctors extends Harness {

    /** The launcher with the stored login, then MainActivity's Home tab, whose first page is DoctorFragment. */
    public static FragmentActivity doctorList() {
        MainActivity main = (MainActivity) launch();
        tab(main, R.id.rb_home);
        return main;
    }

    public static RecyclerView list(Activity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    /** Waits until the list holds n rows and is laid out. */
    public static RecyclerView rows(Activity a, int n) {
        RecyclerView list = list(a);
        waitUntil(() -> list.getAdapter().getItemCount() == n && list.getChildCount() > 0);
        return list;
    }

    public static View row(Activity a, int position, int id) {
        RecyclerView list = list(a);
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? item : item.findViewById(id);
    }

    /** A pull from the top (reload) or bottom (next page) of a SwipyRefreshLayout. */
    public static void pull(Activity a, SwipyRefreshLayoutDirection direction) {
        SwipyRefreshLayout swipy = (SwipyRefreshLayout) a.findViewById(R.id.swipyLayout);
        ((SwipyRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipy, "mListener")).onRefresh(direction);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Store.Order order(String orderNo) {
        synchronized (server.store()) {
            return server.store().orders.get(orderNo);
        }
    }
}
