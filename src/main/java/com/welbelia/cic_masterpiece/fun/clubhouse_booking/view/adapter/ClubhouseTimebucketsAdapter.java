/*
 * Backs a list of bookable time sessions whose data lives in the presenter. The adapter holds no
 * list of its own and calls getBookSessionBeen on every request, so its count and rows follow the
 * presenter's list. getView reuses rows through a ViewHolder helper and shows the session's time
 * text in a CheckBox checked from the presenter's selection state. It then picks a marker image
 * and text colour from the session's book type. clear empties the presenter's list itself.
 */
package com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;
import com.welbelia.clubhousebookingmodule.presenter.ClubHouseBookingPresenter;
import com.welbelia.utils.adapter.ViewHolder;

public class ClubhouseTimebucketsAdapter extends BaseAdapter {
    private Context context;
    private ClubHouseBookingPresenter mClubHouseBookingPresenter;
    public ClubhouseTimebucketsAdapter(Context context, ClubHouseBookingPresenter clubHouseBookingPresenter) {
        this.context = context;
        this.mClubHouseBookingPresenter = clubHouseBookingPresenter;
    }

    @Override
    public int getCount() {
        return  mClubHouseBookingPresenter.getBookSessionBeen().size();
    }

    @Override
    public AvailableBookSessionBean getItem(int position) {
        // Returns null only when the list is empty; otherwise the position must be in range for
        // the list's get.
        if (mClubHouseBookingPresenter.getBookSessionBeen().size()>0){
            return mClubHouseBookingPresenter.getBookSessionBeen().get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids are not stable across changes to the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, LayoutInflater.from(context), convertView, parent, R.layout.item_clubhouse_timebucket_list, position);
        // getView dereferences the item, so it relies on being called only for positions below
        // getCount.
        final AvailableBookSessionBean bean = getItem(position);
        final CheckBox button = (CheckBox) holder.getView(R.id.timebucketTv_chb_item_time_bucket);
        final ImageView timeBucketImage = (ImageView) holder.getView(R.id.img_timeBucket);
        holder.setText(R.id.timebucketTv_chb_item_time_bucket, bean.getTimeBucket());
        // setChecked runs while any listener from the row's earlier binding is still attached.
        // That listener only recolours this same button, so the colour follows the new state
        // either way.
        button.setChecked(mClubHouseBookingPresenter.isSelected8position(position));
        // Only recolours the text when the user toggles the box; the presenter's selection state
        // is not changed here.
        button.setOnCheckedChangeListener((arg0, isChecked) -> {
            if (isChecked) {
                button.setTextColor(context.getResources().getColor(R.color.app_color));
            }
            else {
                button.setTextColor(context.getResources().getColor(android.R.color.black));
            }
        });
        // The book type picks the marker: 1 or 2 shows the first booked background, 3, 4 or 5 the
        // second, and both keep black text. For example, type 4 gives the second image with black
        // text even when the box is checked. Any other type hides the image and colours the text
        // by checked state.
        int type = (int) bean.getBookType();
        switch (type) {
            case 1:
                setImageLockAndWeekText(timeBucketImage, button);
                break;
            case 2:
                setImageLockAndWeekText(timeBucketImage, button);
                break;
            case 3:
                setImageCleanAndWeekText(timeBucketImage, button);
                break;
            case 4:
                setImageCleanAndWeekText(timeBucketImage, button);
                break;
            case 5:
                setImageCleanAndWeekText(timeBucketImage, button);
                break;
            default:
                setNormalImageAndText(timeBucketImage,button);
                break;
        }
        return holder.getConvertView();
    }

    //类型 3 4 5
    private void setImageCleanAndWeekText(ImageView timeBucketImage, CheckBox button) {
        timeBucketImage.setVisibility(View.VISIBLE);
        timeBucketImage.setBackgroundResource(R.mipmap.booking_detail_booked_bg_2);
        button.setTextColor(context.getResources().getColor(android.R.color.black));
    }

    //默认类型
    private void setNormalImageAndText(ImageView timeBucketImage, CheckBox button) {
        timeBucketImage.setVisibility(View.GONE);
        // Reads the checked state set just above, so the colour matches the presenter's selection
        // at bind time.
        if (button.isChecked()){
            button.setTextColor(context.getResources().getColor(R.color.app_color));
        }else {
            button.setTextColor(context.getResources().getColor(android.R.color.black));
        }
    }

    private void setImageFixAndWeekText(ImageView timeBucketImage, CheckBox button) {
        timeBucketImage.setVisibility(View.VISIBLE);
        timeBucketImage.setBackgroundResource(R.mipmap.booking_detail_booked_bg_3);
        button.setTextColor(context.getResources().getColor(android.R.color.black));
    }

    //类型 1 2
    private void setImageLockAndWeekText(ImageView timeBucketImage, CheckBox button) {
        timeBucketImage.setVisibility(View.VISIBLE);
        timeBucketImage.setBackgroundResource(R.mipmap.booking_detail_booked_bg_1);
        button.setTextColor(context.getResources().getColor(android.R.color.black));
    }


    /**
     * 清空时间列表的list
     */
    public void clear(){
        // Empties the presenter's list in place, so getCount returns 0 afterwards; the adapter
        // does not notify its observers here.
        mClubHouseBookingPresenter.getBookSessionBeen().clear();
    }
}
