/*
 * Connects the delivery-address screen's layout views to its fields and its click handlers. `bind`
 * looks up each view by id in `source` and assigns it to the target's field, or wires a click
 * listener that calls the target's method. `unbind` clears the same three fields once the screen
 * is done with them.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class DeliveryAddressActivity$$ViewBinder<T extends DeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: a missing id fails the bind instead of leaving the field null, and
    // the quoted text names the field or method in that failure.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.addAddress_btn, "method 'addAddress_btn'");
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // opens the add-address screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addAddress_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  /**
   * Only the three view fields are cleared; the click listeners set in `bind` stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipyLayout = null;
  }
}
