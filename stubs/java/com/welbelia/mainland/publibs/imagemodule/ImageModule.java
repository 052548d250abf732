// Stand-in for the maker's mainland publibs (imagemodule): the gallery/camera image picker.
package com.welbelia.mainland.publibs.imagemodule;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Gallery and camera are a device this host does not have: a pick hands over the image file given
 * to feed() (on the main thread, after the call returns); with nothing fed the pick is cancelled.
 */
public class ImageModule {
    private static final ImageModule INSTANCE = new ImageModule();
    private static File sNextPick;

    public static ImageModule getInstance() {
        return INSTANCE;
    }

    /** The image the next pick returns (the one the user would choose). */
    public static void feed(File image) {
        sNextPick = image;
    }

    public SingleImgPickerBuilder createSingleImgPickerBuilder(Activity activity, SingleImgPicker picker) {
        return new SingleImgPickerBuilder(picker);
    }

    public interface SingleImgPicker {
        void onPicked(File imageFile);
    }

    /** Count and modes are settings of the maker's picker screens; the stand-in has none. */
    public static class SingleImgPickerBuilder {
        private final SingleImgPicker mPicker;

        SingleImgPickerBuilder(SingleImgPicker picker) {
            mPicker = picker;
        }

        public SingleImgPickerBuilder setSelectCount(int count) {
            return this;
        }

        public SingleImgPickerBuilder setSingleChooseAndCutMode() {
            return this;
        }

        public SingleImgPickerBuilder setSingleChooseMode() {
            return this;
        }

        public void startPick() {
            final File image = sNextPick;
            sNextPick = null;
            if (image != null) {
                new Handler(Looper.getMainLooper()).post(() -> mPicker.onPicked(image));
            }
        }
    }
}
