/*
 * Ties the three MainActivity view fields to their layout views. bind looks up each id as a
 * required view and casts it into its field, and unbind sets all three fields back to null.
 */
package com.ralreza.femaledoctor.activitys;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.R;

public class MainActivity$$ViewBinder<T extends com.ralreza.femaledoctor.activitys.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, and the quoted text names the field in that
    // error message.
    view = finder.findRequiredView(source, R.id.radio_group, "field 'radio_group'");
    target.radio_group = finder.castView(view, R.id.radio_group, "field 'radio_group'");
    view = finder.findRequiredView(source, R.id.rb_home, "field 'rb_home'");
    target.rb_home = finder.castView(view, R.id.rb_home, "field 'rb_home'");
    view = finder.findRequiredView(source, R.id.rb_mine, "field 'rb_mine'");
    target.rb_mine = finder.castView(view, R.id.rb_mine, "field 'rb_mine'");
  }

  @Override
  public void unbind(T target) {
    target.radio_group = null;
    target.rb_home = null;
    target.rb_mine = null;
  }
}
