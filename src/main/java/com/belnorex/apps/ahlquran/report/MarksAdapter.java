/*
 * Backs the marks RecyclerView with a list of Recitation rows. The list is filled by addAll and
 * emptied by clear, with an insert or remove notice for each item so the view animates each
 * change. Each bound row shows the date, type, surah and aya range, and the mark with its remark.
 * A tap on the date toggles that row's details card through DetailsToggleListener.
 */
package com.belnorex.apps.ahlquran.report;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.Utils.NetworkUtils;
import com.belnorex.apps.ahlquran.model.Recitation;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide views to RecyclerView with the report marks.
 */
public class MarksAdapter extends RecyclerView.Adapter<MarksAdapter.ViewHolder> {
    /**
     * The list is owned by the adapter and starts empty; callers change it only through addAll,
     * remove and clear.
     */
    private List<Recitation> items;

    private Context context;
    /**
     * The field is static, so every adapter instance shares it, and each new view holder loads the
     * font again from assets.
     */
    public static Typeface typeface    ;
    FragmentManager fragmentManager ;


    private Activity activity;

    public MarksAdapter(Activity activity, Context context, FragmentManager fm) {
        this.context = context;
        items = new ArrayList<Recitation>();
        fragmentManager = fm ;
        this.activity = activity;
    }



    /**
     * Each append fires notifyItemInserted at the new last index. Adding three items to an empty
     * list notifies positions 0, 1 and 2 in turn.
     */
    private void addItem(Recitation item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Appends in the given order and leaves the existing rows in place, which is why callers clear
     * first when they replace the list.
     */
    public void addAll(List<Recitation> items) {
        for (Recitation item : items) {
            addItem(item);
        }
    }
    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Provide a reference to the type of views that you are using (custom ViewHolder)
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView dateView;
        TextView typeView;
        TextView fromSurahView;
        TextView fromAyaView;
        TextView toSurahView;
        TextView toAyaView;
        CardView detailsCard;
        TextView markView;

        public ViewHolder(View v) {
            super(v);
detailsCard = (CardView) v.findViewById(R.id.details);
            dateView = (TextView) v.findViewById(R.id.date);
            dateView.setSelected(true);

            typeView = (TextView) v.findViewById(R.id.type);


            fromSurahView = (TextView) v.findViewById(R.id.fromSurah);

            fromAyaView = (TextView) v.findViewById(R.id.fromAya);

            toSurahView = (TextView) v.findViewById(R.id.toSurah);

            toAyaView = (TextView) v.findViewById(R.id.toAya);

            markView = (TextView) v.findViewById(R.id.mark);

        }


    }




    /**
     * Finds the item with equals through indexOf and removes only its first match; an item not in
     * the list gives -1 and is ignored.
     */
    public void remove(Recitation item) {
        int position = items.indexOf(item);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /**
     * Empties the list one head item at a time, so each row gets its own notifyItemRemoved at
     * position 0. Every pass removes one element, so the loop ends once the count reaches zero.
     */
    public void clear() {
        while (getItemCount() > 0) {
            remove(getItem(0));
        }
    }

    public Recitation getItem(int position) {
        return items.get(position);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent,
                                                   int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_report_mark, parent, false);
        // The shared typeface is loaded from assets here, but nothing in this class applies it to
        // the row views.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position) {
        Recitation item = items.get(position);
         // A row with no mark has its fields cleared, so a recycled holder does not show the
         // values of an earlier row.
         if(null != item.getMark()){

             // NetworkUtils.formatArabicDate receives the day, month and year in that order to
             // build the shown date.
             String date_of_day = NetworkUtils.formatArabicDate(item.getDay(), item.getMonth(),item.getYear());

             viewHolder.dateView.setText(date_of_day);
             viewHolder.typeView.setText(item.getType());
             viewHolder.fromSurahView.setText(item.getFromSura());
             viewHolder.fromAyaView.setText(item.getFromAya());
             viewHolder.toSurahView.setText(item.getToSura());
             viewHolder.toAyaView.setText(item.getToAya());
             // The mark and the remark are joined with a colon into one text, for example mark 8
             // with remark "good" gives "8:good".
             viewHolder.markView.setText(item.getMark()+":"+item.getRemark());


         } else {
             viewHolder.dateView.setText("");
             viewHolder.typeView.setText("");
             viewHolder.fromSurahView.setText("");
             viewHolder.fromAyaView.setText("");
             viewHolder.toSurahView.setText("");
             viewHolder.toAyaView.setText("");
             viewHolder.markView.setText("");
         }

        // A new toggle listener is set on every bind and replaces the one left by the holder's
        // earlier row.
        viewHolder.dateView.setOnClickListener(new DetailsToggleListener(this,viewHolder));
    }
}
