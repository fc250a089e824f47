/*
 * Holds compile-time constants for the package name, build type, distribution channel, debug flag,
 * version code and name, the image and H5 payment base addresses, SHARK_HOST, and two boxed
 * Boolean flags.
 */
package com.ixvonex.user;

/**
 * Build, channel and server constants of the application.
 */
public final class AppConfig {

    public static final String PACKAGE_NAME = "com.ixvonex.user";

    public static final String BUILD_TYPE = "release";

    public static final String CHANNEL = "wandoujia";

    public static final boolean DEBUG = false;

    public static final int VERSION_CODE = 1036;

    public static final String VERSION_NAME = "1.6.1";


    public static final String IMAGE_BASE_URL = "http://images.delivery.example/image/";

    /**
     * The value ends in an openId query parameter, so callers append the id straight after it.
     */
    public static final String H5_PAY_URL = "https://openapi.nonobank.com/h5/zeropay4kky/?openId=";

    public static final String SHARK_HOST = "shark.delivery.example";

    /**
     * Boxed Boolean fields are not constant variables, so unlike the String, int and boolean
     * fields above they are not inlined into callers at compile time.
     */
    public static final Boolean FLAG_OFF = false;

    public static final Boolean FLAG_ON = true;

}
