// Stand-in for the maker's utils library (imageUtils): shows images through Universal Image Loader with a placeholder while loading and on failure.
package com.welbelia.utils.imageUtils;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

public class ImageBuilder {

    private static int sGlobalDefaultImgRes;

    private int mDefaultImageRes = sGlobalDefaultImgRes;
    private boolean mRoundedCircle;

    /** Sets up the image loader unless the app already has. */
    public static void initImageBuilder(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
        }
    }

    /** The placeholder of builders made from now on that set none of their own. */
    public static void setGlobalDefaultImgRes(int resId) {
        sGlobalDefaultImgRes = resId;
    }

    public ImageBuilder setDefaultImageRes(int resId) {
        mDefaultImageRes = resId;
        return this;
    }

    public ImageBuilder setRoundedCircle() {
        mRoundedCircle = true;
        return this;
    }

    public void display(ImageView imageView, String url) {
        DisplayImageOptions.Builder options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .showImageOnLoading(mDefaultImageRes).showImageForEmptyUri(mDefaultImageRes).showImageOnFail(mDefaultImageRes);
        if (mRoundedCircle) {
            options.displayer(new CircleBitmapDisplayer());
        }
        ImageLoader.getInstance().displayImage(url, imageView, options.build());
    }

    public void display(ImageView imageView, int resId) {
        display(imageView, "drawable://" + resId);
    }
}
