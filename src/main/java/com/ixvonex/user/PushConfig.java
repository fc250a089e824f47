/*
 * Nests, in GetuiPermission, one permission name string tied to this package.
 */
package com.ixvonex.user;

public final class PushConfig {
    public static final class GetuiPermission {
        public static final String GETUI_PERMISSION = "getui.permission.GetuiService.com.ixvonex.user";
    }
}
