/*
 * Binds the invite code text, the title text, the background layout and the share button into
 * DigSuccessDialogFragment's fields, and routes share and close taps to its handlers. Every id is
 * required, so a missing one makes bind fail with an error naming the field.
 */
package com.ralreza.femaledoctor.view.dialogfragment;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class DigSuccessDialogFragment$$ViewBinder<T extends DigSuccessDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inviteCode_text, "field 'inviteCode_text'");
    target.inviteCode_text = finder.castView(view, R.id.inviteCode_text, "field 'inviteCode_text'");
    view = finder.findRequiredView(source, R.id.digtitle_text, "field 'digtitle_text'");
    target.digtitle_text = finder.castView(view, R.id.digtitle_text, "field 'digtitle_text'");
    view = finder.findRequiredView(source, R.id.layout, "field 'layout'");
    target.layout = finder.castView(view, R.id.layout, "field 'layout'");
    // The share button both fills a field and gets a listener, while the close button only gets a
    // listener.
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'share_btn'");
    target.share_btn = finder.castView(view, R.id.share_btn, "field 'share_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.share_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.close_btn, "method 'close_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_btn();
      }
    });
  }

  /**
   * Clears the four view fields that bind set; the close button has no field to clear.
   */
  @Override public void unbind(T target) {
    target.inviteCode_text = null;
    target.digtitle_text = null;
    target.layout = null;
    target.share_btn = null;
  }
}
