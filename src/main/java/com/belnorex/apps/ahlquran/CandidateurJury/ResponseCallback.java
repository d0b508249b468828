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
        // On failure, loading stays true and page stays advanced, so scrolling cannot fetch again
        // until a refresh or resume resets them.
        this.fragment.loadingDialog.dismiss();
    }

    @Override
    public void onResponse(Call<ArrayList<CandidateVideo>> call, Response<ArrayList<CandidateVideo>> response) {
        // A null body, as on an error response, would make addAll throw.
        this.fragment.candidates = response.body();
        // Page 1 follows clearItems, so there is no footer to remove; later pages must drop it
        // before the new items are appended.
        if (this.fragment.page != 1) {
            this.fragment.adapter.removeLoadingFooter();
        }
        this.fragment.adapter.addAll(this.fragment.candidates);
        this.fragment.refreshLayout.setRefreshing(false);
        // maxPage is fixed at 100, so lastPageReached only becomes true on page 100 and never from
        // a short or empty page.
        if (this.fragment.page < this.fragment.maxPage) {
            this.fragment.adapter.addLoadingFooter();
        } else {
            this.fragment.lastPageReached = true;
        }
        this.fragment.loading = false;
        this.fragment.loadingDialog.dismiss();

    }
}
