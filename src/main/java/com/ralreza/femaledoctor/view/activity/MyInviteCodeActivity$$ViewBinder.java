/*
 * Binds the invite-code screen's title and code text views onto MyInviteCodeActivity and wires the
 * back button to its return_btn method through the ButterKnife Finder.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class MyInviteCodeActivity$$ViewBinder<T extends MyInviteCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.inviteCode_text, "field 'inviteCode_text'");
    target.inviteCode_text = finder.castView(view, R.id.inviteCode_text, "field 'inviteCode_text'");
    // findRequiredView fails at bind time if the layout has no return_btn view, rather than
    // leaving the click unwired.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  /**
   * Only the two view fields are cleared; the click listener set in bind stays on the view.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.inviteCode_text = null;
  }
}
