/*
 * Connects the layout views of ChangePasswordActivity to its fields and click handlers for
 * ButterKnife. bind finds each view by id in the source, casts it into the matching field, and
 * attaches click listeners to the return and commit buttons. unbind clears the same six fields, so
 * the activity no longer holds the views. findRequiredView fails when an id is absent, and the
 * description string names the field or method in that error.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ChangePasswordActivity$$ViewBinder<T extends ChangePasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'onReturnBtnClik'");
    target.return_btn = finder.castView(view, R.id.return_btn, "field 'return_btn'");
    // DebouncingOnClickListener ignores a second tap that follows too quickly, so a quick double
    // tap runs onReturnBtnClik once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onReturnBtnClik(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ble_image, "field 'ble_image'");
    target.ble_image = finder.castView(view, R.id.ble_image, "field 'ble_image'");
    view = (View) finder.findRequiredView(source, R.id.oldpassword_edit, "field 'oldpassword_edit'");
    target.oldpassword_edit = finder.castView(view, R.id.oldpassword_edit, "field 'oldpassword_edit'");
    view = (View) finder.findRequiredView(source, R.id.newpassword_edit, "field 'newpassword_edit'");
    target.newpassword_edit = finder.castView(view, R.id.newpassword_edit, "field 'newpassword_edit'");
    view = (View) finder.findRequiredView(source, R.id.affirmpassword_edit, "field 'affirmpassword_edit'");
    target.affirmpassword_edit = finder.castView(view, R.id.affirmpassword_edit, "field 'affirmpassword_edit'");
    // The commit button has no field, so it is looked up only to attach its listener, and unbind
    // has nothing to clear for it.
    view = (View) finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCommitBtnClik(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.return_btn = null;
    target.title = null;
    target.ble_image = null;
    target.oldpassword_edit = null;
    target.newpassword_edit = null;
    target.affirmpassword_edit = null;
  }
}
