/*
 * Copies the recycler view and the swipe layout, found by id in the given source, into the
 * matching MyOrderFragment fields, and sets both fields back to null on unbind. Each lookup passes
 * a field label that ButterKnife puts in the error it raises when the id is absent.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyOrderFragment$$ViewBinder<T extends com.ralreza.femaledoctor.view.fragment.MyOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
