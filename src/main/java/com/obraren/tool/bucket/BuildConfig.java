package com.obraren.tool.bucket;

public final class BuildConfig {

    public final static boolean DEBUG = Boolean.parseBoolean(null);
    public final static String APPLICATION_ID = "com.obraren.tool.bucket";
    public final static String BUILD_TYPE = "release";
    public final static int VERSION_CODE = 342;
    public final static String VERSION_NAME = "3.4.2";
}
