/*
 * Wires the order detail screen's views into its activity. bind looks up each id in the source,
 * casts the view to its field's type and stores it, and gives the action views debounced click
 * listeners that call back into the activity; unbind clears the stored fields again. bind must run
 * before the activity reads any bound field, and every listed id must exist in the layout, because
 * each lookup here uses findRequiredView.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class MyorderDetailActivity$$ViewBinder<T extends MyorderDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.ailselect_image, "field 'ailselect_image'");
    target.ailselect_image = finder.castView(view, R.id.ailselect_image, "field 'ailselect_image'");
    view = finder.findRequiredView(source, R.id.weixinselect_image, "field 'weixinselect_image'");
    target.weixinselect_image = finder.castView(view, R.id.weixinselect_image, "field 'weixinselect_image'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.adress_text, "field 'adress_text'");
    target.adress_text = finder.castView(view, R.id.adress_text, "field 'adress_text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // pay_btn is both stored in a field and given a listener, so its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.pay_btn, "field 'pay_btn' and method 'pay_btn'");
    target.pay_btn = finder.castView(view, R.id.pay_btn, "field 'pay_btn'");
    // ButterKnife's debouncing listener drops a click that arrives before the previous one is
    // re-enabled on the next main-thread pass, and it does so across all debounced views. A quick
    // double tap therefore calls pay_btn() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.orderNo_text, "field 'orderNo_text'");
    target.orderNo_text = finder.castView(view, R.id.orderNo_text, "field 'orderNo_text'");
    view = finder.findRequiredView(source, R.id.createTime_text, "field 'createTime_text'");
    target.createTime_text = finder.castView(view, R.id.createTime_text, "field 'createTime_text'");
    view = finder.findRequiredView(source, R.id.payType_layout, "field 'payType_layout'");
    target.payType_layout = finder.castView(view, R.id.payType_layout, "field 'payType_layout'");
    // Same pattern as pay_btn: the cancel button is kept as a field and its clicks go to
    // cancel_btn().
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancel_btn'");
    target.cancel_btn = finder.castView(view, R.id.cancel_btn, "field 'cancel_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.total_price, "field 'total_price'");
    target.total_price = finder.castView(view, R.id.total_price, "field 'total_price'");
    view = finder.findRequiredView(source, R.id.payTime_layout, "field 'payTime_layout'");
    target.payTime_layout = finder.castView(view, R.id.payTime_layout, "field 'payTime_layout'");
    view = finder.findRequiredView(source, R.id.payTime_text, "field 'payTime_text'");
    target.payTime_text = finder.castView(view, R.id.payTime_text, "field 'payTime_text'");
    view = finder.findRequiredView(source, R.id.sendTime_layout, "field 'sendTime_layout'");
    target.sendTime_layout = finder.castView(view, R.id.sendTime_layout, "field 'sendTime_layout'");
    view = finder.findRequiredView(source, R.id.signTime_layout, "field 'signTime_layout'");
    target.signTime_layout = finder.castView(view, R.id.signTime_layout, "field 'signTime_layout'");
    view = finder.findRequiredView(source, R.id.signTime_text, "field 'signTime_text'");
    target.signTime_text = finder.castView(view, R.id.signTime_text, "field 'signTime_text'");
    view = finder.findRequiredView(source, R.id.sendTime_text, "field 'sendTime_text'");
    target.sendTime_text = finder.castView(view, R.id.sendTime_text, "field 'sendTime_text'");
    view = finder.findRequiredView(source, R.id.remark_text, "field 'remark_text'");
    target.remark_text = finder.castView(view, R.id.remark_text, "field 'remark_text'");
    view = finder.findRequiredView(source, R.id.xiaoji_price, "field 'xiaoji_price'");
    target.xiaoji_price = finder.castView(view, R.id.xiaoji_price, "field 'xiaoji_price'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The two payment rows are not kept as fields. Both route to sdkPay with the clicked view, so
    // the activity tells Alipay from WeChat by that view's id.
    view = finder.findRequiredView(source, R.id.ailpay_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdkPay(p0);
      }
    });
    // Second payment row, sharing the handler above; only the view passed in differs.
    view = finder.findRequiredView(source, R.id.weixin_layout, "method 'sdkPay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sdkPay(p0);
      }
    });
    // The return and share buttons only need listeners, so each gets a lookup without a cast or
    // field.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.share_btn, "method 'onShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.title = null;
    target.ailselect_image = null;
    target.weixinselect_image = null;
    target.name_text = null;
    target.phone_text = null;
    target.adress_text = null;
    target.image = null;
    target.pay_btn = null;
    target.orderNo_text = null;
    target.createTime_text = null;
    target.payType_layout = null;
    target.cancel_btn = null;
    target.total_price = null;
    target.payTime_layout = null;
    target.payTime_text = null;
    target.sendTime_layout = null;
    target.signTime_layout = null;
    target.signTime_text = null;
    target.sendTime_text = null;
    target.remark_text = null;
    target.xiaoji_price = null;
    target.recyclerView = null;
  }
}
