/*
 * Drives the app's start path under Robolectric against the test backend: each test resets the
 * backend and device state, builds activities directly, and checks what they start, show or
 * finish. startHome is the shared entry point. It runs the splash and checks that the splash hands
 * over to HomeActivity and finishes. It then builds the home screen from the exact Intent the
 * splash sent and waits until the shops tab is filled. The tests then work the home screen through
 * clicks, raw touch events and Back, and read the results through Robolectric shadows of views,
 * toasts and started intents.
 */
package com.ixvonex.user.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixvonex.user.R;
import com.ixvonex.user.StartApp;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.activity.ActivityStack;
import com.ixvonex.user.ui.view.pullrefreshview.LoadingLayout;
import com.ixvonex.user.ui.view.pullrefreshview.PullToRefreshScrollView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

/** The start path: splash, home screen with its three tabs, the shops of the located area, Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeStartTest {

    @Before
    public void setUp() {
        // Runs before every test, so each one starts from a fresh backend and the same prepared
        // device; the backend is started before the device is prepared.
        TestBackend.start();
        StartApp.prepareDevice();
    }

    /** Launches the splash, follows it to the home screen and waits for the shops tab. */
    private HomeActivity startHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Advances the paused main looper's clock by three seconds so delayed work posted by the
        // splash runs; without it nothing would have been started yet and next would be null
        // below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Building from the splash's own Intent carries over whatever extras the splash put in it,
        // so the home screen starts as it would after a real splash.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        // Shops are loaded from the backend asynchronously, so the helper polls until they are
        // shown instead of asserting at once.
        TestBackend.waitFor(() -> StartApp.shopsShown(home));
        return home;
    }

    @Test
    public void finishingAllScreensEndsEveryOpenScreen() throws InterruptedException {
        AboutKKYActivity about = Robolectric.buildActivity(AboutKKYActivity.class).setup().get();
        // on a worker, so that a call that never returns fails the test instead of hanging it
        Thread finishing = new Thread(ActivityStack::finishAllActivities);
        // As a daemon, the worker cannot keep the test JVM alive if finishAllActivities blocks
        // forever.
        finishing.setDaemon(true);
        finishing.start();
        // Waits at most 5000 ms; isAlive then tells whether the call returned in that time.
        finishing.join(5000);
        assertFalse(finishing.isAlive());
        assertTrue(about.isFinishing());
        // The stack is left with no top activity, so the screen was removed from it as well as
        // finished.
        assertNull(ActivityStack.getTopActivity());
    }

    @Test
    public void splashReachesHomeWhoseShopsTabListsTheLocatedAreasShops() {
        HomeActivity home = startHome();
        List<String> texts = StartApp.visibleTexts(StartApp.shopsView(home));
        // Each message is the whole text list, so a failure shows what the tab did show; 社区超市 only
        // appears once 晨光花园社区 is chosen, as LocationTest shows.
        assertTrue(texts.toString(), texts.contains("示例大学"));
        assertTrue(texts.toString(), texts.contains("校园便利店"));
        assertTrue(texts.toString(), texts.contains("水果小铺"));
        assertFalse(texts.toString(), texts.contains("社区超市"));

        // the images can't be fetched here: a shop row shows the shop placeholder, an activity the default one
        View tab = StartApp.shopsView(home);
        ImageView shop = (ImageView) tab.findViewById(R.id.iv_shop_image);
        ImageView act = (ImageView) tab.findViewById(R.id.iv_acts1_childitem_acts);
        // Drawables are set asynchronously, so both are awaited before the casts below.
        TestBackend.waitFor(() -> shop.getDrawable() != null && act.getDrawable() != null);
        // The placeholder colours tell the shop row's image apart from the activity's default
        // image.
        assertEquals(0xFFD7CCC8, ((GradientDrawable) shop.getDrawable()).getColor().getDefaultColor());
        assertEquals(0xFFE0E0E0, ((GradientDrawable) act.getDrawable()).getColor().getDefaultColor());
    }

    @Test
    public void tabBarSwitchesPages() {
        HomeActivity home = startHome();
        // Each tab click selects its page by index: order is 1, mine is 2 and home is 0.
        home.findViewById(R.id.ll_order).performClick();
        assertEquals(1, home.vp_home.getCurrentItem());
        home.findViewById(R.id.ll_mine).performClick();
        assertEquals(2, home.vp_home.getCurrentItem());
        // The selected tab's label is enabled and the others are disabled, so enabled state marks
        // the current tab.
        assertTrue(home.findViewById(R.id.tv_mine).isEnabled());
        assertFalse(home.findViewById(R.id.tv_home).isEnabled());
        home.findViewById(R.id.ll_home).performClick();
        assertEquals(0, home.vp_home.getCurrentItem());
        // Paging the other way moves the tab bar along.
        home.vp_home.setCurrentItem(1);
        assertTrue(home.findViewById(R.id.tv_order).isEnabled());
        assertFalse(home.findViewById(R.id.tv_home).isEnabled());
    }

    @Test
    public void pullingTheShopsDownReloadsThem() {
        HomeActivity home = startHome();
        View shopsTab = StartApp.shopsView(home);
        PullToRefreshScrollView list = (PullToRefreshScrollView) shopsTab.findViewById(R.id.sv_getShopList_newShopPager);
        ViewGroup shops = (ViewGroup) shopsTab.findViewById(R.id.ll_addshop_newShopPager);
        // The first row is kept by reference: a reload replaces the rows, so a different child at
        // index 0 shows that the list was rebuilt.
        View firstRow = shops.getChildAt(0);
        // All events share one timestamp, so only their positions describe the pull: y goes from
        // 100 to 500 in steps of 20, which is 400 pixels down.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int y = 120; y <= 500; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 500, 0));
        // Releasing after a pull that long leaves the header refreshing.
        assertEquals(LoadingLayout.State.REFRESHING, list.getHeaderLoadingLayout().getState());
        TestBackend.waitFor(() -> shops.getChildAt(0) != firstRow);
        // The extra 300 ms of looper time lets the header reset and scroll back before its state
        // and scrollY are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(LoadingLayout.State.RESET, list.getHeaderLoadingLayout().getState());
        assertEquals(0, list.getScrollY());
        assertTrue(StartApp.visibleTexts(shopsTab).contains("校园便利店"));
    }

    @Test
    public void backTwiceLeavesTheApp() throws InterruptedException {
        HomeActivity home = startHome();
        // Waits out the click filter left by earlier input, so the first Back counts as a new
        // press.
        AccountTest.waitForClickFilter();
        home.onBackPressed();
        assertEquals(home.getString(R.string.home_exit), ShadowToast.getTextOfLatestToast());
        // The first Back only shows the exit toast and starts nothing.
        assertNull(shadowOf(home).getNextStartedActivity());
        Thread.sleep(20); // ClickFilter takes a second press in the same millisecond for a new one
        home.onBackPressed();
        // The second Back starts the launcher's home intent, which leaves the app.
        Intent launcher = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, launcher.getAction());
        assertTrue(launcher.hasCategory(Intent.CATEGORY_HOME));
    }
}
