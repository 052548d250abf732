// Stand-in for captain-miao RecyclerViewUtils: asks for the next page when the list is scrolled near its end.
package com.github.captain_miao.recyclerviewutils;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * After asking for a page it waits until the item count grows before asking again, so a page
 * that brings nothing ends the paging until restoreStatus or initFirstPage.
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {

    private static final int VISIBLE_THRESHOLD = 1;

    private final LinearLayoutManager mLayoutManager;
    private int mPreviousTotal;
    private boolean mLoading = true;
    private int mCurrentPage = 1;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
    }

    public abstract void onLoadMore(int currentPage);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int total = mLayoutManager.getItemCount();
        if (mLoading && total > mPreviousTotal) {
            mLoading = false;
            mPreviousTotal = total;
        }
        if (!mLoading && total > 0
                && mLayoutManager.findLastVisibleItemPosition() >= total - 1 - VISIBLE_THRESHOLD) {
            mLoading = true;
            mCurrentPage++;
            onLoadMore(mCurrentPage);
        }
    }

    /** Back to page 1, waiting for the first page's items. */
    public void restoreStatus() {
        mPreviousTotal = 0;
        mLoading = true;
        mCurrentPage = 1;
    }

    /** Page 1 is shown with this many items. */
    public void initFirstPage(int itemCount) {
        mPreviousTotal = itemCount;
        mLoading = false;
        mCurrentPage = 1;
    }
}
