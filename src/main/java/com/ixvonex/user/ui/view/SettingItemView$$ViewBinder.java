/*
 * Assigns the five views of a settings row to the target, each located by id in the source and
 * cast to the field's type; unbind nulls the same five.
 */
package com.ixvonex.user.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class SettingItemView$$ViewBinder<T extends SettingItemView> implements ButterKnife.ViewBinder<T> {
	/**
	 * A missing id makes findRequiredView fail and stop binding, so later fields such as rl_root
	 * stay null.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tv_left, "field 'tv_left'");
		target.tv_left = finder.castView(view, R.id.tv_left, "field 'tv_left'");
		view = finder.findRequiredView(source, R.id.tv_end, "field 'tv_end'");
		target.tv_end = finder.castView(view, R.id.tv_end, "field 'tv_end'");
		view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
		target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
		view = finder.findRequiredView(source, R.id.iv_end, "field 'iv_end'");
		target.iv_end = finder.castView(view, R.id.iv_end, "field 'iv_end'");
		view = finder.findRequiredView(source, R.id.rl_root, "field 'rl_root'");
		target.rl_root = finder.castView(view, R.id.rl_root, "field 'rl_root'");
	}

	/**
	 * After unbinding, the row's setters such as setEndText would dereference null fields.
	 */
	@Override public void unbind(T target) {
		target.tv_left = null;
		target.tv_end = null;
		target.iv_left = null;
		target.iv_end = null;
		target.rl_root = null;
	}
}
