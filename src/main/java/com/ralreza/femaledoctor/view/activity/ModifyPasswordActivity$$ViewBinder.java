/*
 * Connects ModifyPasswordActivity's annotated fields and click handlers to the views of its
 * layout. bind looks up each view by id, casts it into the target's field and attaches debounced
 * listeners that call commit_btn or return_btn. unbind clears the four view fields again.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ModifyPasswordActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.ModifyPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the views, so a layout missing any of these
    // ids fails at bind time, and the description string names the field in that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.oldpassword_edit, "field 'oldpassword_edit'");
    target.oldpassword_edit = finder.castView(view, R.id.oldpassword_edit, "field 'oldpassword_edit'");
    view = finder.findRequiredView(source, R.id.aginpassword_edit, "field 'aginpassword_edit'");
    target.aginpassword_edit = finder.castView(view, R.id.aginpassword_edit, "field 'aginpassword_edit'");
    view = finder.findRequiredView(source, R.id.newpassword_edit, "field 'newpassword_edit'");
    target.newpassword_edit = finder.castView(view, R.id.newpassword_edit, "field 'newpassword_edit'");
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    // DebouncingOnClickListener drops further clicks until its reset is posted back on the main
    // thread, so a fast double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.commit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.return_btn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.oldpassword_edit = null;
    target.aginpassword_edit = null;
    target.newpassword_edit = null;
  }
}
