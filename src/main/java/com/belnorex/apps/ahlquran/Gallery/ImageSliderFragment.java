/*
 * A full-screen DialogFragment that pages through gallery images with a ViewPager and shows an "n
 * of m" counter. The caller must set the arguments "images" (a serializable ArrayList of
 * GalleryImage) and "position". onCreateView reads both, builds the pager adapter and jumps to the
 * starting page. After that, PageChangeListener calls updateCounter on each swipe, so the counter
 * view and images list are shared between this fragment and that listener.
 */
package com.belnorex.apps.ahlquran.Gallery;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.GalleryImage;

import java.util.ArrayList;

public class ImageSliderFragment extends DialogFragment {
    private String tag;
    private ViewPager viewPager;
    private ImagePagerAdapter adapter;
    private TextView counter;
    private TextView title, date;
    private ArrayList<GalleryImage> images;
    /**
     * Starting page index, taken from the "position" argument (0 when the key is absent).
     */
    private int position;
    ViewPager.OnPageChangeListener pageListener;

    /**
     * The listener is created here but only registered in onCreateView.
     */
    public ImageSliderFragment() {
        super();
        tag = ImageSliderFragment.class.getSimpleName();
        position = 0;
        pageListener = new PageChangeListener(this);
    }

    final void updateCounter(int page) {
        // Shows a 1-based page number. Evaluation runs left to right, so page + 1 is added as ints
        // first: page 2 of 5 images reads "3 of 5".
        counter.setText(page + 1 + " of " + images.size());
        final GalleryImage image = images.get(page);
    }

    private void showPage(int page) {
        // Passing false jumps straight to the page with no scroll animation.
        viewPager.setCurrentItem(page, false);
        // The counter is set directly for the starting page, since the page listener reports only
        // selection changes.
        updateCounter(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Style 0 is DialogFragment.STYLE_NORMAL, used together with a full-screen, no-title
        // theme.
        setStyle(0, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_image_slider, container, false);

        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        counter = (TextView) rootView.findViewById(R.id.lbl_count);
        title = (TextView) rootView.findViewById(R.id.title);
        date = (TextView) rootView.findViewById(R.id.date);
        // An unchecked cast. getArguments() must be non-null and hold an ArrayList under "images",
        // or this line throws.
        images = (ArrayList<GalleryImage>)getArguments().getSerializable("images");
        position = getArguments().getInt("position");

        Log.e(tag, "position: " + position);
        Log.e(tag, "images size: " + images.size());

        adapter = new ImagePagerAdapter();
        viewPager.setAdapter(adapter);
        // Registered after the adapter is set, so later swipes keep the counter in step.
        viewPager.addOnPageChangeListener(pageListener);

        showPage(position);
        return rootView;
    }

    /**
     * An inner, non-static class, so it can read the fragment's images list and getActivity().
     */
    public class ImagePagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // getActivity() must still be attached here, otherwise getSystemService is called on
            // null.
            inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(R.layout.image_fullscreen_preview, container, false);

            ImageView imageView = (ImageView)view.findViewById(R.id.image_preview);
            GalleryImage image = images.get(position);
            if (!image.getImage().isEmpty()) {
                // Uses the same URL scheme as GalleryAdapter, and the DiskCacheStrategy.ALL set
                // below caches both the original and the transformed image.
                RequestBuilder requestBuilder = Glide.with(getActivity())
                        .load(System.getProperty("ahlquran.gallery_url", "https://gallery-host.example/controle/assets/uploads/gallery/") + image.getImage());


                requestBuilder.thumbnail(0.5f);

                ((RequestBuilder) requestBuilder.diskCacheStrategy(DiskCacheStrategy
                        .ALL)).into(imageView);
            }

            // instantiateItem must add the page view itself. The view it returns is the key that
            // isViewFromObject compares and destroyItem removes.
            container.addView(view);

            return view;
        }

        @Override
        public int getCount() {
            // One page per image, so the valid page indices are 0 to size - 1.
            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == ((View)object);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
