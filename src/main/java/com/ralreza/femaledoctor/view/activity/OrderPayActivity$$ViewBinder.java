/*
 * Connects OrderPayActivity's annotated view fields and click handlers to the views in its layout,
 * and clears those fields again on unbind. For each resource id, bind calls findRequiredView,
 * which fails with the quoted description if the view is absent. Field views are then cast to the
 * field's type, and clickable views get a listener that forwards to the activity.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class OrderPayActivity$$ViewBinder<T extends OrderPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ailselect_image, "field 'ailselect_image'");
    target.ailselect_image = finder.castView(view, R.id.ailselect_image, "field 'ailselect_image'");
    view = finder.findRequiredView(source, R.id.weixinselect_image, "field 'weixinselect_image'");
    target.weixinselect_image = finder.castView(view, R.id.weixinselect_image, "field 'weixinselect_image'");
    view = finder.findRequiredView(source, R.id.isVipPay_text, "field 'isVipPay_text'");
    target.isVipPay_text = finder.castView(view, R.id.isVipPay_text, "field 'isVipPay_text'");
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    // DebouncingOnClickListener merges rapid repeated taps into one doClick call, so return_btn is
    // not run several times for one quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.return_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.ailpay_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on because both payment rows share sdkPay, which tells them
        // apart by view id.
        target.sdkPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.weixin_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.sdkPay(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay_btn();
      }
    });
  }

  /**
   * Only the four view fields are cleared here; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.ailselect_image = null;
    target.weixinselect_image = null;
    target.isVipPay_text = null;
  }
}
