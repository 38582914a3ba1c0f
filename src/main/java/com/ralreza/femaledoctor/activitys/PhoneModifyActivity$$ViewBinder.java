/*
 * Connects PhoneModifyActivity to its inflated layout. bind looks up each view by id and stores it
 * in the matching package-visible field of the target, and it attaches click listeners that
 * forward to the activity's handler methods. The description strings name the field and method, so
 * a missing view fails with a readable message. unbind sets the six fields back to null but leaves
 * the listeners on the views.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class PhoneModifyActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.PhoneModifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view found here is both a field and a click source, so the same reference is cast into
    // the field and then given the listener below.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'onReturnBtnClik'");
    target.return_btn = finder.castView(view, R.id.return_btn, "field 'return_btn'");
    // DebouncingOnClickListener collapses rapid repeat taps, so onReturnBtnClik runs once per
    // burst rather than once per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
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
      @Override
      public void doClick(View p0) {
        target.onGetcodeBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.identifycode_text, "field 'identifycode_text'");
    target.identifycode_text = finder.castView(view, R.id.identifycode_text, "field 'identifycode_text'");
    view = finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
    target.phone_edit = finder.castView(view, R.id.phone_edit, "field 'phone_edit'");
    // commit_btn has no field in the activity, so it is looked up only to attach its listener and
    // does not appear in unbind.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommitBtnClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.return_btn = null;
    target.title = null;
    target.ble_image = null;
    target.getcode_btn = null;
    target.identifycode_text = null;
    target.phone_edit = null;
  }
}
