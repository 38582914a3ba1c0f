/*
 * Connects LoginActivity's layout to the activity: bind looks up each view by resource id, stores
 * the two text fields on the target and attaches click listeners that call the target's handler
 * methods, and unbind clears the stored fields. Each lookup is a required one, so if an id is
 * absent from the layout, bind fails with the quoted field or method name in the message. Every
 * handler is wrapped in a DebouncingOnClickListener, which drops a second click that arrives
 * before the first has been handled.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class LoginActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The et_phone view is stored in etUserName, so the id and the field name differ. Renaming
    // either one means changing both the annotation and this pair of calls.
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etUserName'");
    target.etUserName = (EditText) finder.castView(view, R.id.et_phone, "field 'etUserName'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = (EditText) finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_forgetPassword, "method 'tv_forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_forgetPassword();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register, "method 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_register();
      }
    });
    // Both qq_layout and weixing_layout call the same selectSdkLofinBtnClick and pass the clicked
    // view. The activity then branches on that view's id.
    view = finder.findRequiredView(source, R.id.qq_layout, "method 'selectSdkLofinBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSdkLofinBtnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixing_layout, "method 'selectSdkLofinBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectSdkLofinBtnClick(p0);
      }
    });
  }

  /**
   * Only the two field references are cleared; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.etUserName = null;
    target.etPassword = null;
  }
}
