/*
 * Shows EasyLivingSql records as rows of icon and name. Each bound row takes the English or
 * Simplified Chinese class name from the app language setting and loads the class image from the
 * network through Helper_Image. A debounced tap passes the record and its position to the optional
 * Listener.
 */
package com.welbelia.cic_masterpiece.fun.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EasyLivingSql;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;

public class EasyLivingAdapter extends RecyclerView.Adapter {
    /**
     * Backing list, kept by reference; getItemCount and each bind read it directly, so the owner
     * must notify the adapter after changing it.
     */
    List<EasyLivingSql> mEasyLivingSqls;
    Context mContext;
    private Listener mListener;

    public EasyLivingAdapter(List<EasyLivingSql> easyLivingSqls, Context mContext, Listener listener) {
        this.mEasyLivingSqls = easyLivingSqls;
        this.mContext = mContext;
        this.mListener = listener;
    }

    /**
     * Receives row taps; when it is null, taps do nothing beyond the showMethodPathInLogCat call.
     */
    public interface Listener {
        void itemClick(EasyLivingSql easyLivingSql, int position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return EasyLivingHolder.newHolder(parent, mContext);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final EasyLivingSql lEasyLivingSql = mEasyLivingSqls.get(position);
        final EasyLivingHolder lEasyLivingHolder = (EasyLivingHolder) holder;
        int appLanguage = AppConfiguration.getInstance().getLanguageType();
        // Language type 1 selects the English name; any other value, such as 0 or 2, shows the
        // Simplified Chinese name.
        lEasyLivingHolder.mTitle.setText(appLanguage == 1 ? lEasyLivingSql.getNecessityClassEngName() : lEasyLivingSql.getNecessitySimChiName());
        Helper_Image.display_1_1_Image_network(lEasyLivingHolder.mImageView, lEasyLivingSql.getNecessityClassImage());

        lEasyLivingHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // position is the value captured at bind time, and it can be stale if items move
                // without the row being rebound.
                if (mListener != null) mListener.itemClick(lEasyLivingSql, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mEasyLivingSqls.size();
    }

    private static class EasyLivingHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTitle;

        public EasyLivingHolder(Context context, View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.easy_living_class_icon);
            mTitle = (TextView) itemView.findViewById(R.id.easy_living_class_name);
        }

        /**
         * Inflates with attachToRoot false because RecyclerView attaches the row itself.
         */
        private static EasyLivingHolder newHolder(ViewGroup parent, Context mContext) {
            View lView = LayoutInflater.from(mContext).inflate(R.layout.item_easy_living_list, parent, false);
            return new EasyLivingHolder(mContext, lView);
        }
    }
}
