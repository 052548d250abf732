// Stand-in for android-pdf-viewer 2.x (barteksc; its pdfium renderer has no native library here): a view that opens the document and reports one page; it draws nothing.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class PDFView extends View {

    private int mPageCount;
    private int mCurrentPage;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub; the library zooms so the page fills the view's width.
     */
    public void fitToWidth() {
    }

    public Configurator fromUri(Uri uri) {
        return new Configurator(uri, null);
    }

    public Configurator fromFile(File file) {
        return new Configurator(null, file);
    }

    public int getPageCount() {
        return mPageCount;
    }

    /** Title, author and dates are not read: all null. */
    public PdfDocument.Meta getDocumentMeta() {
        return new PdfDocument.Meta();
    }

    public List<PdfDocument.Bookmark> getTableOfContents() {
        // Always empty here; the library reads the document's bookmarks through pdfium.
        return new ArrayList<>();
    }

    public class Configurator {
        private final Uri mUri;
        private final File mFile;
        private int mDefaultPage;
        private OnPageChangeListener mOnPageChangeListener;
        private OnLoadCompleteListener mOnLoadCompleteListener;

        Configurator(Uri uri, File file) {
            mUri = uri;
            mFile = file;
        }

        public Configurator defaultPage(int page) {
            mDefaultPage = page;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            mOnPageChangeListener = listener;
            return this;
        }

        /**
         * The flag is ignored in this stub; the library uses it to draw the document's
         * annotations.
         */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            mOnLoadCompleteListener = listener;
            return this;
        }

        public Configurator scrollHandle(DefaultScrollHandle handle) {
            return this;
        }

        /** A document that cannot be opened leaves the view empty, with no page. */
        public void load() {
            // Only checks that the file or content Uri opens; the library decodes the PDF with
            // pdfium in the background.
            try (InputStream in = mFile != null ? new FileInputStream(mFile)
                    : getContext().getContentResolver().openInputStream(mUri)) {
                if (in == null) {
                    return;
                }
            } catch (IOException | RuntimeException e) {
                mPageCount = 0;
                return;
            }
            // Always one page in this stub, whatever the document holds, and both listeners run
            // before load returns; the library reports the real page count once decoding ends.
            mPageCount = 1;
            mCurrentPage = Math.min(mDefaultPage, mPageCount - 1);
            if (mOnLoadCompleteListener != null) {
                mOnLoadCompleteListener.loadComplete(mPageCount);
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChanged(mCurrentPage, mPageCount);
            }
        }
    }
}
