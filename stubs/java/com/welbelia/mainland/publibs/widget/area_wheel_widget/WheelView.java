// Stand-in for the maker's mainland publibs (area wheel widget): a vertical picker wheel, its current item in the middle.
package com.welbelia.mainland.publibs.widget.area_wheel_widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welbelia.mainland.publibs.widget.area_wheel_widget.adapters.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows visibleItems rows around the current item (marked by a band). A drag moves the current item
 * by the rows dragged; a tap on a row makes it the current one. No fling animation.
 */
public class WheelView extends View {
    private final List<OnWheelChangedListener> mListeners = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayWheelAdapter<?> mAdapter;
    private int mVisibleItems = 5;
    private int mCurrentItem;
    private float mDownY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mListeners.add(listener);
    }

    public void setVisibleItems(int count) {
        mVisibleItems = count;
        requestLayout();
    }

    public void setViewAdapter(ArrayWheelAdapter<?> adapter) {
        mAdapter = adapter;
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Tells the listeners when the item changes (animated is not used). */
    public void setCurrentItem(int index, boolean animated) {
        if (mAdapter == null || mAdapter.getItemsCount() == 0) {
            return;
        }
        index = Math.max(0, Math.min(index, mAdapter.getItemsCount() - 1));
        int old = mCurrentItem;
        mCurrentItem = index;
        invalidate();
        if (old != index) {
            for (OnWheelChangedListener listener : new ArrayList<>(mListeners)) {
                listener.onChanged(this, old, index);
            }
        }
    }

    private float rowHeight() {
        return mPaint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (rowHeight() * mVisibleItems));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float row = rowHeight();
        int middle = mVisibleItems / 2;
        mPaint.setColor(Color.LTGRAY);
        canvas.drawRect(0, middle * row, getWidth(), (middle + 1) * row, mPaint);
        mPaint.setColor(Color.BLACK);
        float size = mPaint.getTextSize();
        float room = getWidth() - size / 2;
        for (int i = 0; i < mVisibleItems && mAdapter != null; i++) {
            int item = mCurrentItem - middle + i;
            if (item >= 0 && item < mAdapter.getItemsCount()) {
                // a name wider than the wheel is drawn smaller, so that all of it shows
                String text = mAdapter.getItemText(item).toString();
                mPaint.setTextSize(size * Math.min(1f, room / mPaint.measureText(text)));
                canvas.drawText(text, getWidth() / 2f, i * row + row * 0.65f, mPaint);
                mPaint.setTextSize(size);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            int rows = Math.round((mDownY - event.getY()) / rowHeight());
            if (rows == 0) {
                rows = (int) (event.getY() / rowHeight()) - mVisibleItems / 2;
            }
            setCurrentItem(mCurrentItem + rows, true);
        }
        return true;
    }
}
