/*
 * Connects the fragment's layout to its fields and click handlers. bind looks up five views by id
 * and casts them into the target's text and image fields. It then attaches a debounced click
 * listener to fourteen other views, and each listener calls one no-argument method on the target.
 * unbind clears only the five field references, so the click listeners stay on their views. Any id
 * missing from the inflated layout makes findRequiredView fail, so this binder and the layout must
 * change together.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.CircleImageView;

/**
 * Generic over T so the same binder serves MineFragment and any subclass of it, because every
 * field and handler is reached through target.
 */
public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches. Each description string names a field or method and
   * appears only in the error raised when that id is missing or the view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, because each view is needed only until it is assigned
    // or given its listener.
    View view;
    view = finder.findRequiredView(source, R.id.phone_text, "field 'phone_text'");
    // castView checks the found view against the field's declared type, here TextView. Changing
    // the widget in the layout without changing the field therefore fails at bind time, not at
    // first use.
    target.phone_text = finder.castView(view, R.id.phone_text, "field 'phone_text'");
    view = finder.findRequiredView(source, R.id.follow_text, "field 'follow_text'");
    target.follow_text = finder.castView(view, R.id.follow_text, "field 'follow_text'");
    view = finder.findRequiredView(source, R.id.dignose_text, "field 'dignose_text'");
    target.dignose_text = finder.castView(view, R.id.dignose_text, "field 'dignose_text'");
    view = finder.findRequiredView(source, R.id.headPortrait_image, "field 'headPortrait_image'");
    // This field is a CircleImageView, so the layout must use that class for this id or the cast
    // fails.
    target.headPortrait_image = finder.castView(view, R.id.headPortrait_image, "field 'headPortrait_image'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    // From here on, views are looked up only to attach listeners, and none of them is stored on
    // the target.
    view = finder.findRequiredView(source, R.id.setting_image, "method 'setting_image'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a fast double tap starts the settings screen once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setting_image();
      }
    });
    view = finder.findRequiredView(source, R.id.myAttentionDoctor_layout, "method 'myAttentionDoctor_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myAttentionDoctor_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.myDiagnose_layout, "method 'myDiagnose_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myDiagnose_layout();
      }
    });
    // The id and the handler name differ here: the orderManagement view triggers myOrder, and the
    // description string names the method.
    view = finder.findRequiredView(source, R.id.orderManagement, "method 'myOrder'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myOrder();
      }
    });
    view = finder.findRequiredView(source, R.id.refundsManagement, "method 'refundsManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.refundsManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.shoppingcarManagement, "method 'shoppingcarManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shoppingcarManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.harvestaddressManagement, "method 'harvestaddressManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.harvestaddressManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.mycouponManagement, "method 'mycouponManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mycouponManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.prizeManagement, "method 'prizeManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.prizeManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.invitecodeManagement, "method 'invitecodeManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.invitecodeManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.promoteorderManagement, "method 'promoteorderManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.promoteorderManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.phoneManagement, "method 'phoneManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.phoneManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.equipmentManagement, "method 'equipmentManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.equipmentManagement();
      }
    });
    view = finder.findRequiredView(source, R.id.myCircleManagement, "method 'myCircleManagement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.myCircleManagement();
      }
    });
  }

  /**
   * Runs when the fragment releases its views. Nulling the five references stops the fragment from
   * holding a discarded view tree. The handler methods need no clearing because their listeners
   * belong to the views.
   */
  @Override public void unbind(T target) {
    target.phone_text = null;
    target.follow_text = null;
    target.dignose_text = null;
    target.headPortrait_image = null;
    target.name_text = null;
  }
}
