/*
 * Lists Page items as buttons whose text is each page's title. Pages arrive through addPages,
 * which appends them one at a time and notifies an insertion for each. Each bound button gets a
 * PageItemClickListener. That listener reads this adapter's package-visible fragmentManager to
 * open the page's content in place of the list.
 */
package com.belnorex.apps.ahlquran.pages;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Page;

import java.util.ArrayList;
import java.util.List;

public class PageAdapter extends RecyclerView.Adapter<PageAdapter.PageViewHolder> {

    private List<Page> pages;
    private Context context;
    /**
     * Package-private so PageItemClickListener can read it when a title is tapped and begin the
     * fragment transaction.
     */
    FragmentManager fragmentManager;
    private Activity activity;
    public static Typeface typeface;

    public PageAdapter(Activity activity, Context context, FragmentManager fragmentManager) {
        this.context=context;
        // Starts empty, so getItemCount returns 0 until addPages is called.
        this.pages = new ArrayList<>();
        this.fragmentManager=fragmentManager;
        this.activity=activity;
    }



    @Override
    public int getItemCount() {
        return pages.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    private void addPage(Page page) {
        pages.add(page);
        // Notifies only the newly appended position: adding to a list of 3 pages notifies position
        // 3, so existing rows are not rebound.
        notifyItemInserted(pages.size() - 1);
    }


    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }


    @Override
    public PageAdapter.PageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View viewItem= LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_page,parent,false);
        typeface = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen.ttf");
        return new PageViewHolder(viewItem);
    }

    /**
     * Appends in the given order with one insertion notice per page. An empty list changes
     * nothing, and earlier pages are kept, not replaced.
     */
    public void addPages(List<Page> pages) {
        for (Page page : pages) {
            addPage(page);
        }
    }

    @Override
    public void onBindViewHolder(PageViewHolder holder, int position) {
        Page page = pages.get(position);
        String contentName = page.getPageTitle();
        holder.titleButton.setText(contentName);
        // A new listener is built on every bind so that it holds the page now at this position; a
        // recycled holder never keeps the previous row's page.
        holder.titleButton.setOnClickListener(new PageItemClickListener(this,page));
    }

    static class PageViewHolder extends RecyclerView.ViewHolder {
        Button titleButton;

        public PageViewHolder(View itemView) {
            super(itemView);
            // The layout list_item_page must contain a Button with id title, or this cast fails.
            titleButton=(Button)itemView.findViewById(R.id.title);
        }
    }
    }
