/*
 * Shows a growing grid of gallery thumbnails loaded with Glide. addItems appends pages of
 * GalleryImage entries to the list, and each bound cell opens ImageSliderFragment with the whole
 * list and the tapped index. The slider is shown as a dialog through the FragmentManager given to
 * the constructor.
 */
package com.belnorex.apps.ahlquran.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.Gallery.ImageSliderFragment;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.GalleryImage;

import java.util.ArrayList;

/**
 * Grid of a gallery's images; a tap opens them all in the full-screen slider at the tapped one.
 */
public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageViewHolder> {
    private ArrayList<GalleryImage> images;
    private Context context;
    /**
     * Used to show the slider dialog on top of the current screen.
     */
    FragmentManager fragmentManager;
    private Activity activity;

    static class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ImageViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.image_preview);
        }
    }

    public ImageAdapter(Activity act, Context context, FragmentManager fragmentManager) {
        this.context = context;
        this.images = new ArrayList<>();
        this.fragmentManager = fragmentManager;
        activity = act;
    }

    public void addItems(ArrayList<GalleryImage> items) {
        for (GalleryImage image : items) {
            images.add(image);
            // Reports each new item at its own index, so appending 3 items to a list of 5 notifies
            // positions 5, 6 and 7.
            notifyItemInserted(images.size() - 1);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_image, parent, false);
        return new ImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        GalleryImage image = images.get(position);
        // An entry with an empty image name starts no load for its cell.
        if (!image.getImage().isEmpty()) {
            // The host comes from a system property when one is set, and the image file name is
            // appended to it.
            Glide.with(context).load(System.getProperty("ahlquran.gallery_url",
                    "https://gallery-host.example/controle/assets/uploads/gallery/") + image.getImage()).into(holder.image);
        }
        // The position is read at tap time, not at bind time, so it stays right if items moved
        // after this cell was bound.
        holder.itemView.setOnClickListener(v -> openSlider(holder.getAdapterPosition()));
    }

    private void openSlider(int position) {
        Bundle bundle = new Bundle();
        // The whole list goes into the bundle so the slider can page through every image, which
        // requires GalleryImage to be Serializable.
        bundle.putSerializable("images", images);
        bundle.putInt("position", position);
        ImageSliderFragment slider = new ImageSliderFragment();
        slider.setArguments(bundle);
        // Shown as a dialog under the tag slideshow, on top of the grid.
        slider.show(fragmentManager.beginTransaction(), "slideshow");
    }
}
