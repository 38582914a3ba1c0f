/*
 * Binds the shop fragment's two recycler views, swipe layout and banner layout by id, failing if
 * any is missing. It also routes clicks on the dig image to the fragment's dig method. unbind
 * clears the four view fields.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.VerticalSwipeRefreshLayout;

public class ShoppingFragment$$ViewBinder<T extends ShoppingFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'");
    target.horizontalRecyclerView = finder.castView(view, R.id.horizontalRecyclerView, "field 'horizontalRecyclerView'");
    view = finder.findRequiredView(source, R.id.verticalRecyclerView, "field 'verticalRecyclerView'");
    target.verticalRecyclerView = finder.castView(view, R.id.verticalRecyclerView, "field 'verticalRecyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.adImgsLayout, "field 'adImgsLayout'");
    target.adImgsLayout = finder.castView(view, R.id.adImgsLayout, "field 'adImgsLayout'");
    // The id is required here too, so a layout without the dig image fails during bind.
    view = finder.findRequiredView(source, R.id.dig_image, "method 'dig'");
    // The debouncing listener drops repeat clicks until the current one has been handled, so a
    // fast double tap opens one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.dig();
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view and still refers to the
   * fragment.
   */
  @Override public void unbind(T target) {
    target.horizontalRecyclerView = null;
    target.verticalRecyclerView = null;
    target.swipyLayout = null;
    target.adImgsLayout = null;
  }
}
