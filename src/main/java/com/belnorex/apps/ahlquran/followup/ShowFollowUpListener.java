package com.belnorex.apps.ahlquran.followup;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.Recitation;

/**
 * Opens the follow-up form for the tapped student. The argument keys must match those read in
 * AddFollowUpFragment.onCreateView.
 */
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
        Log.d("beforesend", "item.getStudent_id(): " + this.item.getStudent_id());
        Log.d("beforesend", "item.getCourse_id(): " + this.item.getCourse_id());
        Log.d("beforesend", "item.getSchool_id(): " + this.item.getSchool_id());
        args.putString("current_student_phone", this.item.getPhone());
        args.putInt("current_student_id", this.item.getStudent_id());
        // The full name is built here because the form only displays it.
        args.putString("current_student_name", this.item.getFirstName() + " " + this.item.getLastName());
        args.putInt("current_course_id", this.item.getCourse_id());
        args.putInt("current_school_id", this.item.getSchool_id());
        fragment.setArguments(args);
        // The form replaces the current content of myContainer and the transaction is added to the
        // back stack, so Back returns to the list. Offline saving in the form also pops this
        // entry.
        FragmentTransaction fragmentTransaction = (this.adapter.fragmentManager).b();
        fragmentTransaction.b(R.id.myContainer, fragment);
        fragmentTransaction.a("tag");
        fragmentTransaction.a();
    }
}
