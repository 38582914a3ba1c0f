/*
 * Connects the image field to the imageurl view when the fragment's views are bound, and nulls it
 * on unbind so the view can be collected.
 */
package com.ralreza.femaledoctor.commonui.viewpictures;

import android.view.View;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.R;

public class ImageIntentFragment$$ViewBinder<T extends ImageIntentFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A layout without the imageurl id makes this throw, with field 'image' named in the message.
    view = finder.findRequiredView(source, R.id.imageurl, "field 'image'");
    target.image = finder.castView(view, R.id.imageurl, "field 'image'");
  }

  @Override
  public void unbind(T target) {
    target.image = null;
  }
}
