/*
 * Connects the GeneralizeOrderActivity layout to its fields and click handlers through
 * ButterKnife. bind looks up each required view by id in source and casts it into the matching
 * target field. It also attaches debouncing click listeners that call the target's
 * withdrawDeposit_text, withdrawdeposit_btn and return_btn methods. unbind nulls the five view
 * fields so the activity stops holding those views; the click listeners stay on the views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class GeneralizeOrderActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.GeneralizeOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from source, and the quoted description names
    // the member in that failure message.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.money_text, "field 'money_text'");
    target.money_text = finder.castView(view, R.id.money_text, "field 'money_text'");
    view = finder.findRequiredView(source, R.id.cash_text, "field 'cash_text'");
    target.cash_text = finder.castView(view, R.id.cash_text, "field 'cash_text'");
    view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
    target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
    view = finder.findRequiredView(source, R.id.withdrawDeposit_text, "method 'withdrawDeposit_text'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a double tap starts the action once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawDeposit_text();
      }
    });
    view = finder.findRequiredView(source, R.id.withdrawdeposit_btn, "method 'withdrawdeposit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawdeposit_btn();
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
   * Only the fields are cleared; the three clickable views get no field and are not touched here.
   */
  @Override
  public void unbind(T target) {
    target.title = null;
    target.recyclerView = null;
    target.money_text = null;
    target.cash_text = null;
    target.swipyLayout = null;
  }
}
