/*
 * Binds the home screen's scroll view, tab layout, pager and floating button by resource id, and
 * wires the button's click to the fragment's floatingActionButton method. Unbind nulls the four
 * fields. Each lookup uses findRequiredView, which throws if the layout lacks that id.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.horizontalScrollView, "field 'horizontalScrollView'");

        target.horizontalScrollView = finder.castView(view, R.id.horizontalScrollView, "field 'horizontalScrollView'");
        view = finder.findRequiredView(source, R.id.radio_layout, "field 'radio_layout'");

        target.radio_layout = finder.castView(view, R.id.radio_layout, "field 'radio_layout'");
        view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");

        target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
        view = finder.findRequiredView(source, R.id.floatingActionButton, "field 'floatingActionButton' and method 'floatingActionButton'");

        target.floatingActionButton = finder.castView(view, R.id.floatingActionButton, "field 'floatingActionButton'");
        // The debouncing listener ignores further clicks until the current one has been handled,
        // so a quick double tap does not open the publish screen twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.floatingActionButton();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listener stays on the view itself.
        target.horizontalScrollView = null;
        target.radio_layout = null;
        target.viewPager = null;
        target.floatingActionButton = null;
    }
}
