/*
 * Opens AddFollowUpFragment for the tapped row's student. It passes the student's phone, ids and
 * full name as arguments, replaces the content of the main container, and adds the change to the
 * back stack.
 */
package com.belnorex.apps.ahlquran.followup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.Recitation;

class ShowFollowUpListener implements View.OnClickListener
{
    final FollowupAdapter adapter;
    final Recitation item;

    ShowFollowUpListener(FollowupAdapter adapter, Recitation item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view)
    {
        AddFollowUpFragment fragment = new AddFollowUpFragment();
        Bundle args = new Bundle();
        Log.d("beforesend", "item.getStudentId(): " + this.item.getStudentId());
        Log.d("beforesend", "item.getCourseId(): " + this.item.getCourseId());
        Log.d("beforesend", "item.getSchoolId(): " + this.item.getSchoolId());
        // These keys must match exactly the ones AddFollowUpFragment.onCreateView reads; a key
        // that is missing there gives 0 for the ints and null for the strings.
        args.putString("current_student_phone", this.item.getPhone());
        args.putInt("current_student_id", this.item.getStudentId());
        // The name is first and last name separated by a single space.
        args.putString("current_student_name", this.item.getFirstname() + " " + this.item.getLastname());
        args.putInt("current_course_id", this.item.getCourseId());
        args.putInt("current_school_id", this.item.getSchoolId());
        fragment.setArguments(args);
        FragmentTransaction fragmentTransaction = (this.adapter.fragmentManager).beginTransaction();
        fragmentTransaction.replace(R.id.myContainer, fragment);
        // Being on the back stack is what lets AddFollowUpFragment.saveFollowUp return to this
        // list with popBackStack.
        fragmentTransaction.addToBackStack("tag");
        fragmentTransaction.commit();
    }
}
