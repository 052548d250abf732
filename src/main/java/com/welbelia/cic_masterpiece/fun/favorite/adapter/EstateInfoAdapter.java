/*
 * Lists EstateInfoSql records, one title per row, and passes debounced row taps with the record
 * and its bind-time position to an optional Listener. Each holder is inflated from
 * item_favourite_estate_info and keeps only the title view.
 */
package com.welbelia.cic_masterpiece.fun.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EstateInfoSql;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;

public class EstateInfoAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept by reference; getItemCount and every bind read it directly.
     */
    List<EstateInfoSql> mEstateInfoSqls;
    Context mContext;
    private EstateInfoAdapter.Listener mListener;

    public EstateInfoAdapter(List<EstateInfoSql> estateInfoSqls, Context mContext, EstateInfoAdapter.Listener listener) {
        this.mEstateInfoSqls = estateInfoSqls;
        this.mContext = mContext;
        this.mListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EstateInfoHolder.newHolder(parent, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EstateInfoSql lEstateInfoSql = mEstateInfoSqls.get(position);
        final EstateInfoHolder lEstateInfoHolder = (EstateInfoHolder) holder;
        AppConfiguration.getInstance().getLanguageType();
        // The row shows the stored title as is; the text does not depend on the app language.
        lEstateInfoHolder.mTitle.setText(lEstateInfoSql.getTitle());

        lEstateInfoHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // With a null listener, a tap does nothing beyond the showMethodPathInLogCat call.
                if (mListener != null) mListener.itemClick(lEstateInfoSql, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEstateInfoSqls.size();
    }

    private static class EstateInfoHolder extends RecyclerView.ViewHolder {
        TextView mTitle;

        public EstateInfoHolder(Context context, View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.my_title);
        }

        private static EstateInfoHolder newHolder(ViewGroup parent, Context mContext) {
            // attachToRoot is false because the RecyclerView adds the row itself.
            View lView = LayoutInflater.from(mContext).inflate(R.layout.item_favourite_estate_info, parent, false);
            return new EstateInfoHolder(mContext, lView);
        }
    }

    /**
     * Callback for row taps; position is the adapter position captured when the row was bound.
     */
    public interface Listener {
        void itemClick(EstateInfoSql estateInfoSql, int position);
    }
}
