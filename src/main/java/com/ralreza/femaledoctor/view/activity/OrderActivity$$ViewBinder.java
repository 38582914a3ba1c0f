/*
 * Wires OrderActivity's views and click handlers for ButterKnife. `bind` looks up each view by
 * resource id through the Finder and casts it into the matching activity field. It also attaches
 * debounced click listeners that call four activity methods. `bind` must run after the activity's
 * layout is in place, because every lookup uses `findRequiredView`, which fails with the given
 * description when the id is absent. `unbind` releases the activity's references to the bound
 * views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class OrderActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.OrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the error raised when the view cannot be found; the
    // `castView` call then checks the view against the field's declared type.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.adress_text, "field 'adress_text'");
    target.adress_text = finder.castView(view, R.id.adress_text, "field 'adress_text'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.size_text, "field 'size_text'");
    target.size_text = finder.castView(view, R.id.size_text, "field 'size_text'");
    view = finder.findRequiredView(source, R.id.color_text, "field 'color_text'");
    target.color_text = finder.castView(view, R.id.color_text, "field 'color_text'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = finder.castView(view, R.id.price_text, "field 'price_text'");
    view = finder.findRequiredView(source, R.id.number_text, "field 'number_text'");
    target.number_text = finder.castView(view, R.id.number_text, "field 'number_text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.remark_et, "field 'remark_et'");
    target.remark_et = finder.castView(view, R.id.remark_et, "field 'remark_et'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'total_price_text'");
    target.total_price_text = finder.castView(view, R.id.total_price_text, "field 'total_price_text'");
    view = finder.findRequiredView(source, R.id.xiaoji_price, "field 'xiaoji_price'");
    target.xiaoji_price = finder.castView(view, R.id.xiaoji_price, "field 'xiaoji_price'");
    view = finder.findRequiredView(source, R.id.youhui_price, "field 'youhui_price'");
    target.youhui_price = finder.castView(view, R.id.youhui_price, "field 'youhui_price'");
    // `coupon_layout` is both a field and a click target, so this one lookup feeds the cast below
    // and the listener. Its description names both uses.
    view = finder.findRequiredView(source, R.id.coupon_layout, "field 'coupon_layout' and method 'coupon_layout'");
    target.coupon_layout = finder.castView(view, R.id.coupon_layout, "field 'coupon_layout'");
    // The debouncing listener ignores further clicks that arrive before the current click has been
    // handled, so a quick double tap opens the coupon screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.coupon_layout();
      }
    });
    // The edit-address, pay and return views are bound only as click targets with no field. Their
    // lookups still fail when the id is missing.
    view = finder.findRequiredView(source, R.id.edit_adress, "method 'edit_adress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.edit_adress();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.pay_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  /**
   * Only the fields are set to null. The click listeners stay attached to the views, which still
   * hold references back to the target through their anonymous classes.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.name_text = null;
    target.phone_text = null;
    target.adress_text = null;
    target.title_text = null;
    target.size_text = null;
    target.color_text = null;
    target.price_text = null;
    target.number_text = null;
    target.image = null;
    target.remark_et = null;
    target.total_price_text = null;
    target.xiaoji_price = null;
    target.youhui_price = null;
    target.coupon_layout = null;
  }
}
