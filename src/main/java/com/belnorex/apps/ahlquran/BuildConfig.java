package com.belnorex.apps.ahlquran;

/**
 * What the Android build generates for the app (this build has no such step): a release build.
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.belnorex.apps.ahlquran";
}
