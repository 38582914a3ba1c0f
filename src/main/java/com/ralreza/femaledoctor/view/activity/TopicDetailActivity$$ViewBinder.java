/*
 * Connects a TopicDetailActivity to its inflated layout through ButterKnife. bind looks up each
 * required view by resource id in source, casts it and stores it in the matching field of the
 * activity. It then attaches debounced click listeners that forward to four of the activity's
 * no-argument methods. unbind later clears the twelve view fields so the activity stops holding
 * them, while the click listeners stay on their views.
 */
package com.ralreza.femaledoctor.view.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.RbTab;

/**
 * The type bound to TopicDetailActivity lets bind and unbind reach the activity's fields and click
 * methods directly. Those members have package or protected access, so this class has to sit in
 * the same package.
 */
public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * The string given with each lookup only names the field or method in the error ButterKnife
     * raises when the id is missing from source. A layout lacking any of these ids therefore fails
     * here, not later with a null field. target is final because the anonymous listeners below
     * capture it.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.rbTab, "field 'rbTab'");
        target.rbTab = finder.castView(view, R.id.rbTab, "field 'rbTab'");
        view = finder.findRequiredView(source, R.id.image, "field 'image'");
        target.image = finder.castView(view, R.id.image, "field 'image'");
        view = finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = finder.castView(view, R.id.name, "field 'name'");
        view = finder.findRequiredView(source, R.id.date, "field 'date'");
        target.date = finder.castView(view, R.id.date, "field 'date'");
        view = finder.findRequiredView(source, R.id.content_text, "field 'content_text'");
        target.content_text = finder.castView(view, R.id.content_text, "field 'content_text'");
        view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
        target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
        view = finder.findRequiredView(source, R.id.share_text, "field 'share_text'");
        target.share_text = finder.castView(view, R.id.share_text, "field 'share_text'");
        view = finder.findRequiredView(source, R.id.comNum_text, "field 'comNum_text'");
        target.comNum_text = finder.castView(view, R.id.comNum_text, "field 'comNum_text'");
        view = finder.findRequiredView(source, R.id.likeNum_text, "field 'likeNum_text'");
        target.likeNum_text = finder.castView(view, R.id.likeNum_text, "field 'likeNum_text'");
        view = finder.findRequiredView(source, R.id.link_image, "field 'link_image'");
        target.link_image = finder.castView(view, R.id.link_image, "field 'link_image'");
        // These four views are looked up only to receive listeners and are kept in no field.
        // DebouncingOnClickListener drops further clicks until the main thread has handled the
        // current one, so a quick double tap runs the target method once.
        view = finder.findRequiredView(source, R.id.comment_layout, "method 'comment_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.comment_layout();
                    }
                });
        view = finder.findRequiredView(source, R.id.share_layout, "method 'share_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.share_layout();
                    }
                });
        view = finder.findRequiredView(source, R.id.like_layout, "method 'like_layout'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.like_layout();
                    }
                });
        view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.return_btn();
                    }
                });
    }

    /**
     * Only the view fields are cleared. The listeners set in bind stay on their views and still
     * refer to target.
     */
    @Override public void unbind(T target) {
        target.title = null;
        target.recyclerView = null;
        target.rbTab = null;
        target.image = null;
        target.name = null;
        target.date = null;
        target.content_text = null;
        target.swipyLayout = null;
        target.share_text = null;
        target.comNum_text = null;
        target.likeNum_text = null;
        target.link_image = null;
    }
}
