/*
 * Connects BindingPhoneActivity to its layout. bind looks up six views by id, stores each in the
 * target's matching field, and attaches click listeners that forward to onReturnBtnClik,
 * onGetcodeBtnClik and onCommitBtnClik. unbind clears the six fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class BindingPhoneActivity$$ViewBinder<T extends BindingPhoneActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView and castView, so a missing view or a wrong type
   * fails at bind time, naming the quoted field or method.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The return and get-code buttons are both stored and given listeners, so one lookup serves
    // both. The listener passes the clicked view on to the target.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'onReturnBtnClik'");
    target.return_btn = finder.castView(view, R.id.return_btn, "field 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onReturnBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ble_image, "field 'ble_image'");
    target.ble_image = finder.castView(view, R.id.ble_image, "field 'ble_image'");
    view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onGetcodeBtnClik'");
    target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onGetcodeBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identifycode_text, "field 'identifycode_text'");
    target.identifycode_text = finder.castView(view, R.id.identifycode_text, "field 'identifycode_text'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
    target.phone_edit = finder.castView(view, R.id.phone_edit, "field 'phone_edit'");
    // The commit button is found only to receive a listener and has no field.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onCommitBtnClik(p0);
      }
    });
  }

  /**
   * Listeners stay attached; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.return_btn = null;
    target.title = null;
    target.ble_image = null;
    target.getcode_btn = null;
    target.identifycode_text = null;
    target.phone_edit = null;
  }
}
