// Compile-only placeholder for candidate.HomeFragment (the home-screen area), which the quiz's
// "home" button and the contest sign-up form (for a signed-in user) open. Delete this file when
// candidate/HomeFragment is in the build.
package com.belnorex.apps.ahlquran.candidate;

import androidx.fragment.app.Fragment;

public class HomeFragment extends Fragment {
    public static HomeFragment newInstance() {
        return new HomeFragment();
    }
}
