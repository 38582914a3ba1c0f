/*
 * Generated ButterKnife binder that assigns the dialog fragment's ble_recycler field from the
 * inflated layout on bind and clears it on unbind.
 */
package com.ralreza.femaledoctor.fragments.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.R;

public class SearchBleDialogFragment$$ViewBinder<T extends com.ralreza.femaledoctor.fragments.dialog.SearchBleDialogFragment> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView throws if the layout lacks this id, so after bind the field is never
		// null.
		view = finder.findRequiredView(source, R.id.ble_recycler, "field 'ble_recycler'");
		target.ble_recycler = finder.castView(view, R.id.ble_recycler, "field 'ble_recycler'");
	}

	@Override
	public void unbind(T target) {
		target.ble_recycler = null;
	}
}
