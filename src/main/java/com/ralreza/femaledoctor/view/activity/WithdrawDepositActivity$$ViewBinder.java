/*
 * Connects WithdrawDepositActivity to its layout. The title, the balance label and the four inputs
 * for amount, bank name, card number and holder name are found and cast into fields. The submit
 * and back buttons call commit_btn and return_btn. Every lookup is required, so a missing id stops
 * binding with a message that names the field, and unbind clears all six view fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class WithdrawDepositActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.WithdrawDepositActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.balance_text, "field 'balance_text'");
    target.balance_text = finder.castView(view, R.id.balance_text, "field 'balance_text'");
    view = finder.findRequiredView(source, R.id.withdrawalamount_et, "field 'withdrawalamount_et'");
    target.withdrawalamount_et = finder.castView(view, R.id.withdrawalamount_et, "field 'withdrawalamount_et'");
    view = finder.findRequiredView(source, R.id.bankname_et, "field 'bankname_et'");
    target.bankname_et = finder.castView(view, R.id.bankname_et, "field 'bankname_et'");
    view = finder.findRequiredView(source, R.id.bankcode_et, "field 'bankcode_et'");
    target.bankcode_et = finder.castView(view, R.id.bankcode_et, "field 'bankcode_et'");
    view = finder.findRequiredView(source, R.id.username_et, "field 'username_et'");
    target.username_et = finder.castView(view, R.id.username_et, "field 'username_et'");
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    // Debouncing filters out rapid repeat taps on the submit button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.commit_btn();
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
    target.balance_text = null;
    target.withdrawalamount_et = null;
    target.bankname_et = null;
    target.bankcode_et = null;
    target.username_et = null;
  }
}
