/*
 * Shows news articles in a RecyclerView and opens the full article when a row is tapped. Articles
 * arrive through addItems, which appends them one at a time so each insertion is announced
 * separately. onCreateViewHolder loads the shared static typeface before building each holder,
 * whose constructor applies it to the text views. onBindViewHolder loads the article image from a
 * base URL plus the article's image name. On a tap it hands the title, description and that same
 * image URL to a NewsContentFragment, which replaces the container's content and goes on the back
 * stack.
 */
package com.belnorex.apps.ahlquran.news;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Article;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {

    private Context context;
    private List<Article> items;
    FragmentManager fragmentManager;
    private Activity activity;
    /**
     * Static so the static holder class can reach it; it must be set before any holder is
     * constructed.
     */
    public static Typeface typeface;


    public NewsAdapter(Activity activity ,Context pContext, FragmentManager pFragmentManger) {
        this.context = pContext;
        items = new ArrayList<Article>();
        fragmentManager = pFragmentManger;
        this.activity = activity;
    }

    /**
     * Announces only the new last position, so rows already shown are not rebound.
     */
    private void addItem(Article item) {
        items.add(item);
        notifyItemInserted(items.size() - 1);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }




    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_news, parent, false);
        // Must run before the holder is built below, because the NewsViewHolder constructor reads
        // this field; the font is reloaded from assets for every new holder.
        typeface=Typeface.createFromAsset(this.context.getAssets(),"fonts/Hacen.ttf");
        return new NewsViewHolder(itemView);
    }

    static class NewsViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView titleView;
        TextView detailsView;
        CardView shareCard;
        TextView shareView;


        public NewsViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.media_image);
            titleView = itemView.findViewById(R.id.title);
            titleView.setTypeface(typeface);
            detailsView = itemView.findViewById(R.id.details);
            detailsView.setTypeface(typeface);
            shareCard =itemView.findViewById(R.id.share);
            shareView=itemView.findViewById(R.id.share_txt);
            shareView.setTypeface(typeface);
        }
    }

    /**
     * Adds a list of {@link Article}s to the adapter.
     *
     * @param list The list of articles
     */
    public void addItems(List<Article> list) {
        // Appends in list order; an empty list adds nothing and triggers no notifications.
        for (Iterator<Article> it = list.iterator(); it.hasNext(); ) {
            Article item = it.next();
            addItem(item);

        }
    }



    @Override
    public void onBindViewHolder(NewsViewHolder holder, final int position) {
        final Article item = items.get(position);
        // The base URL comes from the system property ahlquran.news_url, falling back to a
        // built-in default, and the image name is appended directly with no separator added.
        Glide.
                with(this.context).
                load(System.getProperty("ahlquran.news_url", "https://news-portal.example/platform/assets/uploads/news/")+item.getImage()).
                into(holder.imageView);

        String title = item.getTitle();
        if (title != null){
            // Titles longer than 60 characters are cut to their first 59: a 75-character title
            // shows characters 0 to 58, while one of exactly 60 is shown whole. A null title
            // leaves the view's current text unchanged.
            if (title.length() > 60) {
                String s = title.substring(0, 59);
                holder.titleView.setText(s);
            } else {
                holder.titleView.setText(title);
            }
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Fragment frag = new NewsContentFragment();
                Bundle bundle = new Bundle();
                // Keys "title", "content" and "path" must match what NewsContentFragment reads.
                // Here "path" carries the full image URL, as the slider passes it.
                bundle.putString("title", item.getTitle());
                bundle.putString("content", item.getPageDescription());
                bundle.putString("path", System.getProperty("ahlquran.news_url", "https://news-portal.example/platform/assets/uploads/news/")+item.getImage());
                frag.setArguments(bundle);
                // The fragment manager passed to the constructor performs the swap; adding to the
                // back stack lets back navigation return to this list.
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.replace(R.id.myContainer, frag);
                ft.addToBackStack("tag");
                ft.commit();

            }
        });
    }

}
