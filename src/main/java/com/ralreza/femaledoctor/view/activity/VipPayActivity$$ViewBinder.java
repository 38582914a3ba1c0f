/*
 * Attaches VipPayActivity's title, its two selection-mark images and the VIP notice text, then
 * wires three clicks. Both payment rows call sdkPay with the clicked view, so the activity can
 * tell the ailpay_layout row from the weixin_layout row by its id. The back button calls
 * return_btn, and unbind nulls the four view fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class VipPayActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.VipPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ailselect_image, "field 'ailselect_image'");
    target.ailselect_image = finder.castView(view, R.id.ailselect_image, "field 'ailselect_image'");
    view = finder.findRequiredView(source, R.id.weixinselect_image, "field 'weixinselect_image'");
    target.weixinselect_image = finder.castView(view, R.id.weixinselect_image, "field 'weixinselect_image'");
    view = finder.findRequiredView(source, R.id.isVIP_text, "field 'isVIP_text'");
    target.isVIP_text = finder.castView(view, R.id.isVIP_text, "field 'isVIP_text'");
    view = finder.findRequiredView(source, R.id.ailpay_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // The clicked view p0 is passed through because sdkPay compares its id to decide which
        // option to mark.
        target.sdkPay(p0
        );
      }
    });
    // Same handler as the ailpay_layout row, so both rows share one selection path.
    view = finder.findRequiredView(source, R.id.weixin_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.sdkPay(p0
        );
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.return_btn();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ailselect_image = null;
    target.weixinselect_image = null;
    target.isVIP_text = null;
  }
}
