/*
 * Binds the two views that DoctorFragment marks with @Bind: bind finds each one by id in the
 * source, failing when it is absent, and casts it into the fragment's field, while unbind clears
 * both fields so the fragment keeps no view references.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class DoctorFragment$$ViewBinder<T extends DoctorFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names the target field and is only used in the error message when
        // the view is missing.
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
