/*
 * Receives the result of HomeFragment.loadNews. A reply with a body replaces the cached news table
 * with the returned articles and then calls loadLocalNews to refill the slider from the database.
 * A failed request shows whatever is already cached.
 */
package com.belnorex.apps.ahlquran.candidate;

import com.belnorex.apps.ahlquran.data.model.response.Article;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class NewsCallback implements Callback<ArrayList<Article>> {
    final HomeFragment fragment;

    NewsCallback(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public void onFailure(Call<ArrayList<Article>> call, Throwable th) {
        this.fragment.loadLocalNews();
    }

    @Override
    public void onResponse(Call<ArrayList<Article>> call, Response<ArrayList<Article>> response) {
        // A response with no body does nothing, which leaves the slider as it was and newsPending
        // true, so the next home view tries the network again.
        if (response != null && response.body() != null) {
            ArrayList<Article> news = response.body();
            this.fragment.database.open();
            // The table is cleared before the empty check, so an empty server list wipes the cache
            // and leaves the slider with no items.
            this.fragment.database.deleteAll("news");
            if (!news.isEmpty()) {
                for (Article article : news) {
                    this.fragment.database.insertNews(
                            new Article(
                                    article.getId(),
                                    article.getTitle(),
                                    article.getPageDescription(),
                                    article.getImage(),
                                    article.getNbViews(),
                                    article.getDate()));
                }
            }
            // Closed here; loadLocalNews reopens the database before reading.
            this.fragment.database.close();
            this.fragment.loadLocalNews();
        }
    }
}
