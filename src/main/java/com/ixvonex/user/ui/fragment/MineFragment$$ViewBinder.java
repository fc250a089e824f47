/*
 * Fills MineFragment's view fields from the "mine" layout. For each field, bind finds the required
 * view by id in source and casts it to the field's declared type; unbind sets every one of those
 * fields back to null. The quoted text passed with each id names the field in ButterKnife's error
 * message, so a layout missing one of these ids fails during bind, not later when the fragment
 * first touches the field.
 */
package com.ixvonex.user.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as scratch for each lookup: each pair finds one view and then casts it for the
    // matching field.
    View view;
    // A lookup's order does not matter, but each id must match a view of the field's type, or
    // castView reports the mismatch under the same field description.
    view = finder.findRequiredView(source, R.id.ll_entry_community, "field 'll_entry_community'");
    target.ll_entry_community = finder.castView(view, R.id.ll_entry_community, "field 'll_entry_community'");
    view = finder.findRequiredView(source, R.id.ll_entry_school, "field 'll_entry_school'");
    target.ll_entry_school = finder.castView(view, R.id.ll_entry_school, "field 'll_entry_school'");
    view = finder.findRequiredView(source, R.id.mie_mxd, "field 'mie_mxd'");
    target.mie_mxd = finder.castView(view, R.id.mie_mxd, "field 'mie_mxd'");
    view = finder.findRequiredView(source, R.id.mie_lyf, "field 'mie_lyf'");
    target.mie_lyf = finder.castView(view, R.id.mie_lyf, "field 'mie_lyf'");
    view = finder.findRequiredView(source, R.id.mie_csyy, "field 'mie_csyy'");
    target.mie_csyy = finder.castView(view, R.id.mie_csyy, "field 'mie_csyy'");
    view = finder.findRequiredView(source, R.id.mie_found, "field 'mie_found'");
    target.mie_found = finder.castView(view, R.id.mie_found, "field 'mie_found'");
    view = finder.findRequiredView(source, R.id.mie_red_packet_comm, "field 'mie_red_packet_comm'");
    target.mie_red_packet_comm = finder.castView(view, R.id.mie_red_packet_comm, "field 'mie_red_packet_comm'");
    view = finder.findRequiredView(source, R.id.mie_red_packet_school, "field 'mie_red_packet_school'");
    target.mie_red_packet_school = finder.castView(view, R.id.mie_red_packet_school, "field 'mie_red_packet_school'");
    view = finder.findRequiredView(source, R.id.rl_mine, "field 'rl_mine'");
    target.rl_mine = finder.castView(view, R.id.rl_mine, "field 'rl_mine'");
    view = finder.findRequiredView(source, R.id.tv_account, "field 'tv_account'");
    target.tv_account = finder.castView(view, R.id.tv_account, "field 'tv_account'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'iv_avatar'");
    target.iv_avatar = finder.castView(view, R.id.iv_avatar, "field 'iv_avatar'");
    view = finder.findRequiredView(source, R.id.siv_address, "field 'siv_address'");
    target.siv_address = finder.castView(view, R.id.siv_address, "field 'siv_address'");
    view = finder.findRequiredView(source, R.id.siv_help, "field 'siv_help'");
    target.siv_help = finder.castView(view, R.id.siv_help, "field 'siv_help'");
    view = finder.findRequiredView(source, R.id.siv_more, "field 'siv_more'");
    target.siv_more = finder.castView(view, R.id.siv_more, "field 'siv_more'");
    view = finder.findRequiredView(source, R.id.siv_join, "field 'siv_join'");
    target.siv_join = finder.castView(view, R.id.siv_join, "field 'siv_join'");
  }

  /**
   * Clears the same fifteen fields that bind sets, so after unbind the fragment holds no
   * references to these views; any later access to them throws NullPointerException until bind
   * runs again.
   */
  @Override public void unbind(T target) {
    target.ll_entry_community = null;
    target.ll_entry_school = null;
    target.mie_mxd = null;
    target.mie_lyf = null;
    target.mie_csyy = null;
    target.mie_found = null;
    target.mie_red_packet_comm = null;
    target.mie_red_packet_school = null;
    target.rl_mine = null;
    target.tv_account = null;
    target.iv_avatar = null;
    target.siv_address = null;
    target.siv_help = null;
    target.siv_more = null;
    target.siv_join = null;
  }
}
