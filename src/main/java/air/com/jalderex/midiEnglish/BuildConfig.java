package air.com.jalderex.midiEnglish;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "air.com.jalderex.midiEnglish";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 3002005;
  public static final String VERSION_NAME = "3.2.5";
}
