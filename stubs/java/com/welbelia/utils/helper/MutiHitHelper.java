// Stand-in for the maker's utils library (helper): counts quick repeated hits ("press back again to exit").
package com.welbelia.utils.helper;

import android.os.SystemClock;

/**
 * Hits closer together than timePerHit count up; the first hit after more than max_hit counted
 * ones fires onMaxHit, every other one onHitDoing. A slower hit starts counting again.
 */
public class MutiHitHelper {
    public interface OnMutiHitListener {
        void onMaxHit();

        void onHitDoing(int currentHitCount);
    }

    private final OnMutiHitListener mListener;
    private int mMaxHit = 1;
    private long mTimePerHit = 500L;
    private int mHitCount;
    private long mLastHitTime;

    public MutiHitHelper(OnMutiHitListener listener) {
        mListener = listener;
    }

    public void setMax_hit(int maxHit) {
        mMaxHit = maxHit;
    }

    public void setTimePerHit(long timePerHit) {
        mTimePerHit = timePerHit;
    }

    public void Hit() {
        long now = SystemClock.elapsedRealtime();
        if (mHitCount > 0 && now - mLastHitTime > mTimePerHit) {
            mHitCount = 0;
        }
        mLastHitTime = now;
        mHitCount++;
        if (mHitCount > mMaxHit) {
            mHitCount = 0;
            mListener.onMaxHit();
        } else {
            mListener.onHitDoing(mHitCount);
        }
    }
}
