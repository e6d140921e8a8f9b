package br.com.symetor.ratencom;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "br.com.symetor.ratencom";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 2021052801;
  public static final String VERSION_NAME = "8.3 Build 2021052801";
}
