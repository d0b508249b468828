/*
 * Connects EndlessScrollListener to CandidateurFragment's paging state. isLastPage and isLoading
 * read the fragment's flags, and loadMoreItems marks loading, advances page and fetches.
 * ResponseCallback later clears loading, and on failure steps page back.
 */
package com.belnorex.apps.ahlquran.CandidateurJury;

import androidx.recyclerview.widget.GridLayoutManager;

import com.belnorex.apps.ahlquran.Utils.EndlessScrollListener;

class GridScrollListener extends EndlessScrollListener {
    final CandidateurFragment fragment;

    GridScrollListener(CandidateurFragment fragment, GridLayoutManager layoutManager) {
        super(layoutManager);
        this.fragment = fragment;
    }

    @Override
    public boolean isLastPage() {
        return this.fragment.lastPageReached;
    }

    @Override
    public boolean isLoading() {
        return this.fragment.loading;
    }

    @Override
    protected void loadMoreItems() {
        // loading is set before the request goes out, so isLoading reports true until the callback
        // runs.
        this.fragment.loading = true;
        this.fragment.page++;
        this.fragment.loadCandidates();

    }
}
