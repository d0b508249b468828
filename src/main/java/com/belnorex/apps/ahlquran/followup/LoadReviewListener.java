/*
 * Fills a row's detail fields from the student's last stored record of the "مراجعة" type and
 * expands the details area, or shows an error toast when none exists.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Recitation;

class LoadReviewListener implements View.OnClickListener
{
    final FollowupAdapter adapter;
    final Recitation item;
    final FollowupAdapter.ViewHolder holder;

    LoadReviewListener(FollowupAdapter adapter, Recitation item, FollowupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The database is opened for this single lookup only and closed before any view is
        // touched.
        QuranDatabase quranDatabase = QuranDatabase.getInstance(this.adapter.context);
        quranDatabase.open();
        MemorizationRecord record = quranDatabase.getLastMark(this.item.getStudentId(), "مراجعة");
        quranDatabase.close();
        if (record != null) {
            this.holder.type.setText(record.getType());
            this.holder.fromSurah.setText(record.getFromSura());
            this.holder.fromAya.setText(record.getFromAya());
            this.holder.toSurah.setText(record.getToSura());
            this.holder.toAya.setText(record.getToAya());
            // The mark is shown with the remark after a colon, and the date as day, month and year
            // separated by dashes.
            this.holder.mark.setText(record.getMark() + ":" + record.getRemark());
            this.holder.date.setText(record.getDay() + " - " + record.getMonth() + " - " + record.getYear());
            this.holder.details.setVisibility(View.VISIBLE);
        } else {
            es.dmoral.toasty.Toasty.error(adapter.context, "لا توجد أي بيانات").show();
        }
    }
}
