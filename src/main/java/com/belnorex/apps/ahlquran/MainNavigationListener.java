/*
 * Routes taps on MainActivity2's space navigation bar: the centre button and items 2 and 3 swap a
 * fragment into myContainer, item 1 shows the logout dialog, and item 0 opens a web page. Fragment
 * swaps use the activity's shared fragment manager and go on the back stack, so Back returns to
 * the previous screen. The centre button acts whatever schoolStatus holds.
 */
package com.belnorex.apps.ahlquran;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.candidate.HomeFragment;
import com.belnorex.apps.ahlquran.download.ContentFragment;
import com.belnorex.apps.ahlquran.report.ReportFragment;
import com.luseen.spacenavigation.SpaceOnClickListener;

class MainNavigationListener implements SpaceOnClickListener {
    final MainActivity2 activity;
    MainNavigationListener(MainActivity2 mainActivity2) {
        this.activity = mainActivity2;
    }

    @Override
    public void onCentreButtonClick() {
        FragmentTransaction fT= activity.fragmentManager.beginTransaction();
        fT.replace(R.id.myContainer, HomeFragment.newInstance());
        fT.addToBackStack("التسجيل");
        fT.commit();
    }

    @Override
    public void onItemReselected(int i, String s) {
        // Reselecting runs the same action as a first click, so tapping the current tab again adds
        // another back stack entry.
        onItemClick(i,s);
    }

    @Override
    public void onItemClick(int i, String s) {
        // Navigation items do nothing while schoolStatus is 0
        if (MainActivity2.schoolStatus == 0) return;
        // Positions outside 0 to 3 match no case and do nothing.
        switch (i){
            case 0:
                // Any exception from parsing or launching the browser intent is caught and
                // dropped, so the tap simply has no effect.
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://learning-portal.example/platform"));
                    activity.startActivity(browserIntent);
                } catch (Exception e) {}
                break;
            case 1:
                activity.showLogoutDialog(activity, "تنبيه", "هل أنت متأكد من تسجيل الخروج الخروج ؟ ", R.drawable.ic_logout);
                break;
            case 2:
                FragmentTransaction fT= activity.fragmentManager.beginTransaction();
                fT.replace(R.id.myContainer, ContentFragment.newInstance());
                fT.addToBackStack("tag");
                fT.commit();
                break;
            case 3:
                FragmentTransaction fT_= activity.fragmentManager.beginTransaction();
                fT_.replace(R.id.myContainer, ReportFragment.newInstance());
                fT_.addToBackStack("التسجيل");
                fT_.commit();
                break;
        }
    }


}
