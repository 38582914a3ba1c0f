/*
 * Binds PublishCircleActivity's views and click handlers through ButterKnife's Finder. bind looks
 * up each required view by id and casts it into the target's field. It also attaches debounced
 * click listeners that call submit_text and return_btn. unbind nulls the four view fields but does
 * not remove the listeners already set on the views, and bind must run before the activity reads
 * any of those fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class PublishCircleActivity$$ViewBinder<T extends PublishCircleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // This one view is both a field and a click target, so its lookup description names both; the
    // listener below is attached before `view` is reused for the next lookup.
    view = finder.findRequiredView(source, R.id.submit_text, "field 'submit_text' and method 'submit_text'");
    target.submit_text = finder.castView(view, R.id.submit_text, "field 'submit_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.submit_text();
      }
    });
    view = finder.findRequiredView(source, R.id.content_et, "field 'content_et'");
    target.content_et = finder.castView(view, R.id.content_et, "field 'content_et'");
    // No field holds the back button; it is looked up only to attach its listener, and the lookup
    // still fails if the layout lacks this id.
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
    target.submit_text = null;
    target.content_et = null;
  }
}
