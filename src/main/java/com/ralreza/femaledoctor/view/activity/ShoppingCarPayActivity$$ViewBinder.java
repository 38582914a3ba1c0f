/*
 * Wires the views and click handlers of ShoppingCarPayActivity for ButterKnife. bind finds
 * thirteen views in the source by resource id and stores each one in the matching target field,
 * then hooks three clickable views to target methods. unbind clears the same thirteen fields so
 * the target no longer points into the view tree; the click listeners stay on the views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

/**
 * The binder is typed on T so it also serves subclasses of ShoppingCarPayActivity. It writes the
 * fields and calls the handler methods directly, so these members must be visible from this
 * package.
 */
public class ShoppingCarPayActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.ShoppingCarPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted text names the
    // field in that error. castView then converts the view to the field's declared type, so a
    // layout widget of another type fails here during bind rather than later.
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
    // Click bindings use the same required lookup. DebouncingOnClickListener drops a repeat click
    // that arrives before it re-enables itself, so a rapid double tap runs the handler once.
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
   * Only the view fields are nulled. The listeners set in bind capture target, so they keep
   * referring to it for as long as the views themselves are alive.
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
  }
}
