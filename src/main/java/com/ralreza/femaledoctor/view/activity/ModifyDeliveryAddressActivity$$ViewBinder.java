/*
 * Wires ModifyDeliveryAddressActivity's views to its fields and click handlers. bind looks up six
 * views by id and casts them into the target's title, four EditText fields and checkbox, then
 * attaches debounced click listeners for the save, delete and return buttons. unbind nulls those
 * six fields. Each lookup is required, so a layout missing any of these ids fails at bind time
 * with the quoted field or method name in the message. Here each field name matches its resource
 * id exactly.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ModifyDeliveryAddressActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.ModifyDeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = (EditText) finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.tel_et, "field 'tel_et'");
    target.tel_et = (EditText) finder.castView(view, R.id.tel_et, "field 'tel_et'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'address_et'");
    target.address_et = (EditText) finder.castView(view, R.id.address_et, "field 'address_et'");
    view = finder.findRequiredView(source, R.id.detailAddress_et, "field 'detailAddress_et'");
    target.detailAddress_et = (EditText) finder.castView(view, R.id.detailAddress_et, "field 'detailAddress_et'");
    // The view is cast to CheckBox; a view of another type under this id makes binding fail, with
    // the field name in the error.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = (CheckBox) finder.castView(view, R.id.checkbox, "field 'checkbox'");
    // The three button handlers take no arguments, so the clicked view p0 is not passed on.
    view = finder.findRequiredView(source, R.id.save_btn, "method 'save_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.delete_btn, "method 'delete_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.delete_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.return_btn();
      }
    });
  }

  /**
   * Only the field references are released; the listeners on the three buttons stay in place.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.name_et = null;
    target.tel_et = null;
    target.address_et = null;
    target.detailAddress_et = null;
    target.checkbox = null;
  }
}
