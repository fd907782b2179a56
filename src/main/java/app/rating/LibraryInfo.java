/*
 * Build constants for the rating library: its id, a release build type, debug off and version 1.0.
 */
package app.rating;

public final class LibraryInfo {
  public static final String APPLICATION_ID = "angtrim.com.fivestarslibrary";

  public static final String BUILD_TYPE = "release";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 1;

  public static final String VERSION_NAME = "1.0";
}
