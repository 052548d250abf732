/*
 * Serves a state-saving pager with ImageViewFragment pages built from a list of HomeBean entries.
 * getItem keeps each page it creates in a map of weak references keyed by position. It reuses a
 * page while that page is still reachable, and otherwise builds a new one with the bean and the
 * position as arguments. The page count follows the list passed to the constructor.
 */
package com.welbelia.cic_masterpiece.main.adapter;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welbelia.cic_masterpiece.main.model.bean.HomeBean;
import com.welbelia.cic_masterpiece.main.view.page.ImageViewFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;

public class ImageViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The empty list here is replaced by the constructor argument, which is held by reference.
     * Later changes to the caller's list therefore change getCount, and a null argument makes
     * getCount throw.
     */
    private ArrayList<HomeBean> mHomeBeanArrayList = new ArrayList<>();
    /**
     * Weak references let the garbage collector reclaim pages nothing else holds. A cleared entry
     * stays in the map until its position is requested again and overwritten.
     */
    private HashMap<Integer, WeakReference<ImageViewFragment>> mImageViewFragmentHashMap = new HashMap<>();

    public ImageViewPagerAdapter(FragmentManager fm, ArrayList<HomeBean> homeBeanArrayList) {
        super(fm);
        mHomeBeanArrayList = homeBeanArrayList;
    }

    @Override
    public ImageViewFragment getItem(int position) {
        WeakReference<ImageViewFragment> weakReference = mImageViewFragmentHashMap.get(position);
        ImageViewFragment mImageViewFragment = null;
        if (weakReference != null) {
            mImageViewFragment = weakReference.get();
        }
        if (mImageViewFragment == null) {
            mImageViewFragment = new ImageViewFragment();
            Bundle args = new Bundle();
            // The whole bean goes into the Bundle as a Serializable, which requires HomeBean to
            // implement Serializable.
            args.putSerializable("fragment.image_url", mHomeBeanArrayList.get(position));
            args.putInt("fragment.small.text", position);
            mImageViewFragment.setArguments(args);
            mImageViewFragmentHashMap.put(position, new WeakReference<>(mImageViewFragment));
        }

        return mImageViewFragment;
    }

    @Override
    public int getCount() {
        return mHomeBeanArrayList.size();
    }
}
