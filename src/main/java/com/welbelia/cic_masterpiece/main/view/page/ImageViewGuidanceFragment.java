/*
 * Builds one page of the guide in code, with a full-size centre-cropped picture taken from the
 * mipmap id in its arguments. When the page sits inside a ViewPager and its position argument is
 * the adapter's last index, it also adds a Start button that finishes the hosting activity.
 */
package com.welbelia.cic_masterpiece.main.view.page;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welbelia.cic_masterpiece.R;

/**
 * One guidance picture (args "fragment.image_position", "fragment.image_url": a mipmap id); the last
 * page has a Start button that closes the guide.
 */
public class ImageViewGuidanceFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout page = new FrameLayout(getContext());
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(getArguments().getInt("fragment.image_url"));
        page.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The last page is the one whose position equals the count minus one; for example, with 4
        // pictures that is position 3. Outside a ViewPager, no page gets the button.
        if (container instanceof ViewPager
                && getArguments().getInt("fragment.image_position") == ((ViewPager) container).getAdapter().getCount() - 1) {
            Button start = new Button(getContext());
            start.setText(R.string.main_guide_start);
            start.setOnClickListener(v -> getActivity().finish());
            // -2 is WRAP_CONTENT for both width and height, so the button is only as large as its
            // text.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-2, -2, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            // 64 dp in pixels; at density 3, for example, the margin is 192 px.
            params.bottomMargin = (int) (64 * getResources().getDisplayMetrics().density);
            page.addView(start, params);
        }
        return page;
    }
}
