/*
 * Shows one of three kinds of saved favourite merchants (food and drink, shopping or service) in a
 * RecyclerView, picked by an integer type fixed at construction. Each constructor stores one list
 * and its matching listener, and the type (1, 2 or 3) then selects that list in getItemCount and
 * onBindViewHolder while the other two lists stay null. Every row uses the same FoodHolder layout,
 * filled with a name in the current app language, a network icon and an optional order label. Taps
 * go back to the caller through that kind's listener, with the tapped row and its position.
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
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FoodDrinkSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ServiceSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.ShoppingSql;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.List;

public class MerchantAdapter extends RecyclerView.Adapter {
    Context mContext;
    /**
     * Selects the list: 1 food and drink, 2 shopping, 3 service. Any other value gives an empty
     * adapter, because getItemCount returns 0 and binding does nothing.
     */
    private int mMerchantType;
    /**
     * Only the list passed to the constructor is set, so the type must name that same list; for
     * example, a shopping list with type 1 leaves mFoodDrinkSqls null when getItemCount reads it.
     */
    List<FoodDrinkSql> mFoodDrinkSqls;
    List<ShoppingSql> mShoppingSqls;
    List<ServiceSql> mServiceSqls;
    private Listener mListener;
    private Listener2 mListener2;
    private Listener3 mListener3;



    /**
     * The three constructors take lists that erase to the same List type, so Java tells them apart
     * by the listener interface; a call with a bare null listener would be ambiguous and must be
     * cast.
     */
    public MerchantAdapter(List<FoodDrinkSql> pFoodDrinkSqls, Context pContext, Listener pListener, int pMerchantType) {
        mFoodDrinkSqls = pFoodDrinkSqls;
        mContext = pContext;
        mListener = pListener;
        mMerchantType = pMerchantType;
    }

    public MerchantAdapter(List<ShoppingSql> pShoppingSqls, Context pContext, Listener2 pListener, int pMerchantType) {
        mShoppingSqls = pShoppingSqls;
        mContext = pContext;
        mListener2 = pListener;
        mMerchantType = pMerchantType;
    }

    public MerchantAdapter(List<ServiceSql> pServiceSqls, Context pContext, Listener3 pListener, int pMerchantType) {
        mServiceSqls = pServiceSqls;
        mContext = pContext;
        mListener3 = pListener;
        mMerchantType = pMerchantType;
    }


    public interface Listener {
        void itemClick(final FoodDrinkSql pFoodDrinkSql, final int pPosition);
    }

    public interface Listener2 {
        void itemClick(final ShoppingSql pShoppingSql, final int pPosition);
    }

    public interface Listener3 {
        void itemClick(final ServiceSql pServiceSql, final int pPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because all three kinds share one row layout and holder, which is
        // why onBindViewHolder can cast every holder to FoodHolder.
        return FoodHolder.newHolder(parent, mContext);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The three branches differ only in the list and listener they read; a type outside 1 to 3
        // leaves a recycled row showing its previous contents.
        if (mMerchantType == 1) {
            final FoodDrinkSql lFoodDrinkSql = mFoodDrinkSqls.get(position);
            FoodHolder loader = (FoodHolder) holder;
            // Language type 1 shows the English name; every other value shows ChiName, never
            // SimChiName.
            int lLanguage = AppConfiguration.getInstance().getLanguageType();
            String lShopName = "";
            if (lLanguage == 1) {
                lShopName = lFoodDrinkSql.getEngName();
            } else lShopName = lFoodDrinkSql.getChiName();

            loader.mTitle.setText(lShopName);
            Helper_Image.display_1_1_Image_network(loader.mImageView, lFoodDrinkSql.getShopIconPath());
            // Both branches set visibility because holders are recycled: without the GONE case, a
            // row that once showed the order label would keep it for a merchant without online
            // ordering.
            if (lFoodDrinkSql.isOnlineCall()) {
                loader.mOnline.setVisibility(View.VISIBLE);
                loader.mOnline.setText(R.string.order);
            } else {
                loader.mOnline.setVisibility(View.GONE);
            }


            // Each bind replaces the previous listener with one that captures this row's item and
            // the position passed to this bind.
            loader.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View pView) {
                    super.showMethodPathInLogCat();
                    // The callback is skipped when no listener of this kind was given.
                    if (mListener != null)
                        mListener.itemClick(lFoodDrinkSql, position);
                }
            });
        } else if (mMerchantType == 2) {
            // Same steps as the food branch, using the shopping list and mListener2; the service
            // branch below uses mListener3.
            final ShoppingSql lShoppingSql = mShoppingSqls.get(position);
            FoodHolder loader = (FoodHolder) holder;
            int lLanguage = AppConfiguration.getInstance().getLanguageType();
            String lShopName = "";
            if (lLanguage == 1) {
                lShopName = lShoppingSql.getEngName();
            } else lShopName = lShoppingSql.getChiName();
            loader.mTitle.setText(lShopName);
            Helper_Image.display_1_1_Image_network(loader.mImageView, lShoppingSql.getShopIconPath());
            if (lShoppingSql.isOnlineCall()) {
                loader.mOnline.setVisibility(View.VISIBLE);
                loader.mOnline.setText(R.string.order);
            } else {
                loader.mOnline.setVisibility(View.GONE);
            }
            loader.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View pView) {
                    super.showMethodPathInLogCat();
                    if (mListener2 != null)
                        mListener2.itemClick(lShoppingSql, position);
                }
            });
        } else if (mMerchantType == 3) {
            final ServiceSql lServiceSql = mServiceSqls.get(position);
            FoodHolder loader = (FoodHolder) holder;
            int lLanguage = AppConfiguration.getInstance().getLanguageType();
            String lShopName = "";
            if (lLanguage == 1) {
                lShopName = lServiceSql.getEngName();
            } else lShopName = lServiceSql.getChiName();
            loader.mTitle.setText(lShopName);
            Helper_Image.display_1_1_Image_network(loader.mImageView, lServiceSql.getShopIconPath());
            if (lServiceSql.isOnlineCall()) {
                loader.mOnline.setVisibility(View.VISIBLE);
                loader.mOnline.setText(R.string.order);
            } else {
                loader.mOnline.setVisibility(View.GONE);
            }
            loader.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View pView) {
                    super.showMethodPathInLogCat();
                    if (mListener3 != null)
                        mListener3.itemClick(lServiceSql, position);
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        // Returns the size of the list that matches the type, which must be non-null; any other
        // type gives 0 rows.
        if (mMerchantType == 1)
            return mFoodDrinkSqls.size();
        else if (mMerchantType == 2)
            return mShoppingSqls.size();
        else if (mMerchantType == 3)
            return mServiceSqls.size();


        return 0;
    }


    /**
     * Holds the title, icon and order-label views of merchant_item_shop_list, looked up once here
     * so each bind only sets their contents.
     */
    private static class FoodHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        TextView mTitle;
        TextView mOnline;

        public FoodHolder(Context pContext, View pView) {
            super(pView);
            this.mTitle = pView.findViewById(R.id.designview1_item_textView);
            this.mImageView = pView.findViewById(R.id.designview1_item_imageView);
            this.mOnline = pView.findViewById(R.id.online_buy);
        }

        private static com.welbelia.cic_masterpiece.fun.favorite.adapter.MerchantAdapter.FoodHolder newHolder(ViewGroup pParent, Context pContext) {
            // Inflates against the parent so its layout params apply, but with attachToRoot false
            // because the RecyclerView adds the view itself.
            View v = LayoutInflater.from(pContext).inflate(R.layout.merchant_item_shop_list, pParent, false);
            return new FoodHolder(pContext, v);
        }
    }
}
