/*
 * RecyclerView adapter for the jury candidate grid. It holds a mutable list of CandidateVideo that
 * CandidateurFragment and ResponseCallback change through addAll, clearItems and the
 * loading-footer pair. While loading is true, the last entry is an empty CandidateVideo
 * placeholder drawn with item_loading. Every other position is drawn as a candidate card. Tapping
 * a card replaces myContainer with a CandidateFragment that carries the candidate's details, and
 * adds the transaction to the back stack.
 */
package com.belnorex.apps.ahlquran.CandidateurJury;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.candidate.CandidateFragment;
import com.belnorex.apps.ahlquran.data.model.response.CandidateVideo;
import com.belnorex.apps.ahlquran.Utils.PositionViewHolder;

import java.util.List;

public class PostRecyclerAdapter extends RecyclerView.Adapter<PositionViewHolder> {

    /**
     * View type for a candidate card; it matches the 1 returned by getItemViewType.
     */
    private static final int ITEM_VIEW_TYPE_POST = 1;
    /**
     * View type for the loading footer; it matches the 0 returned by getItemViewType.
     */
    private static final int ITEM_VIEW_TYPE_LOADING = 0;
    private Context context;
    private boolean loading = false;

    /**
     * The caller's list is kept and changed in place; it may end with the loading placeholder.
     */
    private List<CandidateVideo> items;
    /**
     * Passed on to CandidateFragment so the detail screen knows whether the list showed rated or
     * unrated entries.
     */
    String type;
    FragmentManager fragmentManager;

    public PostRecyclerAdapter(List<CandidateVideo> posts, Context context, FragmentManager fragmentManager, String type) {
        this.items = posts;
        this.type = type;
        this.context = context;
        this.fragmentManager = fragmentManager;
    }

    public class ViewHolder extends PositionViewHolder {

        @BindView(R.id.category)
        TextView category;

        @BindView(R.id.logo)
        ImageView img;

        @BindView(R.id.name)
        TextView name;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Called from onBindViewHolder for each bind, so a recycled holder is refilled from the
         * item at its new position.
         */
        @Override
        public void setPosition(final int position) {
            super.setPosition(position);
            CandidateVideo c = (CandidateVideo) PostRecyclerAdapter.this.items.get(position);
            // With no thumbnail, any pending Glide load is cleared and the image emptied, so a
            // recycled holder does not keep the previous candidate's picture.
            if (c.getThumb() != null && c.getThumb().isEmpty() == false) {
                Glide.with(context).load(c.getThumb()).into(this.img);
            } else {
                Glide.with(context).clear(this.img);
                this.img.setImageDrawable(null);
            }

            // If either name is null, the name view keeps whatever text it had before.
            if (c.getFirstName() != null && c.getLastName() != null) {
                name.setText(c.getFirstName() + " " + c.getLastName());
            }
            category.setText(c.getCategory());
            // The listener captures this position's item c, so each rebind replaces it with the
            // current candidate.
            itemView.setOnClickListener(v -> {
                Fragment fragment = new CandidateFragment();
                Bundle args = new Bundle();
                args.putString("type", type);
                args.putString("category", c.getCategory());
                args.putInt("id_candidat", c.getCandidateId());
                args.putInt("id_candidateur", c.getId());
                args.putInt("level_id", c.getLevelId());
                args.putString("video_link", c.getVideoLink());
                args.putString("fullname", c.getFirstName() + " " + c.getLastName());
                args.putInt("level", c.getLevel());
                args.putString("ma9ta3", c.getSegment());
                args.putString("riwaya", c.getNarration());
                args.putString("thumb", c.getThumb());
                args.putString("hosted_link", c.getHostedLink());
                args.putString("willaya", c.getWillaya());
                fragment.setArguments(args);
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.myContainer, fragment);
                // Adding to the back stack lets back navigation return from the detail fragment to
                // this list.
                transaction.addToBackStack("tag");
                transaction.commit();
            });
        }

        @Override
        protected void onPositionSet() {
        }
    }

    /**
     * Holder for the footer row; the base class supplies setPosition, which onBindViewHolder calls
     * as for cards.
     */
    public class LoadingViewHolder extends PositionViewHolder {

        LoadingViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        protected void onPositionSet() {
        }
    }

    @Override
    public int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The footer type applies only to the last position and only while loading is set. For
        // example, with 4 candidates plus the placeholder, position 4 gives type 0 and positions 0
        // to 3 give type 1.
        return this.loading && position == this.items.size() - 1 ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(PositionViewHolder holder, int position) {
        holder.setPosition(position);
    }

    public void clearItems() {
        // Also removes any placeholder, but the loading flag keeps its value.
        this.items.clear();
        notifyDataSetChanged();
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Only the two known view types get a holder.
        switch (viewType) {
            case ITEM_VIEW_TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_loading, parent, false));
            case ITEM_VIEW_TYPE_POST:
                return new ViewHolder(
                        LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_candidateur_jury, parent, false));
        }
        return null;
    }

    public void addAll(List<CandidateVideo> list) {
        // Appends after the current last entry, so the caller removes any placeholder first to
        // keep it from ending up mid-list.
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public void addLoadingFooter() {
        // The flag is set before the insert, so the new last position is reported as the footer
        // type when it is bound.
        this.loading = true;
        this.items.add(new CandidateVideo());
        notifyItemInserted(this.items.size() - 1);
    }

    public void removeLoadingFooter() {
        // On an empty list the flag is cleared and nothing is removed.
        this.loading = false;
        int itemIndex = this.items.size() - 1;
        if (itemIndex >= 0 && getItem(itemIndex) != null) {
            this.items.remove(itemIndex);
            notifyItemRemoved(itemIndex);
        }
    }

    CandidateVideo getItem(int pos) {
        // Throws IndexOutOfBoundsException for a position outside the list.
        return (CandidateVideo) this.items.get(pos);
    }
}
