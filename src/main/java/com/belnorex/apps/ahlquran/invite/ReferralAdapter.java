/*
 * Displays referred people in a RecyclerView, one row per Person with the full name and a fixed
 * user icon. The list starts empty and grows only through addAll, which appends each person and
 * sends one insertion notice per item. Rows use a custom font kept in the static font field.
 */
package com.belnorex.apps.ahlquran.invite;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Person;

import java.util.ArrayList;
import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {
    /**
     * Shared by every holder and reloaded on each onCreateViewHolder call, so it is set before any
     * holder constructor reads it.
     */
    public static Typeface font;
    private Activity activity;
    private Context context;
    private List<Person> items;
    FragmentManager fragmentManager;

    /**
     * Caches the icon and name views of one row.
     */
    static class ReferralViewHolder extends RecyclerView.ViewHolder {
        ImageView logo;
        TextView nameView;

        public ReferralViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.logo);
            nameView = (TextView) view.findViewById(R.id.name);
            nameView.setTypeface(ReferralAdapter.font);
            // Selecting the view lets the name scroll, if the row layout sets marquee ellipsizing.
            nameView.setSelected(true);
        }
    }

    public ReferralAdapter(Activity activity, Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.items = new ArrayList<>();
        this.fragmentManager = fragmentManager;
        this.activity = activity;
    }

    private void addItem(Person item) {
        this.items.add(item);
        // The new item's position is the size after adding minus one; for example, the third
        // person appended is at position 2.
        notifyItemInserted(this.items.size() - 1);
    }

   @Override
    public int getItemCount() {
        return this.items.size();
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
    public ReferralAdapter.ReferralViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_referral, viewGroup, false);
        // Must come before the holder constructor on the next line, which applies this font to the
        // name view.
        font = Typeface.createFromAsset(this.context.getAssets(), "fonts/Hacen.ttf");
        return new ReferralViewHolder(inflate);
    }

    /**
     * Appends in list order; an empty list changes nothing.
     */
    public void addAll(List<Person> list) {
        for (Person addItem : list) {
            addItem(addItem);
        }
    }

    @Override
    public void onBindViewHolder(ReferralViewHolder referralViewHolder, int position) {
        Person person = this.items.get(position);
        // Joins first and last name with one space; a null part appears as the text null.
        referralViewHolder.nameView.setText(person.getFirstName() + " " + person.getLastName());
        referralViewHolder.logo.setImageResource(R.drawable.ic_user);
    }
}
