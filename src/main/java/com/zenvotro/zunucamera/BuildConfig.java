package com.zenvotro.zunucamera;

/** The build's generated constants that the code reads: the application id, as in the manifest. */
public final class BuildConfig {
  public static final String APPLICATION_ID = "com.zenvotro.zunucamera";

  private BuildConfig() {
  }
}
