/*
 * A ViewPager whose pages loop around. setAdapter wraps the given adapter in InnerPagerAdapter,
 * which adds one extra page at each end: a copy of the last real page in front of the first, and a
 * copy of the first after the last. InnerOnPageChangeListener records the selected position. Once
 * scrolling settles on an extra page, it jumps without animation to the matching real page, so
 * swiping past either end wraps around. Outer listeners receive every callback through that
 * wrapper.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class CycleViewPager extends ViewPager {

    private InnerPagerAdapter mAdapter;

    public CycleViewPager(Context context) {
        super(context);
        // Passing null still registers an inner listener, so the wrap-around jump works even if no
        // caller ever sets a listener.
        setOnPageChangeListener(null);
    }

    public CycleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnPageChangeListener(null);
    }

    @Override
    public void setAdapter(PagerAdapter arg0) {
        this.mAdapter = new InnerPagerAdapter(arg0);
        super.setAdapter(mAdapter);
        // Wrapped page 1 is the first real page, because page 0 is the extra copy of the last one.
        setCurrentItem(1);
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(new InnerOnPageChangeListener(listener));
    }

    private class InnerOnPageChangeListener implements OnPageChangeListener {

        private OnPageChangeListener listener;
        /**
         * The last selected wrapped position, checked when scrolling goes idle.
         */
        private int position;

        public InnerOnPageChangeListener(OnPageChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (listener != null) {
                listener.onPageScrollStateChanged(state);
            }
            // The jump waits for the idle state, so it happens after the swipe has finished. For
            // example, with 3 real pages the wrapped count is 5: settling on 4 jumps to 1, and
            // settling on 0 jumps to 3.
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // Jump silently from the extra edge pages to their real counterparts
                if (position == mAdapter.getCount() - 1) {
                    setCurrentItem(1, false);
                } else if (position == 0) {
                    setCurrentItem(mAdapter.getCount() - 2, false);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            if (listener != null) {
                listener.onPageScrolled(position, positionOffset,
                        positionOffsetPixels);
            }
        }

        @Override
        public void onPageSelected(int position) {
            this.position = position;
            if (listener != null) {
                listener.onPageSelected(position);
            }
        }

    }

    private class InnerPagerAdapter extends PagerAdapter {
        private PagerAdapter adapter;

        public InnerPagerAdapter(PagerAdapter adapter) {
            this.adapter = adapter;
            // Changes in the wrapped adapter are relayed here, so this adapter recomputes its
            // count and the pager refreshes.
            adapter.registerDataSetObserver(new DataSetObserver() {

                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getCount() {
            int count = this.adapter.getCount();
            // An empty source stays empty instead of gaining two extra pages; otherwise, for
            // example, 3 real pages become 5.
            return count == 0 ? 0 : count + 2;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return adapter.isViewFromObject(arg0, arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return adapter.instantiateItem(container, toRealPosition(position));
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            adapter.destroyItem(container, toRealPosition(position), object);
        }

        @Override
        public void startUpdate(ViewGroup container) {
            adapter.startUpdate(container);
        }

        @Override
        public void finishUpdate(ViewGroup container) {
            adapter.finishUpdate(container);
        }

        /**
         * Maps wrapped positions to real ones. With 3 real pages, 0 maps to 2, 4 maps to 0, and
         * 1..3 map to 0..2, so each end page reuses a real item.
         */
        private int toRealPosition(int position) {
            if (position == 0) {
                return adapter.getCount() - 1;
            } else if (position == adapter.getCount() + 1) {
                return 0;
            }
            return position - 1;
        }

    }

}
