/*
 * Connects a HomeFragment's layout views to its fields and its tab click handler. bind looks up
 * each required view by id in the source, casts it to the field's type and stores it on the
 * target. The two tab items also get a click listener that forwards to onTabBarItemClick. unbind
 * clears the same eleven fields so the fragment keeps no references to the views.
 */
package com.ralreza.femaledoctor.fragments;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.BatteryView;
import com.ralreza.femaledoctor.commonui.CustomSeekbar;
import com.ralreza.femaledoctor.commonui.RadarLayout;
import com.ralreza.femaledoctor.commonui.TabBarItem;
import com.ralreza.femaledoctor.commonui.TimeSeekbar;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error that includes the description string when an id is absent
   * from the layout, and castView reports a wrong view type the same way. So every id here must
   * exist in the bound layout with the matching view type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.batteryView, "field 'batteryView'");
    target.batteryView = finder.castView(view, R.id.batteryView, "field 'batteryView'");
    view = finder.findRequiredView(source, R.id.massageSeekBar, "field 'massageSeekBar'");
    target.massageSeekBar = finder.castView(view, R.id.massageSeekBar, "field 'massageSeekBar'");
    view = finder.findRequiredView(source, R.id.heatSeekBar, "field 'heatSeekBar'");
    target.heatSeekBar = finder.castView(view, R.id.heatSeekBar, "field 'heatSeekBar'");
    view = finder.findRequiredView(source, R.id.acupunctureSeekBar, "field 'acupunctureSeekBar'");
    target.acupunctureSeekBar = finder.castView(view, R.id.acupunctureSeekBar, "field 'acupunctureSeekBar'");
    view = finder.findRequiredView(source, R.id.timeSeekBar, "field 'timeSeekBar'");
    target.timeSeekBar = finder.castView(view, R.id.timeSeekBar, "field 'timeSeekBar'");
    view = finder.findRequiredView(source, R.id.breastBarItem, "field 'breastBarItem' and method 'onTabBarItemClick'");
    target.breastBarItem = finder.castView(view, R.id.breastBarItem, "field 'breastBarItem'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled, so a rapid double tap calls onTabBarItemClick once. Both tab listeners pass the
    // clicked view so the handler can tell the tabs apart by id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabBarItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.uterineneckBarItem, "field 'uterineneckBarItem' and method 'onTabBarItemClick'");
    target.uterineneckBarItem = finder.castView(view, R.id.uterineneckBarItem, "field 'uterineneckBarItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabBarItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.blue_switch, "field 'blue_switch'");
    target.blue_switch = finder.castView(view, R.id.blue_switch, "field 'blue_switch'");
    view = finder.findRequiredView(source, R.id.radarlayout1, "field 'radarlayout1'");
    target.radarlayout1 = finder.castView(view, R.id.radarlayout1, "field 'radarlayout1'");
    view = finder.findRequiredView(source, R.id.radarlayout2, "field 'radarlayout2'");
    target.radarlayout2 = finder.castView(view, R.id.radarlayout2, "field 'radarlayout2'");
    view = finder.findRequiredView(source, R.id.radarlayout3, "field 'radarlayout3'");
    target.radarlayout3 = finder.castView(view, R.id.radarlayout3, "field 'radarlayout3'");
  }

  /**
   * Only the field references are dropped here; the listeners set in bind are not removed.
   */
  @Override public void unbind(T target) {
    target.batteryView = null;
    target.massageSeekBar = null;
    target.heatSeekBar = null;
    target.acupunctureSeekBar = null;
    target.timeSeekBar = null;
    target.breastBarItem = null;
    target.uterineneckBarItem = null;
    target.blue_switch = null;
    target.radarlayout1 = null;
    target.radarlayout2 = null;
    target.radarlayout3 = null;
  }
}
