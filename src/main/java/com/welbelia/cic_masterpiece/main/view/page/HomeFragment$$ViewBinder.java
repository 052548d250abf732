/*
 * Wires HomeFragment's two bound views from a layout source. bind looks up home_view_pager and
 * indicator and casts them into mViewPager and mLinePageIndicator. unbind sets both fields back to
 * null so the fragment stops holding them.
 */
package com.welbelia.cic_masterpiece.main.view.page;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.view.TheMasterpieceLinePageIndicatorV2;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field name when the id is absent, instead of
        // leaving the field null.
        target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.home_view_pager, "field 'mViewPager'"), R.id.home_view_pager, "field 'mViewPager'");
        target.mLinePageIndicator = (TheMasterpieceLinePageIndicatorV2) finder.castView((View) finder.findRequiredView(source, R.id.indicator, "field 'mLinePageIndicator'"), R.id.indicator, "field 'mLinePageIndicator'");
    }

    @Override
    public void unbind(T target) {
        target.mViewPager = null;
        target.mLinePageIndicator = null;
    }

}
