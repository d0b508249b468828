/*
 * Opens the signed-in user's profile screen from the navigation drawer. The static ids on
 * MainActivity2 decide which fragment replaces the content of R.id.myContainer, and the drawer is
 * closed afterwards.
 */
package com.belnorex.apps.ahlquran;

import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.fragments.AdminInfoFragment;
import com.belnorex.apps.ahlquran.Students.StudentInfoFragment;
import com.belnorex.apps.ahlquran.teacher.TeacherInfoFragment;

class DrawerMenuClickListener implements View.OnClickListener {
    final MainActivity2 activity;

    DrawerMenuClickListener(MainActivity2 activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        FragmentManager fm = activity.getSupportFragmentManager();

        // Checked in fixed order: teacher, student, admin. The first non-zero id wins, so with
        // both teacherId and studentId set the teacher screen opens. With all three zero, nothing
        // is replaced.
        if (MainActivity2.teacherId != 0) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.myContainer, TeacherInfoFragment.newInstance(true));
            // Adding the transaction to the back stack lets the back key return to the previous
            // fragment.
            ft.addToBackStack("التسجيل");

            ft.commit();
        } else if (MainActivity2.studentId != 0) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.myContainer, StudentInfoFragment.newInstance(true));
            ft.addToBackStack("التسجيل");
            ft.commit();

        } else if (MainActivity2.adminId != 0) {
            FragmentTransaction ft = fm.beginTransaction();
            ft.replace(R.id.myContainer, AdminInfoFragment.newInstance(false));
            ft.addToBackStack("التسجيل");
            ft.commit();
        }
        if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        }
    }
}
