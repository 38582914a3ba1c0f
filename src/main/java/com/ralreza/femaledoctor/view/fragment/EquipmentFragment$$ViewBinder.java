/*
 * Connects an EquipmentFragment to its layout. bind finds each required view in source by resource
 * id, casts it to the field's type and stores it on the target; for the two tab items it also
 * installs a click listener that forwards to target.onTabBarItemClick. unbind sets the same eleven
 * fields back to null, so the fragment may touch its views only between bind and unbind.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.view.View;
import android.widget.Switch;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.AcupunctureSeekbar;
import com.ralreza.femaledoctor.commonui.BatteryView;
import com.ralreza.femaledoctor.commonui.CustomSeekbar;
import com.ralreza.femaledoctor.commonui.RadarLayout;
import com.ralreza.femaledoctor.commonui.TabBarItem;
import com.ralreza.femaledoctor.commonui.TimeSeekbar;

// 设备面板


public class EquipmentFragment$$ViewBinder<T extends EquipmentFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if source has no view with this id, and the text names the field in
    // that error; the tab items' text also names the click method.
    view = finder.findRequiredView(source, R.id.batteryView, "field 'batteryView'");
    // castView fails here, rather than at a later use, if the layout puts a different widget type
    // under this id.
    target.batteryView = (BatteryView) finder.castView(view, R.id.batteryView, "field 'batteryView'");
    view = finder.findRequiredView(source, R.id.massageSeekBar, "field 'massageSeekBar'");
    target.massageSeekBar = (CustomSeekbar) finder.castView(view, R.id.massageSeekBar, "field 'massageSeekBar'");
    view = finder.findRequiredView(source, R.id.heatSeekBar, "field 'heatSeekBar'");
    target.heatSeekBar = (CustomSeekbar) finder.castView(view, R.id.heatSeekBar, "field 'heatSeekBar'");
    view = finder.findRequiredView(source, R.id.acupunctureSeekBar, "field 'acupunctureSeekBar'");
    target.acupunctureSeekBar = (AcupunctureSeekbar) finder.castView(view, R.id.acupunctureSeekBar, "field 'acupunctureSeekBar'");
    view = finder.findRequiredView(source, R.id.timeSeekBar, "field 'timeSeekBar'");
    target.timeSeekBar = (TimeSeekbar) finder.castView(view, R.id.timeSeekBar, "field 'timeSeekBar'");
    view = finder.findRequiredView(source, R.id.breastBarItem, "field 'breastBarItem' and method 'onTabBarItemClick'");
    target.breastBarItem = (TabBarItem) finder.castView(view, R.id.breastBarItem, "field 'breastBarItem'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap reaches onTabBarItemClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          // The clicked view is passed on so the fragment can tell the two tabs apart by id, since
          // both share this one handler.
          target.onTabBarItemClick(p0);
        }
      });
    // The second tab gets its own listener, but it calls the same method as the first tab's.
    view = finder.findRequiredView(source, R.id.uterineneckBarItem, "field 'uterineneckBarItem' and method 'onTabBarItemClick'");
    target.uterineneckBarItem = (TabBarItem) finder.castView(view, R.id.uterineneckBarItem, "field 'uterineneckBarItem'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onTabBarItemClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.blue_switch, "field 'blue_switch'");
    target.blue_switch = (Switch) finder.castView(view, R.id.blue_switch, "field 'blue_switch'");
    view = finder.findRequiredView(source, R.id.radarlayout1, "field 'radarlayout1'");
    target.radarlayout1 = (RadarLayout) finder.castView(view, R.id.radarlayout1, "field 'radarlayout1'");
    view = finder.findRequiredView(source, R.id.radarlayout2, "field 'radarlayout2'");
    target.radarlayout2 = (RadarLayout) finder.castView(view, R.id.radarlayout2, "field 'radarlayout2'");
    view = finder.findRequiredView(source, R.id.radarlayout3, "field 'radarlayout3'");
    target.radarlayout3 = (RadarLayout) finder.castView(view, R.id.radarlayout3, "field 'radarlayout3'");
  }

  /**
   * After this, the fragment methods that null-check their widgets (switchCheck, setPower,
   * intSeekBarProgress) do nothing instead of failing.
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
