/*
 * Click handler for a follow-up row's delete action. With a network connection it asks the adapter
 * to show a confirmation for the item's id; with no connection it shows an information dialog
 * instead, so a deletion can only start while online.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.DialogHelper;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.Recitation;

class DeleteFollowUpListener implements View.OnClickListener
{
    final FollowupAdapter adapter;
    final Recitation item;

    DeleteFollowUpListener(FollowupAdapter adapter, Recitation item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (NetworkUtils.isNetworkAvailable(this.adapter.context)) {
            this.adapter.showRewardDialog(this.item.getId(), adapter.context, "تنبيه", "هل أنت متأكد من حذف المتابعة ؟ ", R.drawable.ic_close_2);
        } else {
            DialogHelper.showRewardDialog(this.adapter.context, "تحقق من الاتصال بالانترنت", "يجب ان تكون متصلا بالانترنت لتتمكن من الحذف", R.drawable.ic_no_internet);
        }
    }
}
