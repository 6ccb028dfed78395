package dev.dsh.tgws;

public final class BuildConfig {
   public static final String APPLICATION_ID = "dev.dsh.tgws";
   public static final boolean DEBUG = false;
   public static final String BUILD_TYPE = "release";
   public static final int VERSION_CODE = 29;
   public static final String VERSION_NAME = "1.15.0";
}
