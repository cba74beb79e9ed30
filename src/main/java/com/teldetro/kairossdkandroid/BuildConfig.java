package com.teldetro.kairossdkandroid;

/**
 * The library's build settings: a release build, so debug logging is off.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
