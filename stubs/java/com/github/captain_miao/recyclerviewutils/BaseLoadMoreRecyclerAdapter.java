// Stand-in for captain-miao RecyclerViewUtils: a list adapter with a load-more footer row after the items.
package com.github.captain_miao.recyclerviewutils;

import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The footer, while shown, is the last row: it reads the loading text when more data may follow,
 * else the no-more-data text.
 */
public abstract class BaseLoadMoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = Integer.MIN_VALUE;

    private final List<T> mList = new ArrayList<>();
    private boolean mHasMoreData;
    private boolean mHasFooter;
    private CharSequence mLoadingText = "";
    private CharSequence mNoMoreDataText = "";

    public abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindItemViewHolder(VH holder, int position);

    public T getItem(int position) {
        return mList.get(position);
    }

    public BaseLoadMoreRecyclerAdapter<T, VH> setFooterLoadingShowStringResource(CharSequence text) {
        mLoadingText = text;
        return this;
    }

    public BaseLoadMoreRecyclerAdapter<T, VH> setFooterNoMoreDataShowStringResource(CharSequence text) {
        mNoMoreDataText = text;
        return this;
    }

    public void setHasMoreDataAndFooter(boolean hasMoreData, boolean hasFooter) {
        mHasMoreData = hasMoreData;
        mHasFooter = hasFooter;
    }

    public void clear() {
        mList.clear();
    }

    public void appendToList(List<T> list) {
        mList.addAll(list);
    }

    @Override
    public int getItemCount() {
        return mList.size() + (mHasFooter ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        return position == mList.size() ? TYPE_FOOTER : super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_FOOTER) {
            return onCreateItemViewHolder(parent, viewType);
        }
        TextView footer = new TextView(parent.getContext());
        footer.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * parent.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        return new RecyclerView.ViewHolder(footer) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            ((TextView) holder.itemView).setText(mHasMoreData ? mLoadingText : mNoMoreDataText);
        } else {
            onBindItemViewHolder((VH) holder, position);
        }
    }
}
