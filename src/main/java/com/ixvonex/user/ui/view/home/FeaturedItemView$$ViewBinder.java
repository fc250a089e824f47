/*
 * Looks up each of the nine views that FeaturedItemView declares with @Bind by id in the given
 * source, casts it to the field's type and assigns it to the target, and unbind nulls the same
 * fields again. The bind and unbind lists must name the same fields, so a field added to
 * FeaturedItemView needs a lookup here and a matching null below.
 */
package com.ixvonex.user.ui.view.home;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class FeaturedItemView$$ViewBinder<T extends FeaturedItemView> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails for an id absent from source, and the quoted string names the
        // field in that failure and in any failed cast below.
        view = finder.findRequiredView(source, R.id.iv_image, "field 'iv_image'");
        target.iv_image = finder.castView(view, R.id.iv_image, "field 'iv_image'");
        view = finder.findRequiredView(source, R.id.iv_spec_price, "field 'iv_spec_price'");
        target.iv_spec_price = finder.castView(view, R.id.iv_spec_price, "field 'iv_spec_price'");
        view = finder.findRequiredView(source, R.id.iv_add, "field 'iv_add'");
        target.iv_add = finder.castView(view, R.id.iv_add, "field 'iv_add'");
        view = finder.findRequiredView(source, R.id.iv_reduce, "field 'iv_reduce'");
        target.iv_reduce = finder.castView(view, R.id.iv_reduce, "field 'iv_reduce'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
        target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
        view = finder.findRequiredView(source, R.id.tv_desc, "field 'tv_desc'");
        target.tv_desc = finder.castView(view, R.id.tv_desc, "field 'tv_desc'");
        view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
        target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
        view = finder.findRequiredView(source, R.id.tv_goodsnum, "field 'tv_goodsnum'");
        target.tv_goodsnum = finder.castView(view, R.id.tv_goodsnum, "field 'tv_goodsnum'");
        view = finder.findRequiredView(source, R.id.tv_sell_out, "field 'tv_sell_out'");
        target.tv_sell_out = finder.castView(view, R.id.tv_sell_out, "field 'tv_sell_out'");
    }

    /**
     * Dropping the references lets the nine views be collected while the target object lives on.
     */
    @Override public void unbind(T target) {
        target.iv_image = null;
        target.iv_spec_price = null;
        target.iv_add = null;
        target.iv_reduce = null;
        target.tv_name = null;
        target.tv_desc = null;
        target.tv_price = null;
        target.tv_goodsnum = null;
        target.tv_sell_out = null;
    }
}
