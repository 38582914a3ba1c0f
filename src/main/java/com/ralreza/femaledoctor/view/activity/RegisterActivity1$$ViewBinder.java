/*
 * Connects RegisterActivity1's layout to the activity. bind looks up each required view in source,
 * stores the get-code button and the three text fields on the target, and attaches debounced click
 * listeners that forward to the activity's handlers. The get-code button is both stored and wired,
 * while the back and register buttons are only wired. unbind clears the four stored fields but
 * leaves the listeners attached to their views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import com.ralreza.femaledoctor.R;

public class RegisterActivity1$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.RegisterActivity1> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source; the quoted description is used
    // only in that error message.
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onGetcodeBtnClik'");
    target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the next main-thread pass, so a fast double tap sends one code request.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onGetcodeBtnClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_identifycode, "field 'et_identifycode'");
    target.et_identifycode = finder.castView(view, R.id.et_identifycode, "field 'et_identifycode'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = finder.castView(view, R.id.et_password, "field 'et_password'");
    // iv_back has no stored field, so only its listener is set here and unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onReturnBtnClik'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onReturnBtnClik(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.regsit_btn, "method 'onRegsitBtnClik'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onRegsitBtnClik(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.getcode_btn = null;
    target.et_identifycode = null;
    target.et_phone = null;
    target.et_password = null;
  }
}
