package com.weltalix.prinomex;

/**
 * The build constants Gradle would generate; this build is the release form.
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
}
