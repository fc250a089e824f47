/*
 * Shows preorder time slots for today and tomorrow in a full-window list. initListeners reads the
 * shop id, starting day and previously chosen index from the intent, shows a loading indicator and
 * requests the schedule through UserApi. The helpers split a list of [start, end] millisecond
 * pairs at the first slot not on the device's current day and format each part as "start - end"
 * labels. showDayTabs then sets the tomorrow tab's visibility and shows the current day's labels
 * through one shared adapter. Cancel or the empty area closes the screen with a slide-down
 * animation.
 */
package com.ixvonex.user.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.ixvonex.user.R;
import com.ixvonex.user.adapter.PreorderScheduleAdapter;
import com.ixvonex.user.api.UserApi;
import com.ixvonex.user.base.BaseActivity;
import com.ixvonex.user.util.DateUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class PreorderScheduleActivity extends BaseActivity implements View.OnClickListener {

  /**
   * Intent extra keys; initListeners reads SHOP_ID, IS_TODAY and PREORDER_INDEX from the launching
   * intent.
   */
  public static final String EXTRA_SHOP_ID = "shop_id";
  public static final String EXTRA_IS_TODAY = "is_today";
  public static final String EXTRA_PREORDER_TIME = "preorder_time";
  public static final String EXTRA_PREORDER_INDEX = "preorder_index";
  public static final String EXTRA_PREORDER_START = "preorder_start";
  public static final String EXTRA_PREORDER_END = "preorder_end";

  public static final String DELIVERY_LABEL = "尽快送达";
  public static final int PREORDER_REQUEST_CODE = 1;

  @Bind(R.id.tv_today) TextView tv_today;
  @Bind(R.id.tv_tomorrow) TextView tv_tomorrow;
  @Bind(R.id.tv_cancel) TextView tv_cancel;
  @Bind(R.id.lv_schedule) ListView lv_schedule;
  @Bind(R.id.fl_empty) FrameLayout fl_empty;

  private PreorderScheduleAdapter scheduleAdapter;
  List<Long[]> todaySlots;
  List<Long[]> tomorrowSlots;
  List<String> todayEntries;
  List<String> tomorrowEntries;
  /**
   * isToday tracks the tab on display, while initialIsToday keeps the day from the intent so
   * showSchedule restores selectedIndex only on that day.
   */
  boolean isToday = true;
  private boolean initialIsToday = true;
  private int selectedIndex = 0;

  @Override protected int getLayoutId() {
    return R.layout.activity_preorder_schedule;
  }

  @Override protected void initViews() {
    WindowManager.LayoutParams params = getWindow().getAttributes();
    params.width = WindowManager.LayoutParams.MATCH_PARENT;
    params.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(params);
  }

  @Override protected void initData() {
    tv_today.setOnClickListener(this);
    tv_tomorrow.setOnClickListener(this);
    tv_cancel.setOnClickListener(this);
    fl_empty.setOnClickListener(this);
  }

  @Override protected void initListeners() {
    // Requires the intent to carry an extras bundle; missing keys fall back to today and index 0.
    Bundle extras = getIntent().getExtras();
    isToday = extras.getBoolean(EXTRA_IS_TODAY, true);
    initialIsToday = isToday;
    selectedIndex = extras.getInt(EXTRA_PREORDER_INDEX, 0);

    String shopId = extras.getString(EXTRA_SHOP_ID);
    loadSchedule(shopId);

    lv_schedule.setOnItemClickListener(
        new PreorderScheduleItemClickListener(this));
  }

  /** 加载预订时间表 */
  private void loadSchedule(String shopId) {
    showDefaultLoading();
    UserApi.fetchPreorderSchedule(shopId,
        new PreorderScheduleCallback(this));
  }

  /** 决定是否显示 "明天"，并选中当前的日期 */
  final void showDayTabs() {
    // A null tomorrow label list, which formatSlotLabels returns for a null or empty slot list,
    // hides the tomorrow tab entirely.
    if (tomorrowEntries == null){
      tv_tomorrow.setVisibility(View.GONE);
    }
    else {
      tv_tomorrow.setVisibility(View.VISIBLE);
    }

    if (isToday) {
      selectToday();
    } else {
      selectTomorrow();
    }
  }

  /**
   * 将时间段格式化为 "开始 - 结束" 的字符串列表。
   *
   * @param timeRanges [start, end] 时间戳数组的列表
   * @return 格式化后的字符串列表，为空时返回 null
   */
  List<String> formatSlotLabels(List<Long[]> timeRanges) {
    // Stays null for a null or empty input, so callers get null rather than an empty list.
    List<String> labels = null;

    if (timeRanges != null && timeRanges.size() > 0) {
      labels = new ArrayList<String>();
      for (int i = 0; i < timeRanges.size(); i++) {
        labels.add(DateUtils.formatTime(new Date(timeRanges.get(i)[0]))
            + " - "
            + DateUtils.formatTime(new Date(timeRanges.get(i)[1]))
        );
      }
    }

    return labels;
  }

  /**
   * 找到"今天"时间段的分界点索引：返回第一个非今天时间段的索引值，
   * 全部为今天时返回列表长度。
   */
  private int findFirstNonTodayIndex(List<Long[]> schedule) {
    int todayDate = Integer.parseInt(DateUtils.formatDay(new Date(System.currentTimeMillis())));

    // Stops at the first slot whose day, parsed as an integer from DateUtils.formatDay, differs
    // from the device's current day, so any later slots count as not today. For slots on today,
    // today, tomorrow it returns 2; an empty list returns 0.
    for (int i = 0; i < schedule.size(); i++) {
      if (Integer.parseInt(DateUtils.formatDay(new Date(schedule.get(i)[0])))
          != todayDate) {
        return i;
      }
    }
    return schedule.size();
  }

  /** 获取今天的时间段列表，无可用时间段时返回 null */
  final List<Long[]> getTodaySlots(List<Long[]> schedule) {
    int splitIndex = findFirstNonTodayIndex(schedule);
    List<Long[]> todaySlots = null;

    // A split index of 0 means the first slot is already on another day or the list is empty, so
    // null is returned.
    if (splitIndex != 0){
      todaySlots = new ArrayList<Long[]>();
      for (int i = 0; i < splitIndex; i++) {
        todaySlots.add(schedule.get(i));
      }
    }

    return todaySlots;
  }

  /** 获取明天的时间段列表，无可用时间段时返回 null */
  final List<Long[]> getTomorrowSlots(List<Long[]> schedule) {
    int splitIndex = findFirstNonTodayIndex(schedule);
    List<Long[]> tomorrowSlots = null;

    // When every slot is today the split equals the size and null is returned; with the today,
    // today, tomorrow example this copies only index 2.
    if (splitIndex != schedule.size()) {
      tomorrowSlots = new ArrayList<Long[]>();
      for (int i = splitIndex; i < schedule.size(); i++) {
        tomorrowSlots.add(schedule.get(i));
      }
    }

    return tomorrowSlots;
  }

  @Override public void onBackPressed() {
    finish();
    super.onBackPressed();
  }

  /** activity 关闭动画 */
  @Override public void finish() {
    super.finish();
    overridePendingTransition(R.anim.stay, R.anim.abc_slide_out_bottom);
  }

  private void showSchedule(List<String> labels) {
    if (scheduleAdapter == null) {
      scheduleAdapter = new PreorderScheduleAdapter(this);
    }
    scheduleAdapter.setShowHeader(isToday);

    // On the starting day the stored index is highlighted, the adapter is attached and the list is
    // scrolled to that index. On the other day the highlight is cleared with -1 and only the items
    // are replaced, without calling setAdapter again.
    if (initialIsToday == isToday) {
      scheduleAdapter.setSelectedPosition(selectedIndex);
      scheduleAdapter.setItems(labels);
      lv_schedule.setAdapter(scheduleAdapter);
      lv_schedule.setSelection(selectedIndex);
    } else {
      scheduleAdapter.setSelectedPosition(-1);
      scheduleAdapter.setItems(labels);
    }
  }

  private void selectToday() {
    isToday = true;
    tv_today.setBackgroundResource(R.drawable.red_left_edge_white_bg);
    tv_tomorrow.setBackgroundColor(getResources().getColor(R.color.main_background));
    showSchedule(todayEntries);
  }

  private void selectTomorrow() {
    isToday = false;
    tv_tomorrow.setBackgroundResource(R.drawable.red_left_edge_white_bg);
    tv_today.setBackgroundColor(getResources().getColor(R.color.main_background));
    showSchedule(tomorrowEntries);
  }

  @Override public void onClick(View view) {
    // The empty area and the cancel button both close the screen; tapping the tab already showing
    // does nothing.
    switch (view.getId()) {
      case R.id.fl_empty:
      case R.id.tv_cancel:
        onBackPressed();
        break;
      case R.id.tv_today:
        if (!isToday) {
          selectToday();
        }
        break;
      case R.id.tv_tomorrow:
        if (isToday) {
          selectTomorrow();
        }
        break;
    }
  }

}
