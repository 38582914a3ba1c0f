/*
 * Connects a MineFragment's layout views to its fields and click handlers. bind stores the
 * settings row, avatar image and name text on the target, and routes clicks on the settings row
 * and on laout_btn through debouncing listeners to the matching methods. laout_btn has no field,
 * so it is only looked up to attach its listener, and unbind clears just the three stored fields.
 */
package com.ralreza.femaledoctor.fragments;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.CircleImageView;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.infoSetBtn, "field 'infoSetBtn' and method 'onInfoSetBtnClick'");
    target.infoSetBtn = finder.castView(view, R.id.infoSetBtn, "field 'infoSetBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onInfoSetBtnClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.phone_image, "field 'phone_image'");
    target.phone_image = finder.castView(view, R.id.phone_image, "field 'phone_image'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    // A missing laout_btn id still fails bind, because the view must exist to receive the
    // listener.
    view = finder.findRequiredView(source, R.id.laout_btn, "method 'onLaoutBtnClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onLaoutBtnClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.infoSetBtn = null;
    target.phone_image = null;
    target.name_text = null;
  }
}
