package sk.evlenex.sellevia.common_api;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String LIBRARY_PACKAGE_NAME = "sk.evlenex.sellevia.common_api";
  public static final String BUILD_TYPE = "debug";
}
