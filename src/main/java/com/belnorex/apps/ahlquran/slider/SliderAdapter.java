/*
 * Feeds news slides to an auto image slider. setItems swaps in the caller's list and redraws every
 * slide. onBindViewHolder then shows each item's title over its image and attaches a
 * NewsClickListener that opens the item's detail fragment through this adapter's fragment manager.
 * That manager must therefore be the one owning the container the detail fragment replaces.
 */
package com.belnorex.apps.ahlquran.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.apps.ahlquran.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SliderAdapter extends SliderViewAdapter<SliderAdapter.SliderViewHolder> {


    private Context context;
    private Activity activity;
    private List<NewsItem> items = new ArrayList<>();
    /**
     * Package-private so NewsClickListener can begin its transaction on it.
     */
    FragmentManager fragmentManager;

    public SliderAdapter(Context pcontext, Activity pActivity,  FragmentManager pFragmentManager) {
        this.context = pcontext;
        this.activity = pActivity;
        this.fragmentManager = pFragmentManager;
    }

    @Override
    public int getCount() {
        return items.size();

    }

    /**
     * Keeps the given list itself rather than a copy, so later changes the caller makes to it show
     * up at the next rebind.
     */
    public void setItems(List<NewsItem> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    class SliderViewHolder extends SliderViewAdapter.ViewHolder {


        ImageView imageView;
        ImageView gifView;
        TextView textView;
        View rootView;

        public SliderViewHolder(View itemView) {

            super(itemView);
            imageView = itemView.findViewById(R.id.iv_auto_image_slider);
            gifView = itemView.findViewById(R.id.iv_gif_container);
            textView = itemView.findViewById(R.id.tv_auto_image_slider);
            rootView = itemView;


        }


    }

    @Override
    public SliderViewHolder onCreateViewHolder(ViewGroup parent) {

        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.image_slider_layout_item, null);

        return new SliderViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(SliderViewHolder viewHolder, final int position) {

        final NewsItem sliderItem = items.get(position);

        viewHolder.textView.setText(sliderItem.getTitle());
        // A plain float size is read as scaled pixels, so this is 20sp.
        viewHolder.textView.setTextSize(20);

        Typeface typeface= Typeface.createFromAsset(activity.getAssets(),"fonts/Hacen.ttf");
        viewHolder.textView.setTypeface(typeface);



        RequestBuilder<Drawable> drawableTypeRequest = Glide.with(viewHolder.rootView).load(sliderItem.getPath()).centerCrop();


        // ALL caches both the downloaded image and its center-cropped result on disk, so slides
        // coming round again load without a network fetch.
        drawableTypeRequest.diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.imageView);

        viewHolder.rootView.setOnClickListener(new NewsClickListener(this, sliderItem));

    }



}
