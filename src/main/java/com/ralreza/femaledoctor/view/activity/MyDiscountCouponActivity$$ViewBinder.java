/*
 * Binds the coupon screen's title, list, pull-to-refresh layout and empty-state layout into the
 * activity's fields, failing during bind if any id is absent. It makes the back button call the
 * activity's return_btn through a debounced listener. unbind clears the four view fields and
 * leaves the listener on the button.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyDiscountCouponActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.MyDiscountCouponActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
        target.swipyLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
        view = finder.findRequiredView(source, R.id.no_layout, "field 'no_layout'");
        target.no_layout = (RelativeLayout) finder.castView(view, R.id.no_layout, "field 'no_layout'");
        // The button is looked up only to set its listener. No field keeps it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.return_btn();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
        target.swipyLayout = null;
        target.no_layout = null;
    }
}
