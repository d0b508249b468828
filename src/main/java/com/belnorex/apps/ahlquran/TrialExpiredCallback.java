/*
 * After a renewal sync, stores the next check time one day ahead. When the static schoolStatus is
 * 0, it also shows the expired-subscription dialog with a lock icon.
 */
package com.belnorex.apps.ahlquran;

import com.belnorex.apps.ahlquran.Utils.UpdateCallback;

class TrialExpiredCallback implements UpdateCallback {
    final RenewClickListener owner;

    TrialExpiredCallback(RenewClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        long currentTime = System.currentTimeMillis();
        // 24 * 3600_000 is 86,400,000 ms, one day, computed as an int without overflow before it
        // is added. A current time of 1,000 gives 86,401,000.
        long next_time = currentTime + 24 * 3600_000;
        MainActivity2.prefsEditor.putLong("next_time", next_time);
        MainActivity2.prefsEditor.commit();
        MainActivity2.prefsEditor.apply();
        if (MainActivity2.schoolStatus == 0) {
            owner.activity.showCloseDialog(
                    owner.activity.context,
                    "انتهت صلاحية استخدام النظام ",
                    "يرجى التواصل مع إدارة نظام أهل القرآن لطلب النسخة الكاملة أو لتجديد الاشتراك :000000000000 ",
                    R.drawable.ic_lock);
        }
    }
}
