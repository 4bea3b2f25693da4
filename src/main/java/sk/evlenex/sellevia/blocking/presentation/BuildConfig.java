package sk.evlenex.sellevia.blocking.presentation;

public final class BuildConfig {
  public static final boolean DEBUG = true;
  public static final String LIBRARY_PACKAGE_NAME = "sk.evlenex.sellevia.blocking.presentation";
  public static final String BUILD_TYPE = "debug";
}
