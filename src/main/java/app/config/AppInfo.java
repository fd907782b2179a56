/*
 * Build constants for the app: its id, a release build type, debug off and version 48.
 */
package app.config;

public final class AppInfo {
  public static final String APPLICATION_ID = "com.example.bibleapp";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 48;

  public static final String VERSION_NAME = "48";
}
