/*
 * Fills each row of a load-more RecyclerView list of booking records from BookingRecordListBean
 * items. A row shows a two-digit sequence number, a name, a status and time ranges. The record
 * type given at construction picks between facility rows, which show use time and ignore taps, and
 * course rows, which show course time and open the course detail page in BookingRecordActivity
 * when tapped. Status 1 is shown as booked in the app colour, and any other status as cancelled
 * with the cancel-time row visible.
 */
package com.welbelia.cic_masterpiece.fun.booking_record.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.model.BookingRecordListBean;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
import com.welbelia.cic_masterpiece.fun.booking_record.view.page.CourseRecordDetailFragment;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.github.captain_miao.recyclerviewutils.BaseLoadMoreRecyclerAdapter;

public class BookingRecordAdapter extends BaseLoadMoreRecyclerAdapter<BookingRecordListBean, RecyclerView.ViewHolder> {
    private Context mContext;
    private Listener mListener;
    /**
     * Row style selector, fixed for the adapter's lifetime: 1 means facility rows, and any other
     * value means course rows.
     */
    private int mRecordType;

    public BookingRecordAdapter(Context context, Listener listener,int type) {
        mContext = context;
        mListener = listener;
        mRecordType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Only one view type is used, so every row inflates item_booking_record through the holder
        // factory.
        return BookingRecordHolder.newInstance(mContext, parent);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        BookingRecordHolder bookingRecordHolder = (BookingRecordHolder) holder;
        // Marks this holder as not recyclable, so RecyclerView does not hand its views to another
        // position while the mark is set.
        bookingRecordHolder.setIsRecyclable(false);
        BookingRecordListBean bookingRecordListBean = getItem(position);
        // Numbers rows from 1 and pads single digits with a leading zero: position 0 shows 01,
        // position 9 shows 10, and position 99 shows 100 with no padding.
        int userNo = position + 1;
        String userNOStr = "" + userNo;
        if (userNOStr.length() == 1) {
            userNOStr = "0" + userNOStr;
        }
        bookingRecordHolder.mBookingRecordCount.setText(userNOStr);
        // Both time ranges and the cancel time are written on every bind, and the branches below
        // only decide which of their layouts is visible.
        bookingRecordHolder.mBookingRecordTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(bookingRecordListBean.getUseStartTime(),bookingRecordListBean.getUseEndTime()));
        bookingRecordHolder.mCourseTime.setText(Helper_Date.Date_Transform_ToSlashDateTime_By_Two(bookingRecordListBean.getStartTime(), bookingRecordListBean.getCloseTime()));
        bookingRecordHolder.mBolishTime.setText(Helper_Date.Date_Transform_ToDateTime(bookingRecordListBean.getCancelTime()));
        // Type 1 rows show the facility name and the use-time layout, and the click listener is
        // cleared so tapping the row does nothing.
        if (mRecordType == 1) {
            // 预约的是通用的综合的
            bookingRecordHolder.mUseTimeLayout.setVisibility(View.VISIBLE);
            bookingRecordHolder.mCourseTimeLayout.setVisibility(View.GONE);
            bookingRecordHolder.itemView.setOnClickListener(null);
            bookingRecordHolder.mBookingRecordName.setText(bookingRecordListBean.getFacilityName());
            // Status 1 means a successful booking and hides the cancel-time row. Any other value,
            // including 0, is treated as cancelled and shows that row.
            if (bookingRecordListBean.getStatus() == 1) {
                bookingRecordHolder.mBookingRecordState.setText(R.string.book_success);
                bookingRecordHolder.mBookingRecordState.setTextColor(mContext.getResources().getColor(com.welbelia.cic_masterpiece.R.color.app_color));
                bookingRecordHolder.mBolishLayout.setVisibility(View.GONE);
            } else {
                bookingRecordHolder.mBookingRecordState.setText(R.string.have_abolish);
                bookingRecordHolder.mBookingRecordState.setTextColor(mContext.getResources().getColor(com.welbelia.cic_masterpiece.R.color.abolish_text_color));
                bookingRecordHolder.mBolishLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Any type other than 1 renders a course row with the course name and the course-time
            // layout.
            bookingRecordHolder.mBookingRecordName.setText(bookingRecordListBean.getCourseName());
            if (bookingRecordListBean.getStatus() == 1) {
                bookingRecordHolder.mBookingRecordState.setText(R.string.book_success);
                bookingRecordHolder.mBolishLayout.setVisibility(View.GONE);
                bookingRecordHolder.mBookingRecordState.setTextColor(mContext.getResources().getColor(com.welbelia.cic_masterpiece.R.color.app_color));
            } else {
                bookingRecordHolder.mBookingRecordState.setText(R.string.have_abolish);
                bookingRecordHolder.mBolishLayout.setVisibility(View.VISIBLE);
                bookingRecordHolder.mBookingRecordState.setTextColor(mContext.getResources().getColor(com.welbelia.cic_masterpiece.R.color.abolish_text_color));
            }
            bookingRecordHolder.mUseTimeLayout.setVisibility(View.GONE);
            bookingRecordHolder.mCourseTimeLayout.setVisibility(View.VISIBLE);
            // Tapping a course row starts BookingRecordActivity on the course detail page and
            // passes this position's bean, captured by the lambda, as a serializable extra.
            bookingRecordHolder.itemView.setOnClickListener(v-> {
                BookingRecordActivity.start(mContext,CourseRecordDetailFragment.PAGE_TAG,bookingRecordListBean);
            });
        }

    }


    /**
     * Holds the row's text views and layouts, looked up by id once when the row is inflated, so
     * those ids must exist in item_booking_record.
     */
    private static class BookingRecordHolder extends RecyclerView.ViewHolder {
        private TextView mBookingRecordCount;
        private TextView mBookingRecordState;
        private TextView mBookingRecordName;
        private TextView mBookingRecordTime;
        private TextView mCourseTime;
        private TextView mBolishTime;

        private LinearLayout mBolishLayout;
        private LinearLayout mCourseTimeLayout;
        private LinearLayout mUseTimeLayout;
        public BookingRecordHolder(View itemView,Context context) {
            super(itemView);
            mBookingRecordCount = itemView.findViewById(R.id.count);
            mBookingRecordName = itemView.findViewById(R.id.booking_record_name);
            mBookingRecordState = itemView.findViewById(R.id.booking_record_state);
            mBookingRecordTime = itemView.findViewById(R.id.booking_record_time);
            mBolishLayout = itemView.findViewById(R.id.abolish_layout);
            mCourseTimeLayout = itemView.findViewById(R.id.course_time_layout);
            mUseTimeLayout = itemView.findViewById(R.id.use_time_layout);
            mCourseTime = itemView.findViewById(R.id.course_time);
            mBolishTime = itemView.findViewById(R.id.abolish_time);
        }

        public static BookingRecordHolder newInstance(Context mContext, ViewGroup parent) {
            // Inflates with attachToRoot set to false, so the parent supplies layout params while
            // RecyclerView adds the row itself.
            View itemViwe = LayoutInflater.from(mContext).inflate(R.layout.item_booking_record, parent, false);
            return new BookingRecordHolder(itemViwe, mContext);
        }
    }


    /**
     * Callback type a host passes in to receive the bean of a tapped record.
     */
    public interface Listener {
        void itemClick(BookingRecordListBean bookingRecordListBean);
    }
}
