// Stand-in for the maker's mainland publibs (image_viewpager): one page of the picture viewer, an image that two fingers zoom.
package com.welbelia.mainland.publibs.widget.image_viewpager;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.utils.imageUtils.ImageBuilder;

/** Argument "fragment.image_url": the picture's address. */
public class ZoomImageFragment extends Fragment {
    public static final String ARG_IMAGE_URL = "fragment.image_url";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        new ImageBuilder().display(imageView, getArguments() == null ? null : getArguments().getString(ARG_IMAGE_URL));
        final ScaleGestureDetector detector = new ScaleGestureDetector(getActivity(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector d) {
                        float scale = Math.max(1f, Math.min(4f, imageView.getScaleX() * d.getScaleFactor()));
                        imageView.setScaleX(scale);
                        imageView.setScaleY(scale);
                        return true;
                    }
                });
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event) && event.getPointerCount() > 1;
            }
        });
        return imageView;
    }
}
