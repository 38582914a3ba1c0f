/*
 * Binds an UnderwearClassFragment's recyclerView and swipyLayout fields to the views with matching
 * ids in source, and clears both fields in unbind so the fragment stops holding the views.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class UnderwearClassFragment$$ViewBinder<T extends UnderwearClassFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws when the id is missing, naming the field; castView then casts to
        // the field's type.
        view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
        target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    }

    @Override
    public void unbind(T target) {
        target.recyclerView = null;
        target.swipyLayout = null;
    }
}
