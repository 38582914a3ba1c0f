/*
 * Copies the recycler view, title text and refresh layout of BraCircleFragment's layout into its
 * fields, and nulls them in unbind.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;

public class BraCircleFragment$$ViewBinder<T extends BraCircleFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each findRequiredView fails with the quoted field name if the id is missing, and castView
    // checks the type before the field is set.
    view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = (TextView) finder.castView(view, R.id.title_text, "field 'title_text'");
    view = (View) finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = (SwipyRefreshLayout) finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
  }

  /**
   * Clearing all three fields releases the view references the fragment held.
   */
  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.title_text = null;
    target.swipyLayout = null;
  }
}
