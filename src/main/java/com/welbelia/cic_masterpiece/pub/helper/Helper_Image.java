/*
 * Shows images in ImageView instances through Universal Image Loader, opens a picture in
 * ZoomPictureActivity, and decodes or recompresses bitmaps. Most display methods build a fresh
 * options object on each call. These objects cache in memory and on disk, honour EXIF orientation,
 * clear the view before loading, fade in over FADEINTIME ms and decode to RGB_565. They differ in
 * placeholder drawables, scale type and corner rounding. The get...Options methods return such an
 * object so the caller runs the load itself, the picture helpers pass a one-item URL list to the
 * zoom screen, and the bitmap helpers read and write JPEG files in the external cache directory.
 */
package com.welbelia.cic_masterpiece.pub.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.activity.ZoomPictureActivity;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import net.bither.util.NativeUtil;

/**
 * 取得图片静态类
 *
 */
public class Helper_Image {
    /**
     * Fade-in length in milliseconds, passed to every FadeInBitmapDisplayer built here.
     */
    private static int FADEINTIME = 200;
    /**
     * Corner radius in pixels given to RoundedBitmapDisplayer for the rounded-corner options.
     */
    static int ROUNDED = 30;
    /**
     * A corner radius of 360 px; on a square bitmap up to 720 px wide the rounded corners meet, so
     * it is drawn as a circle.
     */
    static int ROUNDED_CIRCLE = 360;

    /**
     * Loading, failure and empty-URL images are all null, so with resetViewBeforeLoading the view
     * stays blank until the bitmap arrives, and stays blank if the load fails.
     */
    public static void displayImage_network_changsha_guidance(ImageView loadingIv, String imgUrl) {
        // RGB_565 decodes at 2 bytes per pixel instead of 4 for ARGB_8888 but has no alpha
        // channel, so transparent areas are not kept.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(null)
                .showImageOnFail(null)
                .showImageForEmptyUri(null)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        // displayImage returns at once and the bitmap is loaded in the background, then set on the
        // view.
        ImageLoader.getInstance().displayImage(imgUrl, loadingIv, options);
    }

    /**
     * 1:1圆角图片
     */
    public static DisplayImageOptions getDisplayImageOptions() {
        // Two displayer calls are chained, and the builder keeps only the last one, so images
        // appear with corners of radius ROUNDED and without the fade-in.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_1_1)
                .showImageOnFail(R.drawable.loading_fail_bg_cn_1_1)
                .showImageForEmptyUri(R.drawable.loading_none_bg_cn_1_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(ROUNDED))
                .build();
        return options;
    }

