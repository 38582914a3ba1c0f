/*
 * Connects MyDiagnoseActivity to its layout through ButterKnife. bind finds the required title,
 * list and refresh views, casts them into the target's fields, and wires a debounced click on
 * return_btn to the target's method of that name. unbind nulls the three view fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class MyDiagnoseActivity$$ViewBinder<T extends MyDiagnoseActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    // The back button is not stored in a field; only its listener keeps a reference to the target.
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
