package com.welbelia.cic_masterpiece.pub.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.welbelia.cic_masterpiece.R;

/**
 * Line indicator of the looped home pager: its first and last pages copy the last and first real
 * page, so it draws count - 2 lines and marks page p as line p - 1 (0 → last, count - 1 → first).
 */
public class TheMasterpieceLinePageIndicatorV2 extends View implements ViewPager.OnPageChangeListener {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity = getResources().getDisplayMetrics().density;
    private ViewPager mViewPager;
    private int mCurrentPage;

    public TheMasterpieceLinePageIndicatorV2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(3 * mDensity);
    }

    public void setViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        mCurrentPage = viewPager.getCurrentItem();
        invalidate();
    }

    /** The number of real pages. */
    public int getLineCount() {
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : Math.max(0, mViewPager.getAdapter().getCount() - 2);
    }

    /** The line marked for the pager's page. */
    public int getSelectedLine() {
        int n = getLineCount();
        return n == 0 ? 0 : ((mCurrentPage - 1) % n + n) % n;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = getLineCount();
        if (n == 0) {
            return;
        }
        float line = 16 * mDensity, gap = 6 * mDensity, y = getHeight() / 2f;
        float x = (getWidth() - n * line - (n - 1) * gap) / 2f;
        for (int i = 0; i < n; i++, x += line + gap) {
            mPaint.setColor(i == getSelectedLine() ? ContextCompat.getColor(getContext(), R.color.colorAccent) : 0x88FFFFFF);
            canvas.drawLine(x, y, x + line, y, mPaint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
