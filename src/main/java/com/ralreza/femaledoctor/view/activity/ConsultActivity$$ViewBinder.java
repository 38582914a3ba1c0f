/*
 * Connects ConsultActivity's view fields and click handlers to the inflated layout. bind looks up
 * each id in source through the finder and casts the view into the matching target field. It also
 * attaches click listeners that call the target's handler methods. unbind later clears the nine
 * view fields. Every lookup is required, so bind can only succeed once the layout holding all of
 * these ids exists.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

/**
 * The type bound lets the same binder fill a ConsultActivity or any subclass of it, with fields
 * and handlers reached directly on target.
 */
public class ConsultActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.ConsultActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from source, so
    // removing a view from the layout makes binding throw instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.sex_text, "field 'sex_text'");
    target.sex_text = finder.castView(view, R.id.sex_text, "field 'sex_text'");
    view = finder.findRequiredView(source, R.id.age_text, "field 'age_text'");
    target.age_text = finder.castView(view, R.id.age_text, "field 'age_text'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.birthday_text, "field 'birthday_text'");
    target.birthday_text = finder.castView(view, R.id.birthday_text, "field 'birthday_text'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
    // birthDay_layout is both a field and a click target, so one lookup serves both: the view is
    // cast into the field and then given a listener.
    view = finder.findRequiredView(source, R.id.birthDay_layout, "field 'birthDay_layout' and method 'birthDay_layout'");
    target.birthDay_layout = finder.castView(view, R.id.birthDay_layout, "field 'birthDay_layout'");
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after the previous one, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.birthDay_layout();
      }
    });
    view = finder.findRequiredView(source, R.id.headPortrait_image, "field 'headPortrait_image'");
    target.headPortrait_image = finder.castView(view, R.id.headPortrait_image, "field 'headPortrait_image'");
    // sex_layout, age_layout, next_btn and return_btn are only click targets with no field, which
    // is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.sex_layout, "method 'gender_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gender_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.age_layout, "method 'age_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.age_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.next_btn, "method 'next_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.next_btn();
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

  @Override
  public void unbind(T target) {
    // Only field references are cleared; the listeners set in bind stay on their views and keep a
    // reference to target.
    target.title = null;
    target.recyclerView = null;
    target.sex_text = null;
    target.age_text = null;
    target.name_text = null;
    target.birthday_text = null;
    target.content_text = null;
    target.birthDay_layout = null;
    target.headPortrait_image = null;
  }
}
