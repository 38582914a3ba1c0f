/*
 * Looks up the viewpager view by id, casts it into the activity's viewpager field on bind, and
 * clears that field on unbind.
 */
package com.ralreza.femaledoctor.commonui.viewpictures;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.R;

public class PictureShowActivity$$ViewBinder<T extends PictureShowActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Fails with an exception naming field 'viewpager' when the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override
  public void unbind(T target) {
    target.viewpager = null;
  }
}