    public static void displayImage_local_circle(ImageView imageView, int resId) {
        String imgUrl = "drawable://" + resId;
        // No placeholder images are set, and the later rounded displayer replaces the fade-in,
        // here with radius ROUNDED_CIRCLE.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(ROUNDED_CIRCLE))
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 网络圆角图片
     */
    public static void displayImage_network_circle_userImage(ImageView imageView, String imgUrl) {
        // The default head image covers loading, failure and an empty or null URL, so a user with
        // no avatar URL still sees the head image.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.pull_side_ic_head)
                .showImageOnFail(R.drawable.pull_side_ic_head)
                .showImageForEmptyUri(R.drawable.pull_side_ic_head)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .displayer(new RoundedBitmapDisplayer(ROUNDED_CIRCLE))
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 网络图片
     */
    public static void displayImage_network(ImageView imageView, String imgUrl) {
        // Unlike the other network loaders, this one sets no imageScaleType and leaves the library
        // default. It uses the 1:1 loading background for all three placeholder states.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_1_1)
                .showImageOnFail(R.drawable.loading_bg_cn_1_1)
                .showImageForEmptyUri(R.drawable.loading_bg_cn_1_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 1:1
     */
    public static void display_1_1_Image_network(ImageView imageView, String imgUrl) {
        // Same settings as get1To1DisplayImageOptions, but built and applied to the view in one
        // call.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_none_bg_cn_1_1)
                .showImageOnFail(R.drawable.loading_none_bg_cn_1_1)
                .showImageForEmptyUri(R.drawable.loading_none_bg_cn_1_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 4:3
     */
    public static void display_4_3_Image_network(ImageView imageView, String imgUrl) {
        // Same settings as get4To3DisplayImageOptions, applied directly to the view.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_4_3)
                .showImageOnFail(R.drawable.loading_bg_cn_4_3)
                .showImageForEmptyUri(R.drawable.loading_bg_cn_4_3)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 2:1
     */
    public static void display_2_1_Image_network(ImageView imageView, String imgUrl) {
        // Uses the 2:1 placeholder, but unlike get2To1DisplayImageOptions it keeps the fade-in and
        // adds no rounding.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_2_1)
                .showImageOnFail(R.drawable.loading_bg_cn_2_1)
                .showImageForEmptyUri(R.drawable.loading_bg_cn_2_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        ImageLoader.getInstance().displayImage(imgUrl, imageView, options);
    }

    /**
     * 4:3图片
     */
    public static DisplayImageOptions get4To3DisplayImageOptions() {
        // Returned so the caller can pass it to ImageLoader with its own URL and view; each call
        // builds a new object.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_4_3)
                .showImageOnFail(R.drawable.loading_bg_cn_4_3)
                .showImageForEmptyUri(R.drawable.loading_bg_cn_4_3)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    /**
     * 1:1图片
     */
    public static DisplayImageOptions get1To1DisplayImageOptions() {
        // Matches the options of display_1_1_Image_network. getDisplayImageOptions differs by its
        // separate fail and empty images and by corner rounding.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_none_bg_cn_1_1)
                .showImageOnFail(R.drawable.loading_none_bg_cn_1_1)
                .showImageForEmptyUri(R.drawable.loading_none_bg_cn_1_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    /**
     * 2:1圆角图片
     */
    public static DisplayImageOptions get2To1DisplayImageOptions() {
        // displayer is set twice and the rounded one, set last, is kept, so radius ROUNDED applies
        // and no fade runs. The later bitmapConfig call sets a separate option and still takes
        // effect.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.loading_bg_cn_2_1)
                .showImageOnFail(R.drawable.loading_bg_cn_2_1)
                .showImageForEmptyUri(R.drawable.loading_bg_cn_2_1)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)// 更节省内存
                .resetViewBeforeLoading(true)
                .displayer(new FadeInBitmapDisplayer(FADEINTIME))
                .displayer(new RoundedBitmapDisplayer(ROUNDED))
                .bitmapConfig(Bitmap.Config.RGB_565)
                .build();
        return options;
    }

    /**
     * 去大图
     */
    public static void gotoBigPicture(Context context, String imgUrl) {

        // 非 jpg 地址时显示默认图片
        if (imgUrl.equals("") || (!(imgUrl.contains(".jpg")))) {
            // Replaces an empty URL, or one with no ".jpg" anywhere in it, with the default user
            // image. "a.jpg?x=1" is kept, while "a.png" is replaced. A null imgUrl throws on equals.
            imgUrl = "drawable://" + R.drawable.pull_side_ic_head;
        }

        // The list holds only this URL, and the same URL is also passed as the current picture.
        ArrayList<String> imgs = new ArrayList<>();
        {
            imgs.add(imgUrl);
        }

        // context must be an Activity because it is cast to Activity to start the screen; any
        // other Context throws ClassCastException.
        Intent intent = new Intent(context, ZoomPictureActivity.class);
        intent.putExtra("intent.viewpager_pictures", imgs);
        intent.putExtra("intent.current_picture", imgUrl);
        ((Activity) context).startActivity(intent);
    }

    /**
     * 去大图
     */
    public static void gotoBigPictureNormal(Context context, String imgUrl) {

        // Same as gotoBigPicture, but imgUrl is passed through unchanged, so empty or non-.jpg
        // URLs reach the zoom screen as they are.
        ArrayList<String> imgs = new ArrayList<>();
        {
            imgs.add(imgUrl);
        }

        Intent intent = new Intent(context, ZoomPictureActivity.class);
        intent.putExtra("intent.viewpager_pictures", imgs);
        intent.putExtra("intent.current_picture", imgUrl);
        ((Activity) context).startActivity(intent);
    }

    /**
     * Returns null for an empty array without decoding. A null array throws on b.length, and bytes
     * that BitmapFactory cannot decode also give null.
     */
    public static Bitmap Bytes2Bimap(byte[] b) {
        if (b.length != 0) {
            return BitmapFactory.decodeByteArray(b, 0, b.length);
        } else {
            return null;
        }
    }

    /**
     * Writes photo to the external cache directory three times and returns the jpegtrue.jpg file
     * decoded back from disk. The first write is original.jpg through Bitmap.compress at quality
     * 100, and the next two are jpegtrue.jpg and jpegfalse.jpg through NativeUtil.compressBitmap,
     * with its last argument true and false.
     */
    public static Bitmap pictureCompress(Context con, Bitmap photo) {

        File fl = con.getExternalCacheDir();

        // Creates the cache directory if it is missing; the result of mkdirs is not checked, so a
        // failure shows up as an exception from FileOutputStream below.
        if (!fl.exists())
            fl.mkdirs();

        // File names are fixed, so each call overwrites the files written by the previous call.
        File original = new File(fl, "original.jpg");

        FileOutputStream out = null;

        try {
            out = new FileOutputStream(original);
            photo.compress(Bitmap.CompressFormat.JPEG, 100, out);

            File justJpegAndTrue = new File(fl, "jpegtrue.jpg");
            File justJpegAndFalse = new File(fl, "jpegfalse.jpg");

            NativeUtil.compressBitmap(photo, 100, justJpegAndTrue.getAbsolutePath(), true);
            NativeUtil.compressBitmap(photo, 100, justJpegAndFalse.getAbsolutePath(), false);

            // The result is read from the file NativeUtil wrote, not from photo, and is null if
            // that file is missing or cannot be decoded.
            return getDiskPic(justJpegAndTrue.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // out stays null if the FileOutputStream constructor threw, so only a stream that was
            // opened gets closed.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Returns null when the path does not exist. BitmapFactory.decodeFile also returns null for a
     * file it cannot decode, and it decodes at full size with no sampling.
     */
    public static Bitmap getDiskPic(String filePath) {
        Bitmap bitmap;
        File file = new File(filePath);
        if (file.exists()) {
            bitmap = BitmapFactory.decodeFile(filePath);
            return bitmap;
        }
        return null;
    }

    /**
     * Shows the logged-in user's avatar as a circle, with the mipmap head image as the default.
     * When getUserLoginBean throws UserNotLoginException, that head resource itself is displayed
     * instead.
     */
    public static void setUserImage(ImageView img_icon) {
        try {
            String avatar = AppConfiguration.getInstance().getUserLoginBean().getAvatar();
            new ImageBuilder().setDefaultImageRes(R.mipmap.pull_side_ic_head).setRoundedCircle().display(img_icon, avatar);
        } catch (UserNotLoginException e) {
            new ImageBuilder().setDefaultImageRes(R.mipmap.pull_side_ic_head).setRoundedCircle().display(img_icon, R.mipmap.pull_side_ic_head);
        }
    }

}
