/*
 * Checks that UserPrefs' login fields start empty, are stored by their setters and are emptied by
 * clearUserData, while the chosen shop and the saved consignee mobile survive a logout.
 */
package com.ixvonex.user.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.ixvonex.user.config.AppConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The login fields and what logging out clears, over the "config" preferences.
 */
@RunWith(RobolectricTestRunner.class)
public class UserPrefsTest {

    @Test
    public void logoutClearsOnlyTheLoginFields() {
        // Robolectric gives each test fresh preferences, so an unset token reads as the empty
        // string, not as null.
        assertEquals("", UserPrefs.getUserToken());
        UserPrefs.setUserToken("ut");
        UserPrefs.setServerToken("st");
        UserPrefs.setUserId("u1");
        UserPrefs.setMobile("13800002001");
        UserPrefs.setShopId("shop1");
        // the consignee mobile falls back to the account mobile until one is saved
        assertEquals("13800002001", UserPrefs.getConsigneeMobile());
        UserPrefs.setConsigneeMobile("13800002002");
        // The flag is set here so the test can see clearUserData reset this static field as well.
        AppConstants.initialized = true;

        UserPrefs.clearUserData(RuntimeEnvironment.getApplication());

        assertEquals("", UserPrefs.getUserToken());
        assertEquals("", UserPrefs.getServerToken());
        assertEquals("", UserPrefs.getUserId());
        assertEquals("", UserPrefs.getMobile());
        assertFalse(AppConstants.initialized);
        // After the clear, the account mobile is empty. The consignee mobile still reads as the
        // saved value, which shows that a saved value no longer falls back to the account mobile.
        assertEquals("shop1", UserPrefs.getShopId());
        assertEquals("13800002002", UserPrefs.getConsigneeMobile());
    }
}
