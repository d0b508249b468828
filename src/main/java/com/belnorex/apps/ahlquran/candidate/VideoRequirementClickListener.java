/*
 * Click handler that shows the pre-recording notice before recording.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.belnorex.apps.ahlquran.R;

class VideoRequirementClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;

    VideoRequirementClickListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onClick(View view) {
        // Level 1 gets the longer notice, which also states a time limit; every other level gets
        // the shorter one.
        fragment.showRecordDialog(fragment.context, "تنبيه قبل التسجيل", fragment.level == 1 ? "يجب أن يكون الفيديو بصوت وصورة المتسابق(ة) لقبول المشاركة ( الوقت الاقصى دقيقتان )" : "صوت وصورة المتسابق واجبة لقبول المشاركة", R.drawable.ic_user);
    }
}
