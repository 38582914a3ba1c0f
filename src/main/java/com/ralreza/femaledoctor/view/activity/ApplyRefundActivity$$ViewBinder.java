/*
 * Connects ApplyRefundActivity to its layout. bind looks up six views by id and stores each in the
 * matching field of the target. It then puts click listeners on two buttons that call the target's
 * commit_btn and return_btn. unbind clears the six fields again.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ApplyRefundActivity$$ViewBinder<T extends ApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is findRequiredView followed by castView, so a missing id or a view of the wrong
   * type fails during binding, with the quoted field or method name in the message. The target is
   * final so the anonymous listeners below can call it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.orderNo_text, "field 'orderNo_text'");
    target.orderNo_text = finder.castView(view, R.id.orderNo_text, "field 'orderNo_text'");
    view = finder.findRequiredView(source, R.id.reason_et, "field 'reason_et'");
    target.reason_et = finder.castView(view, R.id.reason_et, "field 'reason_et'");
    view = finder.findRequiredView(source, R.id.courier_latout, "field 'courier_latout'");
    target.courier_latout = finder.castView(view, R.id.courier_latout, "field 'courier_latout'");
    view = finder.findRequiredView(source, R.id.courierNumber_et, "field 'courierNumber_et'");
    target.courierNumber_et = finder.castView(view, R.id.courierNumber_et, "field 'courierNumber_et'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The commit and return buttons only get listeners and are not stored;
    // DebouncingOnClickListener filters rapid repeated clicks.
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.commit_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.return_btn();
      }
    });
  }

  /**
   * Only the fields are reset; the listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.orderNo_text = null;
    target.reason_et = null;
    target.courier_latout = null;
    target.courierNumber_et = null;
    target.recyclerView = null;
  }
}
