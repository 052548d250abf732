/*
 * Supplies the guide pager with a fresh ImageViewGuidanceFragment for each page. Each fragment
 * gets its page index and an image resource id taken from a fixed five-entry array. The page count
 * is that array's length, so editing the array changes both the number of pages and the positions
 * getItem can serve.
 */
package com.welbelia.cic_masterpiece.main.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.view.page.ImageViewGuidanceFragment;

public class ImageViewPageGuidanceAdapter extends FragmentPagerAdapter {

    private int[] mImgResIds = {
            R.mipmap.guide_page1,
            R.mipmap.guide_page2,
            R.mipmap.guide_page3,
            R.mipmap.guide_page4,
            R.mipmap.guide_page5,
    };

    public ImageViewPageGuidanceAdapter(FragmentManager fm
    ) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ImageViewGuidanceFragment();
        if (getCount() > 0) {
            Bundle args = new Bundle();
            args.putInt("fragment.image_position", position);
            // The resource id is stored with putInt under the key ending in image_url, so it must
            // be read back as an int. Position must lie in 0..4, or the array lookup throws
            // ArrayIndexOutOfBoundsException.
            args.putInt("fragment.image_url", mImgResIds[position]);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return mImgResIds.length;
    }
}
