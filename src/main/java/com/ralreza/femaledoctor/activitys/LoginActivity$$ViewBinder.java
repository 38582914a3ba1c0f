/*
 * Connects the login screen's views to a LoginActivity: bind finds each view by id, stores it in
 * the matching field, and sends clicks on the register, back, forgot-password and login views to
 * handler methods of the same names, while unbind clears the fields.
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

public class LoginActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each handler here is called without the clicked view, so the listener's parameter is
    // dropped; the description string is what the lookup reports if the id is missing from the
    // layout.
    view = (View) finder.findRequiredView(source, R.id.tv_register, "field 'tv_register' and method 'tv_register'");
    target.tv_register = (TextView) finder.castView(view, R.id.tv_register, "field 'tv_register'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_register();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_back();
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_forgetPassword, "field 'tv_forgetPassword' and method 'tv_forgetPassword'");
    target.tv_forgetPassword = (TextView) finder.castView(view, R.id.tv_forgetPassword, "field 'tv_forgetPassword'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.tv_forgetPassword();
      }
    });
    // The phone and password boxes get fields but no listeners; their text is read when the login
    // handler runs.
    view = (View) finder.findRequiredView(source, R.id.et_phone, "field 'et_phone'");
    target.et_phone = (EditText) finder.castView(view, R.id.et_phone, "field 'et_phone'");
    view = (View) finder.findRequiredView(source, R.id.et_password, "field 'et_password'");
    target.et_password = (EditText) finder.castView(view, R.id.et_password, "field 'et_password'");
    view = (View) finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'btn_login'");
    target.btn_login = (Button) finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only field references are cleared; listeners stay attached to the views.
    target.tv_register = null;
    target.iv_back = null;
    target.tv_forgetPassword = null;
    target.et_phone = null;
    target.et_password = null;
    target.btn_login = null;
  }
}
