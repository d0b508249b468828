/*
 * Receives each page of candidates requested by CandidateurFragment.loadCandidates and updates the
 * fragment's shared state. On success it swaps the loading footer for the new items and decides
 * whether more pages remain. Success and failure both clear loading, stop the refresh spinner and
 * dismiss the loading dialog.
 */
package com.belnorex.apps.ahlquran.CandidateurJury;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.belnorex.apps.ahlquran.data.model.response.CandidateVideo;

class ResponseCallback implements Callback<ArrayList<CandidateVideo>> {
    final CandidateurFragment fragment;

    ResponseCallback(CandidateurFragment candidateurFragment) {
        this.fragment = candidateurFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<CandidateVideo>> call, Throwable t) {
        // On failure, loading is cleared and the page is stepped back, so scrolling can fetch again.
        if (this.fragment.page > 1) {
            this.fragment.page--;
        }
        this.fragment.loading = false;
        this.fragment.refreshLayout.setRefreshing(false);
        this.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<CandidateVideo>> call, Response<ArrayList<CandidateVideo>> response) {
        // A null body, as on an error response, is handled as a failure.
        if (response.body() == null) {
            onFailure(call, new IllegalStateException("Empty response"));
            return;
        }
        this.fragment.candidates = response.body();
        // Page 1 starts from a cleared list with no footer; later pages still have the footer
        // added after the previous page.
        if (this.fragment.page != 1) {
            this.fragment.adapter.removeLoadingFooter();
        }
        this.fragment.adapter.addAll(this.fragment.candidates);
        this.fragment.refreshLayout.setRefreshing(false);
        // maxPage is 100, so pages 1 to 99 each end with a new footer. lastPageReached is set once
        // page is 100, however many items that page returned.
        if (this.fragment.page < this.fragment.maxPage) {
            this.fragment.adapter.addLoadingFooter();
        } else {
            this.fragment.lastPageReached = true;
        }
        this.fragment.loading = false;
        this.fragment.loadingDialog.dismiss();

    }
}
