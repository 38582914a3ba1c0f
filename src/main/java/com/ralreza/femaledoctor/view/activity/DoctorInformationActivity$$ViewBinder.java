/*
 * Connects the fields and click handlers of DoctorInformationActivity to the views found in
 * source. bind looks up each view by id, casts it to the field's type and stores it on target. For
 * four ids it also attaches a DebouncingOnClickListener, which drops rapid repeat clicks and
 * forwards a click to the activity method of the same name. unbind clears the stored fields again.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

/**
 * T is the activity type the binder fills, so the fields it writes must be reachable from this
 * package.
 */
public class DoctorInformationActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.DoctorInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is cast and stored before
    // the next lookup overwrites it.
    View view;
    // findRequiredView throws when the id is missing from source, and the quoted description names
    // the field in that error. A layout without any of these ids fails here rather than later with
    // a null field.
    view = finder.findRequiredView(source, R.id.consult_text, "field 'consult_text'");
    target.consult_text = finder.castView(view, R.id.consult_text, "field 'consult_text'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.headPortrait_image, "field 'headPortrait_image'");
    target.headPortrait_image = finder.castView(view, R.id.headPortrait_image, "field 'headPortrait_image'");
    view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
    target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
    view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
    target.position_text = finder.castView(view, R.id.position_text, "field 'position_text'");
    view = finder.findRequiredView(source, R.id.hospital_text, "field 'hospital_text'");
    target.hospital_text = finder.castView(view, R.id.hospital_text, "field 'hospital_text'");
    view = finder.findRequiredView(source, R.id.fieldBackground_text, "field 'fieldBackground_text'");
    target.fieldBackground_text = finder.castView(view, R.id.fieldBackground_text, "field 'fieldBackground_text'");
    view = finder.findRequiredView(source, R.id.eduBackground_text, "field 'eduBackground_text'");
    target.eduBackground_text = finder.castView(view, R.id.eduBackground_text, "field 'eduBackground_text'");
    view = finder.findRequiredView(source, R.id.achBackground_text, "field 'achBackground_text'");
    target.achBackground_text = finder.castView(view, R.id.achBackground_text, "field 'achBackground_text'");
    // follow_btn is both a field and a click target, so its description names both, and the
    // listener is attached to the same view just stored.
    view = finder.findRequiredView(source, R.id.follow_btn, "field 'follow_btn' and method 'follow_btn'");
    target.follow_btn = finder.castView(view, R.id.follow_btn, "field 'follow_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.follow_btn();
        }
      });
    view = finder.findRequiredView(source, R.id.consult_btn, "field 'consult_btn' and method 'consult_btn'");
    target.consult_btn = finder.castView(view, R.id.consult_btn, "field 'consult_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.consult_btn();
        }
      });
    // line3 is bound only so the activity can hide it; it gets no listener.
    view = finder.findRequiredView(source, R.id.line3, "field 'line3'");
    target.line3 = finder.castView(view, R.id.line3, "field 'line3'");
    // VIPConsult_btn and return_btn only get click handlers and have no field, so unbind has
    // nothing of theirs to clear.
    view = finder.findRequiredView(source, R.id.VIPConsult_btn, "method 'VIPConsult_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.VIPConsult_btn();
        }
      });
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.return_btn();
        }
      });
  }

  /**
   * unbind only nulls the fields set in bind; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.consult_text = null;
    target.title = null;
    target.headPortrait_image = null;
    target.name_text = null;
    target.position_text = null;
    target.hospital_text = null;
    target.fieldBackground_text = null;
    target.eduBackground_text = null;
    target.achBackground_text = null;
    target.follow_btn = null;
    target.consult_btn = null;
    target.line3 = null;
  }
}
