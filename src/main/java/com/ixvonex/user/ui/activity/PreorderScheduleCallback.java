/*
 * Fills PreorderScheduleActivity's delivery time slots from the server schedule. The parsed
 * schedule is split into today's and tomorrow's slots, and each list is turned into display
 * labels. After the request, loading is closed and the day tabs are shown.
 */
package com.ixvonex.user.ui.activity;

import com.ixvonex.user.domain.PreorderSchedule;
import com.ixvonex.user.net.JsonResponseHandler;
import com.ixvonex.user.util.JsonUtil;

import org.json.JSONObject;

class PreorderScheduleCallback extends JsonResponseHandler {

    PreorderScheduleCallback(final PreorderScheduleActivity activity) {
        this.activity = activity;
    }

    final PreorderScheduleActivity activity;

    @Override
    protected void onDataReceived(final JSONObject response) throws Exception {
        PreorderSchedule preorder = JsonUtil.fromJson(response, PreorderSchedule.class);
        // Both days come from the same preorder_schedules list, and the activity's helpers pick
        // out each day's entries.
        activity.todaySlots = activity.getTodaySlots(preorder.preorder_schedules);
        activity.tomorrowSlots = activity.getTomorrowSlots(preorder.preorder_schedules);
        // Labels are built from the slot lists assigned just above, so the slots must be set
        // first. PreorderScheduleItemClickListener reads each slot list and its label list with
        // the same index.
        activity.todayEntries = activity.formatSlotLabels(activity.todaySlots);
        activity.tomorrowEntries = activity.formatSlotLabels(activity.tomorrowSlots);
    }

    /**
     * Errors show their message through the base handling.
     */
    @Override
    protected void showError(final String message, final int errorCode) {
        super.showError(message, errorCode);
    }

    @Override
    protected void onRequestFinish() {
        // Loading is closed and the day tabs are shown again whether or not the schedule parsed.
        super.onRequestFinish();
        activity.dismissLoading();
        activity.showDayTabs();
    }

}
