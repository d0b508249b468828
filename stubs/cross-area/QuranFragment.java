// Compile-only placeholder for catalog.QuranFragment (the Quran audio area), which the jury's
// candidate list (CandidateurJury.CandidateurFragment) stops before showing. Delete this file
// when catalog/ is in the build.
package com.belnorex.apps.ahlquran.catalog;

import androidx.fragment.app.Fragment;

public class QuranFragment extends Fragment {
    public static com.google.android.exoplayer2.SimpleExoPlayer player;
}
