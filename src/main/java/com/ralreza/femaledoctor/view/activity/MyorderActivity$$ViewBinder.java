/*
 * Connects MyorderActivity to its inflated layout: bind looks up four views by id, casts each into
 * the matching field of the target, and wires the return button's click to return_btn, while
 * unbind clears those four fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class MyorderActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.MyorderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is absent, so every view here
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");
    target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
    // The button itself is not stored; it is looked up only to attach a debounced click listener,
    // so rapid repeated taps do not each call return_btn.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.return_btn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.radio_layout = null;
    target.viewPager = null;
    target.horizontalScrollView = null;
  }
}
