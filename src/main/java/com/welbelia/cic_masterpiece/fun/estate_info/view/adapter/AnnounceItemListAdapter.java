/*
 * Shows announcement items in a load-more RecyclerView, one row per AnnounceItemListBean with its
 * title and formatted publish date. On each bind, the row's click listener is set anew. A
 * debounced tap resolves the current bean and hands it to Helper_AnnounceDisplay, which requests
 * the notice content and shows a PDF. If the helper reports no data, a short toast appears.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.bean.AnnounceItemListBean;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.helper.Helper_AnnounceDisplay;
import com.welbelia.cic_masterpiece.pub.helper.Helper_Date;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.BaseLoadMoreRecyclerAdapter;

public class AnnounceItemListAdapter extends BaseLoadMoreRecyclerAdapter<AnnounceItemListBean, RecyclerView.ViewHolder> {

    /**
     * Used for the display helper and the toast when an item is tapped. The holders get the
     * parent's context instead.
     */
    private Context mContext;

    public AnnounceItemListAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // The inflater and date formatting use the parent's context, not mContext.
        return AnnounceItemListHolder.newHolder(parent, parent.getContext());
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
        AnnounceItemListHolder holder1 = (AnnounceItemListHolder) holder;
        holder1.bindTo(getItem(position));
        // Each bind replaces the listener on the same item view, so a recycled holder never keeps
        // the previous row's handler.
        holder1.bindListener(new ItemListClickListener() {
            @Override
            public void onClick(int position) {
                // The holder passes getAdapterPosition unchecked, so this guard drops taps on a
                // row that was removed or not yet laid out.
                if (position == RecyclerView.NO_POSITION) return;
                final AnnounceItemListBean announceBean = getItem(position);
                // The notice id and the whole bean go to the helper. onNoData is the only callback
                // overridden here.
                Helper_AnnounceDisplay h_display = new Helper_AnnounceDisplay(mContext, announceBean.getNoticeId(), announceBean, new Helper_AnnounceDisplay.OnDetailCallBack() {
                    @Override
                    public void onNoData() {
                        Toast.Short(mContext, mContext.getString(R.string.info_invalue));
                    }
                });
                // Starts the content request. Its result and the PDF display are handled inside
                // Helper_AnnounceDisplay.
                h_display.req2GetNoticeContentAndShowPdf();
            }
        });
    }

    public static class AnnounceItemListHolder extends RecyclerView.ViewHolder {
        private Context mContext;

        @Bind(R.id.tv_estateinfo_title)
        TextView mEstateTitleName;
        @Bind(R.id.tv_release_date)
        TextView mReleaseDate;


        public AnnounceItemListHolder(Context context, View itemView) {
            super(itemView);
            mContext = context;
            ButterKnife.bind(this, itemView);
        }

        public void bindTo(AnnounceItemListBean itemListBean) {
            mEstateTitleName.setText(itemListBean.getTitle());
            // Formats the bean's publish date with Helper_Date using the holder's context, rather
            // than showing the raw string.
            mReleaseDate.setText(Helper_Date.generateTimeTip4Style_of_time_003(mContext, itemListBean.getPubDate()));
        }

        private void bindListener(final ItemListClickListener listener) {
            itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // Reads the position at tap time. It can be NO_POSITION, which the adapter's
                    // listener checks.
                    listener.onClick(getAdapterPosition());
                }
            });
        }

        private static AnnounceItemListHolder newHolder(ViewGroup parent, Context context) {
            // Inflates with attachToRoot false, because RecyclerView attaches the item view
            // itself.
            View view = LayoutInflater.from(context).inflate(R.layout.item_announce_list, parent, false);
            return new AnnounceItemListHolder(context, view);
        }
    }

    public interface ItemListClickListener {
        void onClick(int adapterPosition);
    }
}
