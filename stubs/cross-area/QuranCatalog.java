// Compile-only placeholder for catalog.QuranCatalog (the Quran audio area), whose surah list the
// contest's participation form can offer. Delete this file when catalog/ is in the build.
package com.belnorex.apps.ahlquran.catalog;

import java.util.ArrayList;

public class QuranCatalog {
    public static ArrayList<QuranItem> getSurahs() {
        return new ArrayList<>();
    }
}
