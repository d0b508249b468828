/*
 * Binds Chapter items to grid cells, each showing a cover image and a title. Items only grow:
 * addItems appends one at a time and notifies the RecyclerView of each new index. onBindViewHolder
 * loads the image with Glide from a base URL plus the image name. It also attaches a
 * GalleryItemClickListener holding this adapter and the bound item, which later reads the
 * adapter's fragmentManager to navigate.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Chapter;

import java.util.ArrayList;
import java.util.List;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {
    private List<Chapter> items;
    /**
     * The Context passed to Glide.with when loading cell images.
     */
    private Context context;
    /**
     * Package-private so GalleryItemClickListener can read it directly when a cell is tapped.
     */
    FragmentManager fragmentManager;
    private Activity activity;

    static class GalleryViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView logo;

        public GalleryViewHolder(View view) {
            super(view);
            logo = (ImageView) view.findViewById(R.id.logo);
            title = (TextView) view.findViewById(R.id.name);
        }

    }


    public GalleryAdapter(Activity act, Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.items = new ArrayList<>();
        this.fragmentManager = fragmentManager;
        activity = act;
    }

    /**
     * Notifies the index just appended. For example, adding a third item reports position 2.
     */
    private void addItem(Chapter item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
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
    public GalleryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_gallery, parent, false);

        return new GalleryViewHolder(itemView);
    }



    /**
     * Each chapter goes through addItem, so N chapters produce N insert notifications, and an
     * empty list changes nothing.
     */
    public void addItems(List<Chapter> items) {
        for (Chapter i : items) {
            addItem(i);
        }
    }

    @Override
    public void onBindViewHolder(GalleryViewHolder holder, int position) {
        final Chapter item = items.get(position);
        // An empty image name skips the Glide request entirely. getImage must not return null
        // here.
        if (!item.getImage().isEmpty()) {
            // The base comes from the system property ahlquran.gallery_url, or the built-in
            // default, and the image name is appended with no separator. The base must therefore
            // end with a slash.
            Glide.with(context).load(
                    System.getProperty("ahlquran.gallery_url", "https://gallery-host.example/controle/assets/uploads/gallery/") + item.getImage()
            ).into(holder.logo);
        }

        holder.title.setText(item.getTitle());

        // A fresh listener is made on every bind, so it captures the chapter now at this position.
        holder.itemView.setOnClickListener(new GalleryItemClickListener(this, item));

    }
}
