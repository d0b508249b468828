// Placeholder from branch i12_15 for a class another area brings into the build; delete cross-area/ (and its
// source line in the pom) once that area is merged.
package com.belnorex.apps.ahlquran.candidate;

public class JuryFragment extends androidx.fragment.app.Fragment {
    public static JuryFragment newInstance() {
        return new JuryFragment();
    }
}
