/*
 * Binds the circle screen's views into the activity. bind looks up the title, the list and the
 * swipe-refresh layout by id, casts each one into its field, and sends back-button taps to
 * return_btn through a debouncing click listener. unbind clears the three view fields but leaves
 * the click listener on the view.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyFriendCircleActivity$$ViewBinder<T extends MyFriendCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time if the layout lacks this id, so a layout change that
    // drops a bound view shows up at once.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    // The back button is only wired to a method and never stored, so unbind has no field to clear
    // for it.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    target.title = null;
    target.recyclerView = null;
    target.swipyLayout = null;
  }
}
