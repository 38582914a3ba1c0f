/*
 * Connects the views of the shopping cart screen to the activity's fields and click methods. bind
 * looks up each id in source through the finder, casts the view, and stores it in target; unbind
 * clears those same fields. The quoted field and method strings are only the descriptions the
 * finder reports when an id is missing or has the wrong type.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyShoppingCartActivity$$ViewBinder<T extends MyShoppingCartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'total_price_text'");
    target.total_price_text = (TextView) finder.castView(view, R.id.total_price_text, "field 'total_price_text'");
    // allselect is the only id bound both as a field and as a click handler; pay_btn and
    // return_btn below get a listener but no field.
    view = finder.findRequiredView(source, R.id.allselect, "field 'allselect' and method 'allselect'");
    target.allselect = (TextView) finder.castView(view, R.id.allselect, "field 'allselect'");
    // Each listener is a debouncing one, so taps that come in quick succession are dropped rather
    // than each calling target; the clicked view is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.allselect();
        }
      });
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.pay_btn();
        }
      });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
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
    // Only the five fields are cleared; the click listeners set in bind stay on their views.
    target.title = null;
    target.total_price_text = null;
    target.allselect = null;
    target.recyclerView = null;
    target.swipyLayout = null;
  }
}
