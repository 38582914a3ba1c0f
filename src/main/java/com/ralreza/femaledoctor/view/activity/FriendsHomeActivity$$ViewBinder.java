/*
 * Binds FriendsHomeActivity's views: each required view is looked up by id in source, cast to its
 * field's type and stored on the target. The back button alone gets a debouncing click listener
 * that calls return_btn, and unbind clears the seven stored fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class FriendsHomeActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.FriendsHomeActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // A view missing from the layout makes findRequiredView fail with the quoted description,
        // so every id here is mandatory.
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = finder.findRequiredView(source, R.id.headPortrait_image, "field 'headPortrait_image'");
        target.headPortrait_image = finder.castView(view, R.id.headPortrait_image, "field 'headPortrait_image'");
        view = finder.findRequiredView(source, R.id.name_text, "field 'name_text'");
        target.name_text = finder.castView(view, R.id.name_text, "field 'name_text'");
        view = finder.findRequiredView(source, R.id.friend_num_text, "field 'friend_num_text'");
        target.friend_num_text = finder.castView(view, R.id.friend_num_text, "field 'friend_num_text'");
        view = finder.findRequiredView(source, R.id.comment_num_text, "field 'comment_num_text'");
        target.comment_num_text = finder.castView(view, R.id.comment_num_text, "field 'comment_num_text'");
        view = finder.findRequiredView(source, R.id.swipyLayout, "field 'swipyLayout'");
        target.swipyLayout = finder.castView(view, R.id.swipyLayout, "field 'swipyLayout'");
        // return_btn is only looked up for its listener; no field receives it, which is why unbind
        // does not mention it.
        view = finder.findRequiredView(source, R.id.return_btn, "method 'return_btn'");
        // The debouncing listener ignores repeat clicks until a re-enable task posted to the view
        // has run, so finish is requested once per burst.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.return_btn();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Listeners attached in bind are left on their views.
        target.title = null;
        target.recyclerView = null;
        target.headPortrait_image = null;
        target.name_text = null;
        target.friend_num_text = null;
        target.comment_num_text = null;
        target.swipyLayout = null;
    }
}
