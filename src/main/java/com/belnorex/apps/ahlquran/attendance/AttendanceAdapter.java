/*
 * RecyclerView adapter that shows one attendance row per AttendanceRecord, with a student photo
 * loaded by Glide, the full name, and three radios for present, late and absent. It owns its own
 * list, which addAll fills and clear empties, and it sends one notification for each item changed.
 * Binding sets the radios from the record's day status and attaches new click listeners that write
 * "P", "L" or "A" back into that same record.
 */
package com.belnorex.apps.ahlquran.attendance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.model.AttendanceRecord;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {


    private Context context;
    private List<AttendanceRecord> items;
    private Activity activity;
    /**
     * Static so the holder constructor can read it. It is set in onCreateViewHolder just before
     * each holder is built.
     */
    public static Typeface typeface;
    FragmentManager fragmentManager;

    public AttendanceAdapter(Activity activity, Context context,FragmentManager fragmentManager) {
        this.context = context;
        this.items = new ArrayList<>();
        this.fragmentManager = fragmentManager;

        this.activity = activity;
    }

    /*
     * Insert a new item to the end of the RecyclerView
     */
    private void addItem(AttendanceRecord r) {

        items.add(r);
        // The new item is last, so its position is size - 1: the third item added reports position
        // 2.
        notifyItemInserted(items.size() - 1);
    }

    /*
     * Add a list of items
     */
    public void addAll(List<AttendanceRecord> resultList) {


        for (AttendanceRecord result : resultList) {
            addItem(result);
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

    @Override
    public AttendanceViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_student_attendance, viewGroup, false);
        // This must run before the holder is constructed, because the holder's constructor applies
        // this typeface to the name view. The font is loaded from assets again on every holder
        // creation.
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        return new AttendanceViewHolder(v);
    }


    /*
     * Remove a RecyclerView item containing a specified Data object
     */
    public void removeItem(AttendanceRecord r) {
        // indexOf uses equals, so the first equal record is removed. A record not in the list
        // gives -1 and nothing changes.
        int position = items.indexOf(r);
        if (position > -1) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /*
     * Remove all elements from the list
     */
    public void clear() {
        // Removes from the front one item at a time, and each removal sends its own notification
        // at position 0.
        while (getItemCount() > 0) {
            removeItem(getItem(0));
        }
    }


    public AttendanceRecord getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(AttendanceViewHolder holder, int i) {


        // Holders are recycled, so every piece of view state below is set again on each bind.
        final AttendanceRecord attendance = items.get(i);

        String image = attendance.getImage();

        // A missing or empty file name falls back to the app logo.
        if (image == null || image.isEmpty()) {
            Glide.with(context).load(R.drawable.logo).into(holder.photo);

        } else {
            // The base URL comes from the system property ahlquran.attendance_images_url when it
            // is set, otherwise from the built-in default. The file name is appended as is.
            Glide.with(context).load(System.getProperty("ahlquran.attendance_images_url", "https://school.example/platform/assets/images//students/") + attendance.getImage()).into(holder.photo);

        }
        // Only "P", "L" or "A" checks a radio. Null or any other value leaves all three radios
        // unchecked.
        holder.presentRadio.setChecked(false);
        holder.lateRadio.setChecked(false);
        holder.absentRadio.setChecked(false);
        if (attendance.getDayStatus() != null) {

            if (attendance.getDayStatus().equals("P")) {
                holder.presentRadio.setChecked(true);

            } else if (attendance.getDayStatus().equals("L")) {
                holder.lateRadio.setChecked(true);

            } else if (attendance.getDayStatus().equals("A")) {
                holder.absentRadio.setChecked(true);

            }

        }
        holder.nameView.setText(attendance.getFirstname() + " " + attendance.getLastname());

        // A fresh listener on each bind ties each radio to the record now shown, so a recycled row
        // never writes into the record it showed before. Clicks change only the record and do not
        // notify the adapter.
        holder.absentRadio.setOnClickListener(new AbsentClickListener(this, attendance));

        holder.lateRadio.setOnClickListener(new LateClickListener(this, attendance));


        holder.presentRadio.setOnClickListener(new PresentClickListener(this, attendance) );

    }

    static class AttendanceViewHolder extends RecyclerView.ViewHolder {


        RadioButton absentRadio;
        RadioButton presentRadio;
        RadioButton lateRadio;
        ImageView photo;

        TextView nameView;

        public AttendanceViewHolder(View v) {
            super(v);

            photo = v.findViewById(R.id.img);

            nameView = v.findViewById(R.id.name);

            // Reads the static typeface, so it depends on onCreateViewHolder having set it first.
            nameView.setTypeface(AttendanceAdapter.typeface);
            nameView.setSelected(true);


            absentRadio = v.findViewById(R.id.radioA);

            presentRadio = v.findViewById(R.id.radioP);

            lateRadio = v.findViewById(R.id.radioL);


        }

    }
}
