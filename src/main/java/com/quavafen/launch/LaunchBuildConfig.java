/*
 * Compile-time build metadata for the launch package: debug flag, application id, build type and
 * version.
 */
package com.quavafen.launch;

public final class LaunchBuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.quavafen.launch";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 324;
  public static final String VERSION_NAME = "3.2.4";
}
