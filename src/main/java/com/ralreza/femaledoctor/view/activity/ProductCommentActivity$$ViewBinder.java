/*
 * Connects ProductCommentActivity's title, comment input, image and recycler view fields to its
 * layout, and routes taps on the submit text and on the return button to submmit_text and
 * return_btn. findRequiredView fails with the quoted description if any of these ids is missing
 * from the layout. Debouncing listeners merge rapid repeated taps into one call, so a quick double
 * tap on submit is not handled twice. unbind nulls the four view fields, while the listeners stay
 * on their views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ProductCommentActivity$$ViewBinder<T extends ProductCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.submmit_text, "method 'submmit_text'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.submmit_text();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.comment_et = null;
    target.image = null;
    target.recyclerView = null;
  }
}
