/*
 * Connects MoreShoppingCarPayActivity to its layout through ButterKnife. bind looks up each
 * required view by id in the source, casts it to the target's field type and stores it. It also
 * attaches debounced click listeners that call the target's edit_adress, pay_btn and return_btn
 * methods. unbind clears only the view fields and leaves the listeners on the views. Field names
 * in the lookups must match the activity's @Bind and @OnClick members, because the binder assigns
 * them directly.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class MoreShoppingCarPayActivity$$ViewBinder<T extends MoreShoppingCarPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the layout has no view with this id,
    // so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.adress_text, "field 'adress_text'");
    target.adress_text = finder.castView(view, R.id.adress_text, "field 'adress_text'");
    view = finder.findRequiredView(source, R.id.remark_et, "field 'remark_et'");
    target.remark_et = finder.castView(view, R.id.remark_et, "field 'remark_et'");
    view = finder.findRequiredView(source, R.id.total_price_text, "field 'total_price_text'");
    target.total_price_text = finder.castView(view, R.id.total_price_text, "field 'total_price_text'");
    view = finder.findRequiredView(source, R.id.xiaoji_price, "field 'xiaoji_price'");
    target.xiaoji_price = finder.castView(view, R.id.xiaoji_price, "field 'xiaoji_price'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The three click targets are looked up but not kept in fields; only their listeners hold a
    // reference to the target.
    view = finder.findRequiredView(source, R.id.edit_adress, "method 'edit_adress'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.edit_adress();
      }
    });
    view = finder.findRequiredView(source, R.id.pay_btn, "method 'pay_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.pay_btn();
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
   * Nulling the fields after the view hierarchy is torn down stops the activity from holding
   * views; any use of these fields after unbind will see null.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.name_text = null;
    target.phone_text = null;
    target.adress_text = null;
    target.remark_et = null;
    target.total_price_text = null;
    target.xiaoji_price = null;
    target.recyclerView = null;
  }
}
