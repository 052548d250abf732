/*
 * Shows favourite categories as rows. Labels come from the string resource ids in favorIds and
 * counts from the parallel favorCounts list. A row's count badge and arrow switch to the second
 * image when its count is above zero. A tap opens the matching page, either through
 * FavouriteActivity.start with a page tag and type or through the e-commerce favourites screen;
 * the mapping depends on login state.
 */
package com.welbelia.cic_masterpiece.fun.favorite.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.favorite.FavouriteActivity;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteEasyLivingFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteEstateInfoFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_list.FavouriteMerchantFragment;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;

import java.util.ArrayList;

public class FavorClassAdapter extends RecyclerView.Adapter<FavorClassAdapter.FavorClassListHolder> {
    /**
     * String resource ids, one per row; its length sets getItemCount, so mFavorCounts needs an
     * entry at each of the same positions.
     */
    private ArrayList<Integer> mFavorIds = new ArrayList<>();
    private ArrayList<Integer> mFavorCounts = new ArrayList<>();
    private Context mContext;


    /**
     * Stores both lists by reference, replacing the empty initial lists.
     */
    public FavorClassAdapter(Context context, ArrayList<Integer> favorIds, ArrayList<Integer> favorCounts) {
        mFavorIds = favorIds;
        mFavorCounts = favorCounts;
        mContext = context;
    }

    @Override
    public FavorClassListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_favor_class_list, parent, false);
        return new FavorClassListHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FavorClassListHolder holder, final int position) {
        // The click listener is replaced on every bind so that it captures this row's position.
        holder.bindTo(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The row-to-page mapping depends on login state. Logged in: 0 estate info, 1
                // e-commerce favourites, 2 merchant type 1, 3 merchant type 3, 4 easy living. Logged
                // out, estate info is absent and the rest shift up by one.
                if (AppConfiguration.getInstance().ifIsLogin()) {
                    switch (position) {
                        case 0:
                            // Type 0 is passed, but FavouriteActivity hands the type only to the
                            // merchant page.
                            FavouriteActivity.start(mContext, FavouriteEstateInfoFragment.PAGE_TAG, 0);
                            break;
                        case 1:
                            ECommerce.getInstance().displayEcFavoriteInActivity(mContext);
                            break;
                        case 2:
                            // The merchant page opens with type 1 on this row and type 3 on the
                            // next one.
                            FavouriteActivity.start(mContext, FavouriteMerchantFragment.PAGE_TAG, 1);
                            break;
                        case 3:
                            FavouriteActivity.start(mContext, FavouriteMerchantFragment.PAGE_TAG, 3);
                            break;
                        case 4:
                            FavouriteActivity.start(mContext, FavouriteEasyLivingFragment.PAGE_TAG, 0);
                            break;
                    }
                } else {
                    // When logged out, a position of 4 or more matches no case, and the tap is
                    // ignored.
                    switch (position) {
                        case 0:
                            ECommerce.getInstance().displayEcFavoriteInActivity(mContext);
                            break;
                        case 1:
                            FavouriteActivity.start(mContext, FavouriteMerchantFragment.PAGE_TAG, 1);
                            break;
                        case 2:
                            FavouriteActivity.start(mContext, FavouriteMerchantFragment.PAGE_TAG, 3);
                            break;
                        case 3:
                            FavouriteActivity.start(mContext, FavouriteEasyLivingFragment.PAGE_TAG, 0);
                            break;
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows the id list alone.
        return mFavorIds.size();
    }

    public class FavorClassListHolder extends RecyclerView.ViewHolder {
        // Views are bound by FavorClassAdapter$FavorClassListHolder$$ViewBinder
        TextView mEstateClassName;
        TextView mEstateCount;
        TextView mArrow;

        public FavorClassListHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindTo(int position) {
            // Each mFavorIds entry is resolved as a string resource through the Context given to
            // the adapter.
            mEstateClassName.setText(mContext.getResources().getString(mFavorIds.get(position)));
            // Appending an empty string turns the Integer count into its decimal text, so 5
            // becomes "5"; an int passed straight to setText would be read as a resource id.
            mEstateCount.setText(mFavorCounts.get(position) + "");
            // A count of 3 selects pub_count_bg2 and pub_arrow2; a count of 0 or below selects
            // pub_count_bg1 and pub_arrow1.
            int lCountBackground = mFavorCounts.get(position) > 0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
            int lArrow = mFavorCounts.get(position) > 0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;
            mEstateCount.setBackgroundResource(lCountBackground);
            mArrow.setBackgroundResource(lArrow);
        }
    }

}
