/*
 * Binds the fragment's recycler view and swipe layout from the inflated view by resource id.
 * Unbind clears both fields, so the fragment stops holding those views.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class FengFlavorCircleFragment$$ViewBinder<T extends FengFlavorCircleFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is absent, so the layout must contain both views.
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");

        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
        target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipyLayout = null;
    }
}
