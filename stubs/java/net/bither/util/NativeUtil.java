// Stand-in for Bither's libjpeg NativeUtil (native library not available): writes the bitmap as JPEG with Bitmap.compress.
package net.bither.util;

import android.graphics.Bitmap;

import java.io.FileOutputStream;
import java.io.IOException;

public class NativeUtil {

    /** optimize (libjpeg's Huffman optimisation) has no Bitmap.compress counterpart. */
    public static void compressBitmap(Bitmap bitmap, int quality, String fileName, boolean optimize) {
        try (FileOutputStream out = new FileOutputStream(fileName)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        } catch (IOException e) {
            throw new IllegalStateException("cannot write " + fileName, e);
        }
    }
}
