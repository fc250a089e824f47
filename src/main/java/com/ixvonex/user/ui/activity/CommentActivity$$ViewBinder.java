/*
 * Looks up each widget of the comment screen in the given source by its resource id and stores it
 * into the matching field of the CommentActivity target, then clears those same fields on unbind.
 * bind must run before any of the activity's setup code touches the fields, because every view is
 * required and each field stays null until then. The string passed with each lookup names the
 * field, so a missing or mistyped view reports which field failed.
 */
package com.ixvonex.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ixvonex.user.R;

public class CommentActivity$$ViewBinder<T extends com.ixvonex.user.ui.activity.CommentActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view, failing if the layout lacks that id. It then casts
   * the view to the field's declared type, so a widget of another class also fails here rather
   * than later when the field is used.
   */
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_back_title_comment, "field 'ib_back'");
    target.ib_back = finder.castView(view, R.id.ib_back_title_comment, "field 'ib_back'");
    view = finder.findRequiredView(source, R.id.iv_shop_pic_comment, "field 'iv_shop_pic'");
    target.iv_shop_pic = finder.castView(view, R.id.iv_shop_pic_comment, "field 'iv_shop_pic'");
    view = finder.findRequiredView(source, R.id.tv_shop_time_comment, "field 'tv_shop_time'");
    target.tv_shop_time = finder.castView(view, R.id.tv_shop_time_comment, "field 'tv_shop_time'");
    view = finder.findRequiredView(source, R.id.tv_shop_name_comment, "field 'tv_shop_name'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name_comment, "field 'tv_shop_name'");
    view = finder.findRequiredView(source, R.id.tv_shop_money_comment, "field 'tv_shop_money'");
    target.tv_shop_money = finder.castView(view, R.id.tv_shop_money_comment, "field 'tv_shop_money'");
    view = finder.findRequiredView(source, R.id.rg_commenttype_comment, "field 'rg_commenttype'");
    target.rg_commenttype = finder.castView(view, R.id.rg_commenttype_comment, "field 'rg_commenttype'");
    view = finder.findRequiredView(source, R.id.rb_commenttype_good_comment, "field 'rb_commenttype_good'");
    target.rb_commenttype_good = finder.castView(view, R.id.rb_commenttype_good_comment, "field 'rb_commenttype_good'");
    view = finder.findRequiredView(source, R.id.rb_commenttype_bad_comment, "field 'rb_commenttype_bad'");
    target.rb_commenttype_bad = finder.castView(view, R.id.rb_commenttype_bad_comment, "field 'rb_commenttype_bad'");
    view = finder.findRequiredView(source, R.id.et_content_comment, "field 'et_content'");
    target.et_content = finder.castView(view, R.id.et_content_comment, "field 'et_content'");
    view = finder.findRequiredView(source, R.id.btn_submit_comment, "field 'btn_submit'");
    target.btn_submit = finder.castView(view, R.id.btn_submit_comment, "field 'btn_submit'");
  }

  /**
   * Clears the same ten fields that bind set, so the activity holds no views after unbind. Any
   * field read afterwards is null.
   */
  @Override public void unbind(T target) {
    target.ib_back = null;
    target.iv_shop_pic = null;
    target.tv_shop_time = null;
    target.tv_shop_name = null;
    target.tv_shop_money = null;
    target.rg_commenttype = null;
    target.rb_commenttype_good = null;
    target.rb_commenttype_bad = null;
    target.et_content = null;
    target.btn_submit = null;
  }
}
