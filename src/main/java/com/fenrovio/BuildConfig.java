package com.fenrovio;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.fenrovio";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "official";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "v1.0.8_200707";

    public final static String DIR_NAME = "fenrovio";

    public final static boolean DEBUG = false;//调试模式
    public final static boolean RELEASE = !DEBUG;

    public static final Integer ENVIRONMENT = 2;
}
