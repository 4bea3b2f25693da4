package sk.sellevia;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "sk.sellevia";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gms";
  public static final int VERSION_CODE = 809;
  public static final String VERSION_NAME = "7.4.2";
  public static final String MOBILE_SERVICES = "gms";
  public static final boolean SEND_STATS = true;
  public static final int MIESTNOSTI_MIN_VERSION_CODE = 38;
  public static final String MIESTNOSTI_MIN_VERSION_NAME = "1.8.2";
  public static final boolean MOBAPP = false;
}
