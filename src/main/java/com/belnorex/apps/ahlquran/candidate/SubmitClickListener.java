/*
 * Submit handler that checks connectivity and required fields in a fixed order before asking the
 * user to confirm sending the entry.
 */
package com.belnorex.apps.ahlquran.candidate;

import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;

import es.dmoral.toasty.Toasty;

class SubmitClickListener implements View.OnClickListener {
    final ParticipateFragment fragment;

    SubmitClickListener(ParticipateFragment participateFragment) {
        this.fragment = participateFragment;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(fragment.context)) {
            // Checks stop at the first empty value, in the order videoPath, narration, topic, so
            // only one error toast appears per click.
            if (fragment.videoPath.equals("")) {
                Toasty.error(fragment.context, "قم بتسجيل المقطع أولا").show();
            } else if (fragment.narration.equals("")) {
                Toasty.error(fragment.context, "قم باختيار الموضع").show();
            } else if (fragment.topic.equals("")) {
                Toasty.error(fragment.context, "قم باختيار الرواية").show();
            } else {
                ParticipateFragment participate = this.fragment;
                // Sending goes through a confirmation dialog instead of starting here.
                participate.showConfirmDialog(participate.context, "تنبيه", "هل أنت متأكد من إرسال المشاركة ؟", R.drawable.ic_confirm);
            }
        } else {
            // Without a network connection none of the field checks run.
            DialogHelper.showRewardDialog(fragment.context, "تحقق من الاتصال بالانترنت", " يجب ان تكون متصلا بالانترنت", R.drawable.ic_no_internet);
        }
    }
}
