/*
 * Looks up the view with id R.id.recyclerView in the given source, casts it and stores it in the
 * fragment's recyclerView field. findRequiredView fails if no such view exists, and unbind sets
 * the field back to null.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.R;

public class TopicCommentFragment$$ViewBinder<T extends com.ralreza.femaledoctor.view.fragment.TopicCommentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
  }
}
