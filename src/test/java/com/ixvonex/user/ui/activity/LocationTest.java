/*
 * Tests the area-changing screens against the test backend, with the device located at the first
 * seeded area. ChangeLocationActivity offers nearby areas, search, history and a manual province,
 * city and area chain. It answers 300 with a Location parcelable under "location", or 301 for the
 * current location. Each screen is built from the intent its caller started, and its result is fed
 * back with receiveResult, so the chain of results up to HomeActivity is tested one hop at a time.
 * Starting, tapping and dialog clicks go through helpers shared with AccountTest and
 * OrderTestSupport.
 */
package com.ixvonex.user.ui.activity;

import static com.ixvonex.user.ui.activity.AccountTest.startedFor;
import static com.ixvonex.user.ui.activity.AccountTest.tap;
import static com.ixvonex.user.ui.activity.OrderTestSupport.clickInDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;

import com.ixvonex.user.R;
import com.ixvonex.user.StartApp;
import com.ixvonex.user.TestBackend;
import com.ixvonex.user.config.AppConstants;
import com.ixvonex.user.domain.Location;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;

/** Changing the area from nearby, search, history or the manual choice, and the area picker. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    @Before
    public void setUp() {
        TestBackend.start();
        StartApp.prepareDevice();
        // The fix as SplashActivity stores it: the first seeded area (示例大学).
        AppConstants.latitude = 30.5386;
        AppConstants.longitude = 114.3655;
    }

    private static boolean lists(ListView lv, String text) {
        // Returns false rather than failing while the list has no adapter yet, so it can be polled
        // inside waitFor; an index of -1 means no item holds the text.
        return lv.getAdapter() != null && shadowOf(lv).findIndexOfItemContainingText(text) >= 0;
    }

    private static ChangeLocationActivity openChangeLocation() {
        ChangeLocationActivity a = Robolectric.buildActivity(ChangeLocationActivity.class).setup().get();
        // Waits for the nearby label to be shown before a test touches the screen.
        TestBackend.waitFor(() -> a.tv_nearby.getVisibility() == View.VISIBLE);
        return a;
    }

    @Test
    public void nearbyPickReturnsTheAreaAndHomeShowsItsShopsAndCurrentLocationRelocates() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        TestBackend.waitFor(() -> StartApp.shopsShown(home));
        tap(home, R.id.ll_title_bg);
        // startedFor is given request code 114 and yields the IntentForResult whose intent builds
        // the next screen.
        ShadowActivity.IntentForResult started = startedFor(home, 114);
        ChangeLocationActivity cl = Robolectric.buildActivity(ChangeLocationActivity.class, started.intent).setup().get();
        TestBackend.waitFor(() -> lists(cl.lv_nearby, "晨光花园社区"));
        assertTrue(lists(cl.lv_nearby, "示例大学"));
        shadowOf(cl.lv_nearby).clickFirstItemContainingText("晨光花园社区");
        assertTrue(cl.isFinishing());
        // Picking a nearby item finishes the screen with 300 and puts area a2 in the result
        // intent.
        assertEquals(300, shadowOf(cl).getResultCode());
        Intent result = shadowOf(cl).getResultIntent();
        assertEquals("a2", ((Location) result.getParcelableExtra("location"))._id);
        // Hands the result back to home as the system would on return, paired with the original
        // request's intent.
        shadowOf(home).receiveResult(started.intent, 300, result);
        // Home reloads shops for the new area asynchronously; waiting for one new shop name keeps
        // the checks below from racing it.
        TestBackend.waitFor(() -> StartApp.visibleTexts(StartApp.shopsView(home)).contains("社区超市"));
        List<String> texts = StartApp.visibleTexts(StartApp.shopsView(home));
        assertTrue(texts.toString(), texts.contains("社区超市满20元起送，免配送费"));
        assertFalse(texts.toString(), texts.contains("校园便利店"));
        // The chosen area's type is kept globally in AppConstants.defaultText, 社区 for this area.
        assertEquals("社区", AppConstants.defaultText);
        // "Current location" answers 301: the home screen locates again and shows the fix's area.
        tap(home, R.id.ll_title_bg);
        ShadowActivity.IntentForResult again = startedFor(home, 114);
        ChangeLocationActivity cl2 = Robolectric.buildActivity(ChangeLocationActivity.class, again.intent).setup().get();
        cl2.fl_current_location.performClick();
        assertEquals(301, shadowOf(cl2).getResultCode());
        shadowOf(home).receiveResult(again.intent, 301, shadowOf(cl2).getResultIntent());
        // Locating again brings back the starting area's shops, so 校园便利店 returns.
        TestBackend.waitFor(() -> StartApp.visibleTexts(StartApp.shopsView(home)).contains("校园便利店"));
    }

    @Test
    public void searchListsMatchingAreasAndBackClearsIt() {
        ChangeLocationActivity cl = openChangeLocation();
        cl.et_search.requestFocus();
        // Focusing the search field alone swaps the default view for the search list.
        assertEquals(View.VISIBLE, cl.lv_search.getVisibility());
        assertEquals(View.GONE, cl.sv_default.getVisibility());
        cl.et_search.setText("花园");
        TestBackend.waitFor(() -> lists(cl.lv_search, "晨光花园社区"));
        // Search narrows by text: 花园 matches 晨光花园社区 but not 示例大学.
        assertFalse(lists(cl.lv_search, "示例大学"));
        cl.et_search.setText("没有这个地方");
        TestBackend.waitFor(() -> cl.lv_search.getAdapter().getCount() == 0);
        // A query with no match leaves an empty adapter and shows the no-result label.
        assertEquals(View.VISIBLE, cl.tv_no_result.getVisibility());
        // Back goes to the activity before the IME: it clears the search and shows the default view.
        cl.et_search.dispatchKeyEventPreIme(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("", cl.et_search.getText().toString());
        assertEquals(View.VISIBLE, cl.sv_default.getVisibility());
        assertEquals(View.GONE, cl.lv_search.getVisibility());
        assertEquals(View.GONE, cl.tv_no_result.getVisibility());
        // Back is taken by the search and does not close the screen.
        assertFalse(cl.isFinishing());
    }

    @Test
    public void pickedAreasAreListedInTheHistoryUntilCleared() {
        ChangeLocationActivity first = openChangeLocation();
        // No history is shown at the start of this test, so its header is hidden.
        assertEquals(View.GONE, first.tv_history.getVisibility());
        // A nearby pick is recorded in history, and the next ChangeLocationActivity instance reads
        // it back.
        shadowOf(first.lv_nearby).clickFirstItemContainingText("示例大学");
        ChangeLocationActivity second = openChangeLocation();
        assertEquals(View.VISIBLE, second.tv_history.getVisibility());
        assertTrue(lists(second.lv_history, "示例大学"));
        // A history entry is returned like a nearby one.
        shadowOf(second.lv_history).clickFirstItemContainingText("示例大学");
        assertEquals(300, shadowOf(second).getResultCode());
        ChangeLocationActivity third = openChangeLocation();
        third.tv_delete_history.performClick();
        assertEquals(View.GONE, third.lv_history.getVisibility());
        // Deleting hides the list at once, and a fresh screen also shows no history, so the
        // clearing was stored and not just hidden.
        assertEquals(View.GONE, openChangeLocation().tv_history.getVisibility());
    }

    @Test
    public void manualChoiceGoesThroughProvinceCityDistrictAndAreaUpTheChain() {
        // Built here for the second half: this extra makes ChooseProvinceCityActivity offer the
        // current location.
        Intent fromShops = new Intent().putExtra(ChooseProvinceCityActivity.EXTRA_SHOW_LOCATE_CURRENT, true);
        ChangeLocationActivity cl = openChangeLocation();
        cl.tv_manual_choose.performClick();
        ShadowActivity.IntentForResult toChooser = startedFor(cl, 1001);
        ChooseProvinceCityActivity pc = Robolectric.buildActivity(ChooseProvinceCityActivity.class, toChooser.intent).setup().get();
        // The manual choice starts the chooser with request 1001 and without that extra, so the
        // current-location row is hidden.
        assertEquals(View.GONE, pc.fl_current_location.getVisibility());
        // The first province is highlighted and its cities load at once.
        TestBackend.waitFor(() -> lists(pc.lv_second_hierarchy, "武汉市"));
        assertTrue(lists(pc.lv_first_hierarchy, "湖北省"));
        shadowOf(pc.lv_second_hierarchy).clickFirstItemContainingText("武汉市");
        // Choosing a city starts ChooseAreaActivity with request 1002.
        ShadowActivity.IntentForResult toArea = startedFor(pc, 1002);
        ChooseAreaActivity ca = Robolectric.buildActivity(ChooseAreaActivity.class, toArea.intent).setup().get();
        TestBackend.waitFor(() -> lists(ca.lv_second_hierarchy, "晨光花园社区"));
        assertTrue(lists(ca.lv_first_hierarchy, "洪山区"));
        shadowOf(ca.lv_second_hierarchy).clickFirstItemContainingText("晨光花园社区");
        clickInDialog("进入区域");
        // The area is confirmed in a dialog; idling the looper lets the click's work set the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(300, shadowOf(ca).getResultCode());
        Intent result = shadowOf(ca).getResultIntent();
        assertEquals("晨光花园社区", ((Location) result.getParcelableExtra("location")).name);
        // Each level passes the result up unchanged: from the area screen to the chooser, then
        // from the chooser to ChangeLocationActivity, which finishes with the same 300 and area
        // a2.
        shadowOf(pc).receiveResult(toArea.intent, 300, result);
        assertEquals(300, shadowOf(pc).getResultCode());
        shadowOf(cl).receiveResult(toChooser.intent, 300, shadowOf(pc).getResultIntent());
        assertTrue(cl.isFinishing());
        assertEquals(300, shadowOf(cl).getResultCode());
        assertEquals("a2", ((Location) shadowOf(cl).getResultIntent().getParcelableExtra("location"))._id);

        // From the shops tab the chooser offers the current location, which answers 301.
        ChooseProvinceCityActivity fromTab = Robolectric.buildActivity(ChooseProvinceCityActivity.class, fromShops).setup().get();
        assertEquals(View.VISIBLE, fromTab.fl_current_location.getVisibility());
        fromTab.fl_current_location.performClick();
        assertEquals(301, shadowOf(fromTab).getResultCode());
    }

    @Test
    public void areaSelectReturnsTheTappedNearbyAreaOrSaysThereIsNone() {
        AreaSelectActivity as = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        TestBackend.waitFor(() -> lists(as.lv_area, "示例大学"));
        shadowOf(as.lv_area).clickFirstItemContainingText("示例大学");
        // AreaSelectActivity answers 306 with the area's id and name as string extras rather than
        // a Location.
        assertEquals(306, shadowOf(as).getResultCode());
        assertEquals("a1", shadowOf(as).getResultIntent().getStringExtra("area_id"));
        assertEquals("示例大学", shadowOf(as).getResultIntent().getStringExtra("area_name"));

        // Moving the location away from the seeded areas leaves nothing nearby, so the screen
        // shows the no-area label and sets no adapter.
        AppConstants.latitude = 39.9;
        AppConstants.longitude = 116.4;
        AreaSelectActivity none = Robolectric.buildActivity(AreaSelectActivity.class).setup().get();
        TestBackend.waitFor(() -> none.tv_no_area.getVisibility() == View.VISIBLE);
        assertEquals(null, none.lv_area.getAdapter());
    }
}
