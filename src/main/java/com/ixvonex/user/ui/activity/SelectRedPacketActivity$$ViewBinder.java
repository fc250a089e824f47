/*
 * Copies views from the red packet layout into the screen's fields and releases them again. bind
 * looks up each id with findRequiredView, then castView turns the found view into the field's
 * declared type before it is assigned. The quoted field name only labels the field when a lookup
 * or cast fails. unbind sets the same six fields back to null, so the activity stops holding those
 * views.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;

public class SelectRedPacketActivity$$ViewBinder<T extends SelectRedPacketActivity>
        implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back_title_redPacket, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back_title_redPacket, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.tv_noredpacket_myredPacket, "field 'tv_noredpacket'");
    target.tv_noredpacket = finder.castView(view, R.id.tv_noredpacket_myredPacket, "field 'tv_noredpacket'");
    view = finder.findRequiredView(source, R.id.iv_noredpacket_myredPacket, "field 'iv_noredpacket'");
    target.iv_noredpacket = finder.castView(view, R.id.iv_noredpacket_myredPacket, "field 'iv_noredpacket'");
    view = finder.findRequiredView(source, R.id.tv_nUse_redPacket, "field 'tv_nUse'");
    target.tv_nUse = finder.castView(view, R.id.tv_nUse_redPacket, "field 'tv_nUse'");
    view = finder.findRequiredView(source, R.id.pullRefresh_redPacketList_redPacket, "field 'pullRefresh_listview'");
    target.pullRefresh_listview = finder.castView(view, R.id.pullRefresh_redPacketList_redPacket, "field 'pullRefresh_listview'");
    view = finder.findRequiredView(source, R.id.fl_empty, "field 'fl_empty'");
    target.fl_empty = finder.castView(view, R.id.fl_empty, "field 'fl_empty'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so any later use of them throws a
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_noredpacket = null;
    target.iv_noredpacket = null;
    target.tv_nUse = null;
    target.pullRefresh_listview = null;
    target.fl_empty = null;
  }
}
