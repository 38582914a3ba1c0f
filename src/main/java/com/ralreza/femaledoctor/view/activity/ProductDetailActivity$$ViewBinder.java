/*
 * Connects ProductDetailActivity's annotated view fields and click handlers to the inflated
 * layout, in the form ButterKnife's ViewBinder interface expects. bind does one lookup per
 * resource id, casts the view to the field's declared type and stores it on the target, then
 * attaches click listeners that forward to the target's handler methods. unbind clears the same
 * twelve fields, so it is the counterpart of an earlier bind.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ProductDetailActivity$$ViewBinder<T extends ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.price_text, "field 'price_text'");
    target.price_text = finder.castView(view, R.id.price_text, "field 'price_text'");
    view = finder.findRequiredView(source, R.id.buyNum_text, "field 'buyNum_text'");
    target.buyNum_text = finder.castView(view, R.id.buyNum_text, "field 'buyNum_text'");
    view = finder.findRequiredView(source, R.id.colorsizeornumber_text, "field 'colorsizeornumber_text'");
    target.colorsizeornumber_text = finder.castView(view, R.id.colorsizeornumber_text, "field 'colorsizeornumber_text'");
    view = finder.findRequiredView(source, R.id.titlePic_image, "field 'titlePic_image'");
    target.titlePic_image = finder.castView(view, R.id.titlePic_image, "field 'titlePic_image'");
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rb_detail, "field 'rb_detail'");
    target.rb_detail = finder.castView(view, R.id.rb_detail, "field 'rb_detail'");
    view = finder.findRequiredView(source, R.id.rb_comment, "field 'rb_comment'");
    target.rb_comment = finder.castView(view, R.id.rb_comment, "field 'rb_comment'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    // This id backs both a field and a click method, so one lookup serves both and the stored view
    // also receives the listener below.
    view = finder.findRequiredView(source, R.id.addCar_btn, "field 'addCar_btn' and method 'addCar_btn'");
    target.addCar_btn = finder.castView(view, R.id.addCar_btn, "field 'addCar_btn'");
    // DebouncingOnClickListener collapses rapid repeated taps, so a double tap does not call
    // addCar_btn twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.addCar_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.line_image, "field 'line_image'");
    target.line_image = finder.castView(view, R.id.line_image, "field 'line_image'");
    // Views that only have click methods, like this one and the three after it, get no field on
    // the target, which is why unbind never touches them.
    view = finder.findRequiredView(source, R.id.chose_layout, "method 'chose_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.chose_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_btn, "method 'buy_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.buy_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.return_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.share_image, "method 'share_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.share_image();
      }
    });
  }

  /**
   * Nulls every field bind assigned so the activity stops holding view references; the click
   * listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.name_text = null;
    target.price_text = null;
    target.buyNum_text = null;
    target.colorsizeornumber_text = null;
    target.titlePic_image = null;
    target.radio_group = null;
    target.rb_detail = null;
    target.rb_comment = null;
    target.swipyLayout = null;
    target.addCar_btn = null;
    target.line_image = null;
  }
}
