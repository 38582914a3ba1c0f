/*
 * Looks up each view by id in the source, casts it to the type of the matching field and stores it
 * on the target activity. It also gives the back button a debounced click listener that calls the
 * activity's return_btn. Every lookup is required, so a layout lacking one of these ids makes bind
 * fail at once instead of leaving a null field. unbind later drops the stored view references.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class MyDiagnoseDetailActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.MyDiagnoseDetailActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (TextView) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.sendcontext_text, "field 'sendcontext_text'");
        target.sendcontext_text = (TextView) finder.castView(view, R.id.sendcontext_text, "field 'sendcontext_text'");
        view = finder.findRequiredView(source, R.id.replycontext_text, "field 'replycontext_text'");
        target.replycontext_text = (TextView) finder.castView(view, R.id.replycontext_text, "field 'replycontext_text'");
        view = finder.findRequiredView(source, R.id.hospital_text, "field 'hospital_text'");
        target.hospital_text = (TextView) finder.castView(view, R.id.hospital_text, "field 'hospital_text'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
        target.name_text = (TextView) finder.castView(view, R.id.name_text, "field 'name_text'");
        view = finder.findRequiredView(source, R.id.consult_text, "field 'consult_text'");
        target.consult_text = (TextView) finder.castView(view, R.id.consult_text, "field 'consult_text'");
        view = finder.findRequiredView(source, R.id.position_text, "field 'position_text'");
        target.position_text = (TextView) finder.castView(view, R.id.position_text, "field 'position_text'");
        view = finder.findRequiredView(source, R.id.recipe_text, "field 'recipe_text'");
        target.recipe_text = (TextView) finder.castView(view, R.id.recipe_text, "field 'recipe_text'");
        view = finder.findRequiredView(source, R.id.headPortrait_image, "field 'headPortrait_image'");
        target.headPortrait_image = (ImageView) finder.castView(view, R.id.headPortrait_image, "field 'headPortrait_image'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // The back button is fetched only to attach a listener, so no field holds it. It is
        // described as a method rather than a field, and target is final so the anonymous listener
        // can reach it.
        view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
        ((View) view).setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        // The debouncing base class ignores a second tap that arrives before its
                        // re-enable runs, so a quick double tap calls return_btn once.
                        target.return_btn();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Clears each of the ten view fields set in bind, so the activity stops holding its views
        // after unbinding. The listener on the back button stays on that view.
        target.title = null;
        target.sendcontext_text = null;
        target.replycontext_text = null;
        target.hospital_text = null;
        target.name_text = null;
        target.consult_text = null;
        target.position_text = null;
        target.recipe_text = null;
        target.headPortrait_image = null;
        target.recyclerView = null;
    }
}
