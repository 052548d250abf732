/*
 * Shows announcement classes in a RecyclerView, one row per AnnounceClassListBean. Each row shows
 * the class name, its notice count and an arrow. Each holder gets a click listener when it is
 * created. The debounced click resolves the current adapter position, ignores rows with no
 * notices, and opens AnnounceActivity on the item-list page for that class.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.bean.AnnounceClassListBean;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.page.AnnounceItemListFragment;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class AnnounceClassListAdapter extends RecyclerView.Adapter<AnnounceClassListAdapter.AnnounceClassListHolder> {

    /**
     * Kept by reference, not copied. Changes the caller makes to this list only show after the
     * adapter is notified.
     */
    private ArrayList<AnnounceClassListBean> mAnnounceClassListBeen;

    public AnnounceClassListAdapter(ArrayList<AnnounceClassListBean> announceClassListBeen) {
        mAnnounceClassListBeen = announceClassListBeen;
    }

    @Override
    public AnnounceClassListHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_announce_class_list, parent, false);
        // Reads the bean at the position passed in at click time, not at creation time, so a
        // recycled holder always opens the class it currently shows.
        ClassListClickListener listener = new ClassListClickListener() {
            @Override
            public void onClick(int position) {
                AnnounceActivity.start(parent.getContext(), AnnounceItemListFragment.PAGE_TAG, mAnnounceClassListBeen.get(position).getNoticeClassName(), mAnnounceClassListBeen.get(position).getNoticeClassId());
            }
        };
        return new AnnounceClassListHolder(view, listener);
    }

    @Override
    public void onBindViewHolder(AnnounceClassListHolder holder, int position) {
        // The position comes from RecyclerView and must be within the list; getItemCount supplies
        // that size.
        holder.bindTo(mAnnounceClassListBeen.get(position));
    }

    @Override
    public int getItemCount() {
        return mAnnounceClassListBeen.size();
    }

    public class AnnounceClassListHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.estate_info_class_name)
        TextView mEstateClassName;
        @Bind(R.id.new_infos_count)
        TextView mEstateCount;
        @Bind(R.id.announce_arrow)
        TextView mArrow;

        public AnnounceClassListHolder(View itemView, ClassListClickListener listener) {
            super(itemView);
            // Fills the @Bind fields before bindTo can run. Without this call, setText would hit
            // null fields.
            ButterKnife.bind(this, itemView);
            bindListener(itemView, listener);
        }

        public void bindTo(AnnounceClassListBean announceClassListBean) {
            mEstateClassName.setText(announceClassListBean.getNoticeClassName());
            mEstateCount.setText(Long.toString(announceClassListBean.getNoticeCounts()));
            // The count decides both the count background and the arrow. For example, 3 notices
            // gives pub_count_bg2 and pub_arrow2, while 0 gives pub_count_bg1 and pub_arrow1.
            int bgCount = announceClassListBean.getNoticeCounts() > 0 ? R.mipmap.pub_count_bg2 : R.mipmap.pub_count_bg1;
            int bgArrow = announceClassListBean.getNoticeCounts() > 0 ? R.mipmap.pub_arrow2 : R.mipmap.pub_arrow1;
            mEstateCount.setBackgroundResource(bgCount);
            mArrow.setBackgroundResource(bgArrow);
        }

        private void bindListener(View itemView, final ClassListClickListener listener) {
            itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View view) {
                    super.showMethodPathInLogCat();
                    // Uses the live adapter position because the holder may have moved or been
                    // removed since binding. NO_POSITION means it is no longer attached to a row.
                    int position = getAdapterPosition();
                    // Classes with zero notices don't respond to taps, which matches the
                    // pub_arrow1 styling from bindTo.
                    if (position != RecyclerView.NO_POSITION && mAnnounceClassListBeen.get(position).getNoticeCounts() > 0) {
                        listener.onClick(position);
                    }
                }
            });
        }
    }

    public interface ClassListClickListener {
        void onClick(int adapterPosition);
    }

}
