/*
 * Resolves the two image views by id in the source and assigns them to the fragment's fields;
 * unbind sets both back to null.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class PurseFragment$$ViewBinder<T extends PurseFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// findRequiredView fails with the quoted field name when the id is absent from the source.
		view = finder.findRequiredView(source, R.id.iv_mxd, "field 'iv_mxd'");
		target.iv_mxd = finder.castView(view, R.id.iv_mxd, "field 'iv_mxd'");
		view = finder.findRequiredView(source, R.id.iv_csyy, "field 'iv_csyy'");
		target.iv_csyy = finder.castView(view, R.id.iv_csyy, "field 'iv_csyy'");
	}

	@Override public void unbind(T target) {
		target.iv_mxd = null;
		target.iv_csyy = null;
	}
}
