/*
 * Shows one picture of a pager, loaded from its URL with a 4:3 loading image. A tap opens
 * ZoomPictureActivity on the whole URL list at this picture's index.
 */
package com.welbelia.cic_masterpiece.pub.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.activity.ZoomPictureActivity;
import com.welbelia.utils.imageUtils.ImageBuilder;

import java.util.ArrayList;

/** One picture of a pager (args "fragment.image_url", "fragment.image_urls"); a tap opens the zoom viewer on it. */
public class ImageViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Bundle args = getArguments();
        // Without arguments there is no URL to load, so it shows a fixed placeholder with no tap
        // action.
        if (args == null) {
            imageView.setImageResource(R.drawable.loading_none_bg_cn_1_1);
            return imageView;
        }
        final String url = args.getString("fragment.image_url");
        final ArrayList<String> urls = args.getStringArrayList("fragment.image_urls");
        new ImageBuilder().setDefaultImageRes(R.drawable.loading_bg_cn_4_3).display(imageView, url);
        // indexOf gives -1 when the URL is not in the list; Math.max turns that into 0, so the
        // viewer then opens on the first picture.
        imageView.setOnClickListener(v -> ZoomPictureActivity.start(getActivity(), urls, Math.max(0, urls.indexOf(url))));
        return imageView;
    }
}
