/*
 * Binds SelecteAddressActivity's title, list and refresh layout to the activity's fields, and
 * routes clicks on the back button to return_btn through a debounced listener. Every view is
 * required, so a layout lacking one makes bind throw. unbind clears the three fields only.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import com.ralreza.femaledoctor.R;

public class SelecteAddressActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.SelecteAddressActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // The handler takes no View, so the clicked view p0 is not passed on.
          target.return_btn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipyLayout = null;
  }
}
