/*
 * Finds the web view and back button by id in the source, casts each to its field's type and
 * assigns it on the fragment; unbind nulls both fields so the fragment keeps no view references.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class FoundFragment$$ViewBinder<T extends FoundFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
		target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
		view = finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'");
		target.ib_back = finder.castView(view, R.id.ib_back, "field 'ib_back'");
	}

	@Override public void unbind(T target) {
		target.wv_content = null;
		target.ib_back = null;
	}
}
