/*
 * Connects LifefanActivity's title, recyclerView and swipyLayout fields to their views through
 * ButterKnife. Debounced clicks on return_btn go to the target's return_btn method. unbind clears
 * those three fields but leaves the click listener on its view.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class LifefanActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.LifefanActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    // return_btn is looked up only to attach the click; no field keeps the view.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipyLayout = null;
  }
}
