/*
 * Connects RegisterActivity to its layout. bind finds each required view by id, fills the button
 * and three EditText fields, and hooks click listeners on getcode_btn, iv_back and regsit_btn that
 * forward to the activity's handlers. unbind clears only the fields; the listeners stay on the
 * views.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class RegisterActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // getcode_btn is both a field and a click source, so one lookup serves both the cast and the
    // listener.
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onGetcodeBtnClik'");
    target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGetcodeBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_identifycode, "field 'et_identifycode'");
    target.et_identifycode = finder.castView(view, R.id.et_identifycode, "field 'et_identifycode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // iv_back and regsit_btn are looked up only for their listeners, so they have no fields to
    // clear in unbind.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onReturnBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.regsit_btn, "method 'onRegsitBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRegsitBtnClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.getcode_btn = null;
    target.et_identifycode = null;
    target.et_phone = null;
    target.et_password = null;
  }
}
