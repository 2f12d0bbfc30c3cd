package ch.raldevex.heraldica;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "ch.raldevex.heraldica";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2970;
  public static final String VERSION_NAME = "2.9.7";
}
