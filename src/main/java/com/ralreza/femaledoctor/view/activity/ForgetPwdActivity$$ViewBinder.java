/*
 * Connects ForgetPwdActivity's widget fields and click handlers to the views of its inflated
 * layout. bind looks up each required view by id in source, casts it to the field's type and
 * stores it on the target. It also wires debouncing click listeners for the back, get-code and
 * commit buttons, and unbind later clears the stored fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.ralreza.femaledoctor.R;

public class ForgetPwdActivity$$ViewBinder<T extends com.ralreza.femaledoctor.view.activity.ForgetPwdActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error containing the description string when the id is
        // missing from source, so every view listed here must exist in the layout.
        view = finder.findRequiredView(source, R.id.return_btn, "field 'return_btn' and method 'return_btn'");
        target.return_btn = finder.castView(view, R.id.return_btn, "field 'return_btn'");
        // A DebouncingOnClickListener ignores further clicks until a re-enable task posted to the
        // view has run, so a quick double tap calls return_btn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.return_btn();
            }
        });
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.ble_image, "field 'ble_image'");
        target.ble_image = finder.castView(view, R.id.ble_image, "field 'ble_image'");
        view = finder.findRequiredView(source, R.id.getcode_btn, "field 'getcode_btn' and method 'onGetcodeBtnClik'");
        target.getcode_btn = finder.castView(view, R.id.getcode_btn, "field 'getcode_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onGetcodeBtnClik(view);
            }
        });
        view = finder.findRequiredView(source, R.id.phone_edit, "field 'phone_edit'");
        target.phone_edit = finder.castView(view, R.id.phone_edit, "field 'phone_edit'");
        view = finder.findRequiredView(source, R.id.identifycode_edit, "field 'identifycode_edit'");
        target.identifycode_edit = finder.castView(view, R.id.identifycode_edit, "field 'identifycode_edit'");
        view = finder.findRequiredView(source, R.id.newpassword_edit, "field 'newpassword_edit'");
        target.newpassword_edit = finder.castView(view, R.id.newpassword_edit, "field 'newpassword_edit'");
        // commit_btn gets a listener but no field, so the activity never holds a reference to it
        // and unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.commit_btn, "method 'onCommitBtnClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onCommitBtnClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.return_btn = null;
        target.title = null;
        target.ble_image = null;
        target.getcode_btn = null;
        target.phone_edit = null;
        target.identifycode_edit = null;
        target.newpassword_edit = null;
    }
}
