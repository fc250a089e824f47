/*
 * Assigns MineAddressActivity's five @Bind views by resource id: the back button, the manage text,
 * the title, the pull-to-refresh address list and the add-address row. findRequiredView requires
 * each view to be present, and castView gives each one the type of its field.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshListView;

public class MineAddressActivity$$ViewBinder<T extends MineAddressActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    target.ib_back = finder.castView((View) finder.findRequiredView(source, R.id.ib_back, "field 'ib_back'"), R.id.ib_back, "field 'ib_back'");
    target.tv_manager = finder.castView((View) finder.findRequiredView(source, R.id.tv_manager, "field 'tv_manager'"), R.id.tv_manager, "field 'tv_manager'");
    target.tv_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
    target.plv_address = finder.castView((View) finder.findRequiredView(source, R.id.plv_address, "field 'plv_address'"), R.id.plv_address, "field 'plv_address'");
    target.ll_add_address = finder.castView((View) finder.findRequiredView(source, R.id.ll_add_address, "field 'll_add_address'"), R.id.ll_add_address, "field 'll_add_address'");
  }

  /**
   * Clears all five fields, so the activity's click and refresh code would then see null views.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.tv_manager = null;
    target.tv_title = null;
    target.plv_address = null;
    target.ll_add_address = null;
  }
}
