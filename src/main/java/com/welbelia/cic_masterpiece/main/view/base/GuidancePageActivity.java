/*
 * Shows the guide pages. onCreate injects router extras, sets the layout, binds the views and then
 * builds the pager, in that order because ininUI needs the bound views. The pager gets an
 * ImageViewPageGuidanceAdapter, and the circle indicator follows it only when there is more than
 * one page; otherwise the indicator is hidden. The pager's private edge-effect objects are read by
 * reflection, and a page-change listener forwards every event to the indicator.
 */
package com.welbelia.cic_masterpiece.main.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.view.View;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.adapter.ImageViewPageGuidanceAdapter;
import com.viewpagerindicator.CirclePageIndicator;

import java.lang.reflect.Field;

public class GuidancePageActivity extends AppBaseActivity {

    public String mRouter_PageName;
    ViewPager common_pager_vp;
    CirclePageIndicator mCirclePageIndicator;

    /**
     * These are filled only if the reflective lookup in ininUI succeeds; otherwise they stay null.
     */
    private EdgeEffectCompat leftEdge;
    private EdgeEffectCompat rightEdge;

    /**
     * start puts no extras, so mRouter_PageName stays null when the activity is launched this way.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, GuidancePageActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);

        setContentView(R.layout.fragment_guidance_page);
        ButterKnife.bind(this);
        ininUI();
    }


    private void ininUI() {
        ImageViewPageGuidanceAdapter imageViewPagerAdapter = new ImageViewPageGuidanceAdapter(getSupportFragmentManager());
        common_pager_vp.setAdapter(imageViewPagerAdapter);
        // With the adapter's five pages this is true. A single page would hide the dots instead.
        if (imageViewPagerAdapter.getCount() > 1) {
            mCirclePageIndicator.setViewPager(common_pager_vp);
        } else {
            mCirclePageIndicator.setVisibility(View.GONE);
        }

        try {
            // Read the pager's private edge effects via reflection
            Field leftEageField = common_pager_vp.getClass().getDeclaredField("mLeftEdge");
            Field rightEageField = common_pager_vp.getClass().getDeclaredField("mRightEdge");
            // getDeclaredField throws instead of returning null, so a missing field ends up in the
            // catch block and leaves both edges null.
            if (leftEageField != null && rightEageField != null) {
                leftEageField.setAccessible(true);
                rightEageField.setAccessible(true);
                leftEdge = (EdgeEffectCompat) leftEageField.get(common_pager_vp);
                rightEdge = (EdgeEffectCompat) rightEageField.get(common_pager_vp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each callback is passed unchanged, with the same position arguments, to the indicator.
        common_pager_vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                mCirclePageIndicator.onPageScrollStateChanged(state);
            }

            @Override
            public void onPageSelected(int index) {
                mCirclePageIndicator.onPageSelected(index);

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                mCirclePageIndicator.onPageScrolled(arg0, arg1, arg2);
            }
        });

    }


}
