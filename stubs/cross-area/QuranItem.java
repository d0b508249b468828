// Compile-only placeholder for catalog.QuranItem (the Quran audio area). Delete this file when
// catalog/ is in the build.
package com.belnorex.apps.ahlquran.catalog;

public class QuranItem {
    public String code;
    public String name;
}
