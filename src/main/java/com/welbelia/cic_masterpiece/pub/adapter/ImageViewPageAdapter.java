/*
 * Pager adapter that builds one ImageViewFragment per stored URL. Each fragment gets its own URL
 * and the whole list as arguments.
 */
package com.welbelia.cic_masterpiece.pub.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.welbelia.cic_masterpiece.pub.fragment.ImageViewFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ImageViewPageAdapter  extends FragmentPagerAdapter {
    private ArrayList<String> imageUrls = new ArrayList<String>();

    public ImageViewPageAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new ImageViewFragment();
        // With an empty list no arguments are set. Otherwise the fragment gets its URL under
        // "fragment.image_url" and the full list under "fragment.image_urls".
        if(getCount() > 0) {
            Bundle b = new Bundle();
            b.putString("fragment.image_url", imageUrls.get(position));
            b.putStringArrayList("fragment.image_urls",imageUrls);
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
    public void addImageUrl(String strUrls){
        // A string like "a,b" appends two URLs. Null inserts a single empty entry at the front, so
        // the pager still has one page.
        if(strUrls != null) {
            String[] images = strUrls.split(",");
            imageUrls.addAll(Arrays.asList(images)) ;
        }
        else
            imageUrls.add(0,"") ;
    }

    /**
     * Returns the live backing list, so changes made through it also change getCount.
     */
    public List<String> getUrls() {
        return imageUrls;
    }
}
