/*
 * Pager adapter that creates one ZoomImageFragment per URL in its list. Each fragment gets only
 * its own URL, under "fragment.image_url".
 */
package com.welbelia.cic_masterpiece.pub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welbelia.mainland.publibs.widget.image_viewpager.ZoomImageFragment;

import java.util.ArrayList;
import java.util.List;

public class ZoomImageViewAdapter extends FragmentPagerAdapter {
    private ArrayList<String> imageUrls = new ArrayList<String>();

    public ZoomImageViewAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ZoomImageFragment();
        // position indexes imageUrls directly, so it must be below getCount.
        if(getCount() > 0) {
            Bundle b = new Bundle();
            b.putString("fragment.image_url", imageUrls.get(position));

            fragment.setArguments(b);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    /*
     * 添加外部传入的图片Url
     */
    public void addImageUrl(ArrayList<String> strUrls){
        // Appends after any URLs already held, keeping their order. ZoomPictureActivity calls this
        // before it sets the adapter on the pager.
        imageUrls.addAll(strUrls) ;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<String> getUrls() {
        return imageUrls;
    }
}
