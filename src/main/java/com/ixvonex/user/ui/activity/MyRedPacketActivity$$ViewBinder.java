/*
 * Wires the red packet screen's five view fields to their layout views and releases them again.
 * bind looks up each id in source through the finder, which fails if the view is missing. It then
 * casts the view to the field's declared type and assigns it to target. unbind nulls the same five
 * fields. The quoted field names travel with each call so that a lookup or cast failure can name
 * the field involved.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class MyRedPacketActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.MyRedPacketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back_title_myredPacket, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back_title_myredPacket, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_noredpacket_myredPacket, "field 'tv_noredpacket'");
    target.tv_noredpacket = finder.castView(view, R.id.tv_noredpacket_myredPacket, "field 'tv_noredpacket'");
    view = finder.findRequiredView(source, R.id.iv_noredpacket_myredPacket, "field 'iv_noredpacket'");
    target.iv_noredpacket = finder.castView(view, R.id.iv_noredpacket_myredPacket, "field 'iv_noredpacket'");
    view = finder.findRequiredView(source, R.id.pullRefresh_redPacketList_myredPacket, "field 'pullRefresh_listview'");
    target.pullRefresh_listview = finder.castView(view, R.id.pullRefresh_redPacketList_myredPacket, "field 'pullRefresh_listview'");
    // fl_empty uses a plain shared id, while the other four ids carry the screen's own suffix.
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'fl_empty'");
    target.fl_empty = finder.castView(view, R.id.fl_empty, "field 'fl_empty'");
  }

  /**
   * Clears exactly the fields bind assigned, so target holds no view references afterwards; they
   * are usable again only after another bind.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_noredpacket = null;
    target.iv_noredpacket = null;
    target.pullRefresh_listview = null;
    target.fl_empty = null;
  }
}
