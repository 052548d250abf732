/*
 * Full-screen pager of zoomable images. Callers pass image URLs either as a list with a starting
 * index or as one comma-separated string. onCreate feeds the list from the intent into a
 * ZoomImageViewAdapter and jumps to the chosen page.
 */
package com.welbelia.cic_masterpiece.pub.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.adapter.ZoomImageViewAdapter;

import java.util.ArrayList;

public class ZoomPictureActivity extends AppBaseActivity {
    public static final String INTENT_PICTURES = "intent.viewpager_pictures";
    public static final String INTENT_CURRENT_PIC = "intent.current_picture";

    /**
     * Splits on commas and opens at the first image, so "a.jpg,b.jpg" gives two pages.
     * String.split drops trailing empty parts, but an empty string still yields one empty entry.
     */
    public static void start(Context context, String serverUrls) {
        String[] images = serverUrls.split(",");
        ArrayList<String> serverUrlList = new ArrayList<>();
        for(int i=0; i<images.length; i++) {
            serverUrlList.add(images[i]);
        }
        start(context, serverUrlList, 0);
    }
    public static void start(Context context, ArrayList<String> serverUrls, int selectIndex) {
        Intent starter = new Intent(context, ZoomPictureActivity.class);
        // A non-activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof Activity)) {
            starter.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        starter.putExtra(INTENT_PICTURES, serverUrls);
        starter.putExtra(INTENT_CURRENT_PIC, selectIndex);
        context.startActivity(starter);
    }
    ViewPager mDisplayerPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_picture);
        final Intent intent = getIntent();
        final ArrayList<String> serverUrls = intent.getStringArrayListExtra(INTENT_PICTURES);
        // Defaults to the first page when no index was passed.
        int currentIndex = intent.getIntExtra(INTENT_CURRENT_PIC, 0);
        mDisplayerPage = (ViewPager) findViewById(R.id.multi_image_selectorLib_displayer_pager);
        ZoomImageViewAdapter zoomImageViewAdapter = new ZoomImageViewAdapter(this.getSupportFragmentManager());
        zoomImageViewAdapter.addImageUrl(serverUrls) ;
        // The adapter is set before setCurrentItem because the pager has no pages to select until
        // then.
        mDisplayerPage.setAdapter(zoomImageViewAdapter);
        mDisplayerPage.setCurrentItem(currentIndex);
    }
}
