/*
 * Binds the topic share screen's views and click handlers onto a TopicShareActivity, and clears
 * the view fields again on unbind. bind looks up each id with findRequiredView, which reports the
 * quoted field or method name if the id is absent, and castView assigns the result to the matching
 * field. The two buttons get listeners that call share_text and return_btn on the target.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class TopicShareActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.TopicShareActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.comment_et, "field 'comment_et'");
    target.comment_et = finder.castView(view, R.id.comment_et, "field 'comment_et'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.share_text, "method 'share_text'");
    // DebouncingOnClickListener filters out rapid repeat taps, which keeps a quick double tap from
    // calling share_text twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.share_text();
      }
    });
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
    // Only the view fields are cleared here; the click listeners stay attached to the views
    // themselves.
    target.title = null;
    target.comment_et = null;
    target.image = null;
    target.title_text = null;
    target.content_text = null;
  }
}
