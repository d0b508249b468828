// Placeholder from branch i12_15 for a class another area brings into the build; delete cross-area/ (and its
// source line in the pom) once that area is merged.
package com.belnorex.apps.ahlquran.candidate;

public class HomeFragment extends androidx.fragment.app.Fragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
