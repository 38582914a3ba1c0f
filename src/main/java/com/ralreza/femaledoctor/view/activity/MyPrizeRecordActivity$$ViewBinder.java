/*
 * Binds the prize-record screen's title, list, swipe layout and empty-state layout onto
 * MyPrizeRecordActivity and routes clicks on the back button to its return_btn method. bind runs
 * each lookup through the Finder, which both locates the view in the source and casts it to the
 * field's type. unbind later nulls those same four fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyPrizeRecordActivity$$ViewBinder<T extends MyPrizeRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    // recyclerView and swipyLayout must exist in the layout; a missing id makes findRequiredView
    // fail during bind.
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.no_layout, "field 'no_layout'");
    target.no_layout = finder.castView(view, R.id.no_layout, "field 'no_layout'");
    // DebouncingOnClickListener forwards the click to return_btn through doClick.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  /**
   * Nulling the fields drops the activity's view references; the return_btn listener is not
   * removed.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.swipyLayout = null;
    target.no_layout = null;
  }
}
