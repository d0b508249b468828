/*
 * Calls loadMoreItems when scrolling a grid brings the end of the list into view, unless the
 * subclass reports the last page or a load already in progress.
 */
package com.belnorex.apps.ahlquran.Utils;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private GridLayoutManager layoutManager;
    public EndlessScrollListener(GridLayoutManager layoutManager) {
        super();
        this.layoutManager = layoutManager;
    }
    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();
        int firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (!isLastPage() && !isLoading()) {
            // Example: 6 visible children, first at 14, 20 items in all gives 6 + 14 >= 20, so a
            // load starts. firstVisibleItem is -1 when nothing is laid out, and lists of fewer
            // than 4 items never trigger a load.
            if ((visibleItemCount + firstVisibleItem) >= totalItemCount
                    && firstVisibleItem >= 0
                    && totalItemCount >= 4) {
                loadMoreItems();
            }
        }
    }

    protected abstract void loadMoreItems();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();
}
