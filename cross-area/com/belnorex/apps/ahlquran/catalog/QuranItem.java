// Placeholder from branch i12_15 for a class another area brings into the build; delete cross-area/ (and its
// source line in the pom) once that area is merged.
package com.belnorex.apps.ahlquran.catalog;

public class QuranItem {
    public String code;
    public String name;
}
