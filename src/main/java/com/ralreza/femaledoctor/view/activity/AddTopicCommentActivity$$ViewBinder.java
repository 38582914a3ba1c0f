/*
 * Binds AddTopicCommentActivity's title and comment box by id, routes clicks on the submit and
 * return buttons to its methods, and on unbind nulls the two fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class AddTopicCommentActivity$$ViewBinder<T extends AddTopicCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup fails with an exception naming the field or method if the id is absent
    // from the layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
    view = finder.findRequiredView(source, R.id.submmit_text, "method 'submmit_text'");
    // Debounced, so repeated quick taps post one comment instead of several.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.submmit_text();
        }
      });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.return_btn();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.comment_et = null;
  }
}
