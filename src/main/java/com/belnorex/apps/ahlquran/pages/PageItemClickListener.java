/*
 * On a tap, puts the page's title, description and image path into arguments for a new
 * PageContentFragment. It then swaps that fragment into myContainer through the adapter's fragment
 * manager. The transaction is added to the back stack, so Back returns to the list.
 */
package com.belnorex.apps.ahlquran.pages;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.belnorex.apps.ahlquran.R;
import com.belnorex.apps.ahlquran.data.model.response.Page;

class PageItemClickListener implements View.OnClickListener {
    PageItemClickListener(PageAdapter adapter, Page page) {
        this.adapter = adapter;
        this.page = page;
    }

    final PageAdapter adapter;
    final Page page;

    @Override
    public void onClick(View v) {
        Fragment fragment = new PageContentFragment();
        Bundle args = new Bundle();
        // These keys must match the ones PageContentFragment reads; the description is passed as
        // HTML content.
        args.putString("title", page.getPageTitle());
        args.putString("content", page.getPageDescription());
        args.putString("path", page.getPageImage());
        fragment.setArguments(args);
        FragmentTransaction fm = adapter.fragmentManager.beginTransaction();
        fm.replace(R.id.myContainer, fragment);
        fm.addToBackStack("tag");
        fm.commit();
    }
}
