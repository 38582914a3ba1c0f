/*
 * Connects the views of the UserNameSettingActivity layout to that activity's fields and click
 * methods. bind looks up each required view by ID in source and casts it into the matching field.
 * It also forwards clicks on the return and commit buttons to onReturnBtnClik and onCommitBtnClik
 * through debouncing listeners, which drop rapid repeat taps. unbind sets the four view fields
 * back to null.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class UserNameSettingActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.UserNameSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a failed lookup reports which
    // binding lacked its view.
    view = finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'onReturnBtnClik'");
    target.return_btn = finder.castView(view, R.id.return_btn, "field 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onReturnBtnClik(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ble_image, "field 'ble_image'");
    target.ble_image = finder.castView(view, R.id.ble_image, "field 'ble_image'");
    view = finder.findRequiredView(source, R.id.nikeName_edit, "field 'nikeName_edit'");
    target.nikeName_edit = finder.castView(view, R.id.nikeName_edit, "field 'nikeName_edit'");
    // commit_btn has no field on the activity; it is looked up only to attach its click handler.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClik'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onCommitBtnClik(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.return_btn = null;
    target.title = null;
    target.ble_image = null;
    target.nikeName_edit = null;
  }
}
