/*
 * Compile-time constants for one build: three activity class names and one service name,
 * application and flavor identity, version values, a boolean flag and an integer code. The static
 * final String, boolean and int fields are constant expressions, so javac copies their values into
 * the code that reads them. Any class reading one of these must be recompiled after a value
 * changes. TEMPLATE_CODE is the one exception, because it is a boxed Integer.
 */
package com.quavafen.template;

public final class TemplateBuildConfig {
  public static final String CONFIG_UPPER_A = "";

  public static final String CONFIG_UPPER_B = "";

  public static final String CONFIG_UPPER_C = "";

  public static final String CONFIG_UPPER_D = "";

  public static final String CONFIG_UPPER_E = "";

  public static final String CONFIG_UPPER_F = "";

  public static final String CONFIG_UPPER_G = "";

  public static final String CONFIG_UPPER_H = "";

  /**
   * Stored as a fully qualified class name, so it can build a component name or be compared
   * against one without a compile-time reference to that class.
   */
  public static final String STEP_LS_ACTIVITY = "com.elredex.server.ctsplump.XmStepLSActivity";

  public static final String STEP_OS_AD_ACTIVITY = "com.elredex.server.ctsplump.XmStepOsAdActivity";

  public static final String CONFIG_UPPER_K = "";

  public static final String CONFIG_UPPER_L = "";

  public static final String CONFIG_UPPER_M = "";

  public static final String CONFIG_UPPER_N = "";

  public static final String CONFIG_UPPER_O = "";

  public static final String CONFIG_UPPER_P = "";

  public static final String CONFIG_UPPER_Q = "";

  public static final String CONFIG_UPPER_R = "";

  public static final String CONFIG_UPPER_S = "";

  public static final String CONFIG_UPPER_T = "";

  public static final String CONFIG_UPPER_U = "";

  public static final String CONFIG_UPPER_V = "";

  public static final String CONFIG_UPPER_W = "";

  /**
   * Unlike the two step activity names above, this refers to a class named YourLSActivityName in
   * the same application package.
   */
  public static final String YOUR_LS_ACTIVITY = "com.elredex.server.ctsplump.YourLSActivityName";

  public static final String CONFIG_UPPER_Y = "";

  public static final String CONFIG_UPPER_Z = "";

  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.elredex.server.ctsplump";

  public static final String BUILD_TYPE = "release";

  /**
   * The flavor is fixed at build time, so one compiled build carries exactly one flavor value.
   */
  public static final String FLAVOR = "enjoywatch";

  /**
   * Unlike LaunchBuildConfig, this class carries its own version values, here version code 100
   * with name 1.0.0.
   */
  public static final int VERSION_CODE = 100;

  public static final String VERSION_NAME = "1.0.0";

  public static final String CONFIG_LOWER_G = "";

  public static final String CONFIG_LOWER_H = "";

  public static final String CONFIG_LOWER_I = "";

  public static final String CONFIG_LOWER_J = "";

  public static final String CONFIG_LOWER_K = "";

  public static final String CONFIG_LOWER_L = "";

  public static final String CONFIG_LOWER_M = "";

  public static final String CONFIG_LOWER_N = "";

  public static final String CONFIG_LOWER_P = "";

  public static final String CONFIG_LOWER_Q = "";

  public static final boolean ENABLED_FLAG = false;

  public static final String CONFIG_LOWER_S = "";

  public static final String CONFIG_LOWER_T = "";

  public static final String CONFIG_LOWER_U = "";

  public static final String CONFIG_LOWER_V = "";

  /**
   * Kept as text rather than a class reference, so nothing here ties the build to that class being
   * present.
   */
  public static final String REMOTE_SERVICE_NAME = "net.l.kidney.S";

  public static final String CONFIG_LOWER_X = "";

  public static final String CONFIG_LOWER_Y = "";

  public static final String CONFIG_LOWER_Z = "";

  /**
   * As an Integer object this is not a compile-time constant, so readers load it at run time and
   * unboxing it gives 62.
   */
  public static final Integer TEMPLATE_CODE = 62;
}
