/*
 * Lists clubhouse facilities in a RecyclerView, one row each with a network image, a name and, for
 * facilities that need booking, a bookable icon at the name's end. The adapter keeps the caller's
 * list and listener. Each holder binds its views with ButterKnife and installs one debounced click
 * listener when it is created. bindTo then refreshes the row's content on every bind, and a tap
 * reports the facility and its current adapter position to the Listener.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Image;
import com.welbelia.cic_masterpiece.pub.utils.CommonUtil;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class ClubHouseFacilityAdapter extends RecyclerView.Adapter<ClubHouseFacilityAdapter.FacilityListHolder> {


    /**
     * Replaced by the caller's list in the constructor, so the rows follow whatever that list
     * holds.
     */
    private ArrayList<ChbFacilityBean> mClubhouseFacilityArrayList = new ArrayList<>();
    private final Context mContext;
    private  Listener mListener;

    public ClubHouseFacilityAdapter(Context context, ArrayList<ChbFacilityBean> bean,Listener listener) {
        mContext = context;
        mClubhouseFacilityArrayList = bean;
        mListener= listener;
    }

    @Override
    public FacilityListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_faclity_list, viewGroup, false);
        return new FacilityListHolder(v);
    }

    @Override
    public void onBindViewHolder(FacilityListHolder holder, int position) {
        holder.bindTo(mClubhouseFacilityArrayList.get(position));
    }

    @Override
    public int getItemCount() {
        return mClubhouseFacilityArrayList.size();
    }


    /**
     * Receives the tapped facility together with the adapter position it was read from.
     */
    public interface Listener{
        void itemClick(ChbFacilityBean bean,int position);
    }
    /**
     * Not static, so each holder reads the adapter's context, listener and list directly.
     */
    public class FacilityListHolder extends RecyclerView.ViewHolder {
        ImageView mFacilityImage;
        TextView   mFacilityName;

        public FacilityListHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The click listener is installed once per holder rather than on every bind; it looks
            // up its item at click time.
            bindListener(itemView);
        }

        public void bindTo(ChbFacilityBean bean){
            Helper_Image.display_2_1_Image_network(mFacilityImage, bean.getFacilityImage());
            mFacilityName.setText(bean.getFacilityName());
            // Both branches set the end drawable, so a reused row that showed the icon loses it
            // when bound to a facility that needs no booking.
            if (bean.isNeedBook()){
                mFacilityName.setCompoundDrawables(null,null,CommonUtil.getDrawable(mContext,R.mipmap.booking_bookable_ic),null);
            }else {
                mFacilityName.setCompoundDrawables(null,null,null,null);
            }
        }

        private void bindListener(View itemView) {
            itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // The position is read at click time, so it follows moves made since the row
                    // was bound. With no listener, or for a row no longer in the list, taps are
                    // ignored.
                    if (mListener!=null && getAdapterPosition() != RecyclerView.NO_POSITION) mListener.itemClick(mClubhouseFacilityArrayList.get(getAdapterPosition()),getAdapterPosition());
                }
            });
        }
    }
}
