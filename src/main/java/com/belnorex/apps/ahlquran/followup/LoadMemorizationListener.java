/*
 * Fills a row's detail fields from the student's last stored record of the "حفظ" type and expands
 * the details area, or shows an error toast when no such record exists.
 */
package com.belnorex.apps.ahlquran.followup;

import android.view.View;

import com.belnorex.apps.ahlquran.data.QuranDatabase;
import com.belnorex.apps.ahlquran.model.MemorizationRecord;
import com.belnorex.apps.ahlquran.model.Recitation;

class LoadMemorizationListener implements View.OnClickListener
{
    final FollowupAdapter adapter;
    final Recitation item;
    final FollowupAdapter.ViewHolder holder;

    LoadMemorizationListener(FollowupAdapter adapter, Recitation item, FollowupAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // The database is opened only for this one query and closed again before the views are
        // updated.
        QuranDatabase quranDatabase = QuranDatabase.getInstance(this.adapter.context);
        quranDatabase.open();
        MemorizationRecord record = quranDatabase.getLastMark(this.item.getStudentId(), "حفظ");
        quranDatabase.close();
        if (record != null)
        {
            this.holder.type.setText(record.getType());
            this.holder.fromSurah.setText(record.getFromSura());
            this.holder.fromAya.setText(record.getFromAya());
            this.holder.toSurah.setText(record.getToSura());
            this.holder.toAya.setText(record.getToAya());
            // The mark and the remark are joined as "mark:remark", and the date is shown as "day -
            // month - year".
            this.holder.mark.setText(record.getMark() + ":" + record.getRemark());
            this.holder.date.setText(record.getDay() + " - " + record.getMonth() + " - " + record.getYear());
            // The details area is made visible whether or not it was already expanded.
            this.holder.details.setVisibility(View.VISIBLE);
        } else {
            es.dmoral.toasty.Toasty.error(adapter.context, "لا توجد أي بيانات").show();
        }
    }
}
