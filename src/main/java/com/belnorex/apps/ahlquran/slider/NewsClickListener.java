/*
 * Opens a NewsContentFragment for a slider item when its slide is tapped, using the same argument
 * keys as the news list so the detail screen works for both sources. The transaction runs on the
 * slider adapter's fragment manager, replaces the container's content and is added to the back
 * stack.
 */
package com.belnorex.apps.ahlquran.slider;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.news.NewsContentFragment;

class NewsClickListener implements View.OnClickListener{

    final NewsItem item;
    final SliderAdapter adapter;

    NewsClickListener(SliderAdapter pAdapter, NewsItem pItem){
        adapter = pAdapter;
        item = pItem;
    }

    @Override
    public void onClick(View view) {
        Fragment frag = new NewsContentFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", item.getTitle());
        bundle.putString("content", item.getContent());
        bundle.putString("path", item.getPath());
        frag.setArguments(bundle);
        FragmentTransaction ft = adapter.fragmentManager.beginTransaction();
        ft.replace(R.id.myContainer, frag);
        ft.addToBackStack("tag");
        ft.commit();
    }
}
