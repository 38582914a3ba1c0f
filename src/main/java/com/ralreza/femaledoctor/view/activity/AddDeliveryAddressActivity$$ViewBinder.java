/*
 * Connects AddDeliveryAddressActivity to its inflated layout. bind looks up each view by id, casts
 * it into the matching field of the target, and wires the save and return buttons to the target's
 * methods. unbind clears those fields. bind must run before the activity touches any of these
 * views, since until then the fields are null.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class AddDeliveryAddressActivity$$ViewBinder<T extends AddDeliveryAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that includes the quoted description if the id is
    // missing from the layout, so every listed view must exist there.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name_et, "field 'name_et'");
    target.name_et = finder.castView(view, R.id.name_et, "field 'name_et'");
    view = finder.findRequiredView(source, R.id.tel_et, "field 'tel_et'");
    target.tel_et = finder.castView(view, R.id.tel_et, "field 'tel_et'");
    view = finder.findRequiredView(source, R.id.address_et, "field 'address_et'");
    target.address_et = finder.castView(view, R.id.address_et, "field 'address_et'");
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkbox'");
    target.checkbox = finder.castView(view, R.id.checkbox, "field 'checkbox'");
    view = finder.findRequiredView(source, R.id.detailAddress_et, "field 'detailAddress_et'");
    target.detailAddress_et = finder.castView(view, R.id.detailAddress_et, "field 'detailAddress_et'");
    view = finder.findRequiredView(source, R.id.save_text, "method 'save_text'");
    // DebouncingOnClickListener filters rapid repeat taps, so a double tap on save triggers one
    // submission instead of two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.save_text();
        }
      });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.return_btn();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the six view fields are nulled; the click listeners stay on their views.
    target.title = null;
    target.name_et = null;
    target.tel_et = null;
    target.address_et = null;
    target.checkbox = null;
    target.detailAddress_et = null;
  }
}
