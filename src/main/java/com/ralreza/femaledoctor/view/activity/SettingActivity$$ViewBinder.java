/*
 * Wires SettingActivity's layout. bind stores the title and phone-number text views on the target
 * and attaches a debounced click listener to five views, each forwarding to the same-named
 * no-argument method on the activity: information, bind phone, change password, log out and back.
 * Every lookup is required, so bind throws if the layout lacks any of these ids. unbind nulls the
 * two stored fields and leaves the listeners on their views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import com.ralreza.femaledoctor.R;

public class SettingActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.SettingActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.information_layout, "method 'information_layout'");
    // Each debounced listener drops clicks that arrive before it re-enables on the next
    // main-thread pass, so a fast double tap on log-out or a navigation row starts one activity
    // rather than two.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.information_layout();
        }
      });
    view = finder.findRequiredView(source, R.id.bindPhone_layout, "method 'bindPhone_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.bindPhone_layout();
        }
      });
    view = finder.findRequiredView(source, R.id.modify_layout, "method 'modify_layout'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.modify_layout();
        }
      });
    view = finder.findRequiredView(source, R.id.laout_btn, "method 'laout_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.laout_btn();
        }
      });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.return_btn();
        }
      });
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.phone_text = null;
  }
}
