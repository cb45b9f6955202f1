package com.lordara.xsafe;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String LIBRARY_PACKAGE_NAME = "com.lordara.xsafe";
  public static final String BUILD_TYPE = "release";
  public static final boolean FREE_LICENSE = true;
  public static final String VERSION_NAME = "1.8.14";
}
