/*
 * Wires the forgot-password screen's views to the fields and click handlers of a
 * ForgetPasswordActivity: bind looks up each view in the source by resource id, casts it into the
 * matching field, and attaches debounced click listeners that forward to the activity's handler
 * methods, while unbind later clears the same fields.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ForgetPasswordActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout lacks this id, so every
    // view bound here must exist; the one local view variable is reused for each lookup, so each
    // listener has to be attached before the next lookup overwrites it.
    view = (View) finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'onReturnBtnClik'");
    target.return_btn = (ImageView) finder.castView(view, R.id.return_btn, "field 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnBtnClik(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.ble_image, "field 'ble_image'");
    target.ble_image = (ImageView) finder.castView(view, R.id.ble_image, "field 'ble_image'");
    view = (View) finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onGetcodeBtnClik'");
    target.getcode_btn = (Button) finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetcodeBtnClik(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
    target.phone_edit = (EditText) finder.castView(view, R.id.phone_edit, "field 'phone_edit'");
    view = (View) finder.findRequiredView(source, R.id.identifycode_edit, "field 'identifycode_edit'");
    target.identifycode_edit = (EditText) finder.castView(view, R.id.identifycode_edit, "field 'identifycode_edit'");
    view = (View) finder.findRequiredView(source, R.id.newpassword_edit, "field 'newpassword_edit'");
    target.newpassword_edit = (EditText) finder.castView(view, R.id.newpassword_edit, "field 'newpassword_edit'");
    // The commit button is bound only to a handler, not to a field, so unbind has nothing to clear
    // for it, and its handler is called without the clicked view.
    view = (View) finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the listeners set in bind stay attached to the views.
    target.return_btn = null;
    target.title = null;
    target.ble_image = null;
    target.getcode_btn = null;
    target.phone_edit = null;
    target.identifycode_edit = null;
    target.newpassword_edit = null;
  }
}
