/*
 * Binds the views of ColorOrSizeDialogFragment's layout into its annotated fields and connects its
 * click handlers. bind looks up each id in source, casts the view to the field's type and stores
 * it, and unbind later clears those same fields. bind has to run after the layout is inflated and
 * before the fragment reads any of these fields.
 */
package com.ralreza.femaledoctor.view.dialogfragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ColorOrSizeDialogFragment$$ViewBinder<T extends ColorOrSizeDialogFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error quoting this description string if the id is absent, so
    // every id used here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.sizerecyclerView, "field 'sizerecyclerView'");
    target.sizerecyclerView = finder.castView(view, R.id.sizerecyclerView, "field 'sizerecyclerView'");
    view = finder.findRequiredView(source, R.id.colorrecyclerView, "field 'colorrecyclerView'");
    target.colorrecyclerView = finder.castView(view, R.id.colorrecyclerView, "field 'colorrecyclerView'");
    view = finder.findRequiredView(source, R.id.number_text, "field 'number_text'");
    target.number_text = finder.castView(view, R.id.number_text, "field 'number_text'");
    view = finder.findRequiredView(source, R.id.subtract_btn, "field 'subtract_btn' and method 'addOrsubtract'");
    target.subtract_btn = finder.castView(view, R.id.subtract_btn, "field 'subtract_btn'");
    // The subtract and add buttons both forward to addOrsubtract, which tells them apart by the
    // clicked view's id. The debouncing listener drops taps that arrive before the previous tap
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrsubtract(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.add_btn, "field 'add_btn' and method 'addOrsubtract'");
    target.add_btn = finder.castView(view, R.id.add_btn, "field 'add_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addOrsubtract(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image, "field 'image'");
    target.image = finder.castView(view, R.id.image, "field 'image'");
    // The close and commit buttons only get listeners and no field, so unbind has nothing to clear
    // for them.
    view = finder.findRequiredView(source, R.id.close_btn, "method 'close_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close_btn();
      }
    });
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit_btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit_btn();
      }
    });
  }

  /**
   * Nulls every view field that bind set, so the fragment holds no references to a view hierarchy
   * that has been torn down.
   */
  @Override public void unbind(T target) {
    target.sizerecyclerView = null;
    target.colorrecyclerView = null;
    target.number_text = null;
    target.subtract_btn = null;
    target.add_btn = null;
    target.image = null;
  }
}
