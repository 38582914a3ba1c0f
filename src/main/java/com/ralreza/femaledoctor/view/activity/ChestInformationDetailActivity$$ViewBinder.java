/*
 * Attaches the detail activity's annotated fields to views in its layout, and wires the back
 * button to its return_btn method; unbind clears the fields again. bind looks up each view by id,
 * casts it to the field's type and assigns it, so a missing id or a wrong type fails during
 * binding instead of at first use.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ChestInformationDetailActivity$$ViewBinder<T extends ChestInformationDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent; the description string names the field in
    // that error.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'title_text'");
    target.title_text = finder.castView(view, R.id.title_text, "field 'title_text'");
    view = finder.findRequiredView(source, R.id.date_text, "field 'date_text'");
    target.date_text = finder.castView(view, R.id.date_text, "field 'date_text'");
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
    target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    // The back button is not stored in a field, so unbind does not need to clear it.
    view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap calls return_btn once.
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
    // Dropping these references keeps the activity from holding on to views after they are gone.
    target.title = null;
    target.title_text = null;
    target.date_text = null;
    target.image = null;
    target.content_text = null;
    target.recyclerView = null;
  }
}
