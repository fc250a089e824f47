/*
 * Keeps a single static stack of the app's live BaseActivity instances, pushed and removed by
 * callers, so any code can reach the top activity, find one by class or close some or all of them.
 * Every finish request goes through finishActivity, which skips null and already-finishing
 * activities. exitApp finishes everything and then ends the process.
 */
package com.ixvonex.user.activity;

import android.content.Context;

import com.ixvonex.user.base.BaseActivity;

import java.util.Stack;

public class ActivityStack {
	/**
	 * Shared by all callers and never copied; index 0 is the oldest entry and the last element is
	 * the top.
	 */
	private static Stack<BaseActivity> activities = new Stack<BaseActivity>();
	
	public static void pushActivity(BaseActivity activity) {
		activities.add(activity);
	}
	
	public static void popActivity(BaseActivity activity) {
		// Removes by equality wherever the activity sits, not only from the top.
		activities.remove(activity);
	}
	
	public static BaseActivity getTopActivity() {
		return activities.size() == 0 ? null : activities.lastElement();
	}
	
	public static void finishTopActivity() {
		// Unlike getTopActivity this has no empty check: on an empty stack Vector.lastElement
		// throws NoSuchElementException, so callers need at least one entry.
		finishActivity(activities.lastElement());
	}
	
	// Negative indexes count back from the top of the stack
	public static void finishActivityAt(int index) {
		// With 3 entries, index -1 maps to (3-1)%3 = 2, the top, and 0 maps to 3%3 = 0, the
		// bottom; -3 fails size+index > 0 and 3 fails index < size, so nothing is finished.
		if (index < activities.size() && (activities.size() + index) > 0)
			finishActivity(activities.get((activities.size() + index) % activities.size()));
	}
	
	public static void finishActivity(BaseActivity activity) {
		if (activity != null && !activity.isFinishing())
			activity.finish();
	}
	
	public static void finishActivityOfClass(Class<?> activityClass) {
		// Iteration runs from the oldest entry, so only the oldest exact-class match is finished;
		// subclasses never match.
		for (BaseActivity activity : activities) {
			if (activity.getClass().equals(activityClass)) {
				finishActivity(activity);
				break;
			}
		}
	}
	
	public static void finishAllActivities() {
		for (BaseActivity activity : activities)
			finishActivity(activity);
		// The stack is emptied here right after the finish calls.
		activities.clear();
	}
	
	public static BaseActivity findActivity(Class<?> activityClass) {
		for (BaseActivity activity : activities) {
			if (activity.getClass().equals(activityClass)) {
				return activity;
			}
		}
		return null;
	}
	
	public static void exitApp(Context context) {
		try {
			ActivityStack.finishAllActivities();
	        android.os.Process.killProcess(android.os.Process.myPid());
	        System.exit(0);
		} catch (Exception e) {
		}	
	}
}
