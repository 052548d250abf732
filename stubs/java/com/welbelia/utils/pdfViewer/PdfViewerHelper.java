// Stand-in for the maker's utils library (pdfViewer): downloads a PDF to the cache and opens it in PdfViewerActivity.
package com.welbelia.utils.pdfViewer;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;
import com.welbelia.utils.serverrequest.ServerRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import gui.NoticeDetailBean;
import gui.PdfDetailCallBack;

/**
 * An http(s) address goes, like the back end's, to the server of the system property
 * welbelia.server when that is set (scheme, host and port replaced).
 */
public class PdfViewerHelper {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
    }

    /** Downloads pdfUrl, then opens it, with the favourite star when showFavourite and callBack is given. */
    public static void showPdf(final Context context, final NoticeDetailBean bean, String pdfUrl,
                               final OnShowPdfListener listener, final PdfDetailCallBack callBack, final boolean showFavourite) {
        listener.onPreDownLoadPdf();
        download(pdfUrl, new OnDownloaded() {
            @Override
            public void onDownloaded(File file) {
                listener.onAfterDownLoadPdf(file != null);
                if (file != null) {
                    Intent intent = PdfViewerActivity.intent(context, bean.getTitle(), file, showFavourite ? bean : null, callBack);
                    if (!(context instanceof Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }
            }
        });
    }

    /** Fetches the address into the cache off the main thread; hands over the file, or null, on it. */
    public static void download(final String pdfUrl, final OnDownloaded onDownloaded) {
        final Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(sContext.getCacheDir(), "pdf/" + Integer.toHexString(pdfUrl.hashCode()) + ".pdf");
                File result = null;
                try {
                    URLConnection connection = new URL(address(pdfUrl)).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(15000);
                    file.getParentFile().mkdirs();
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                        }
                    }
                    result = file;
                } catch (IOException | RuntimeException e) {
                    file.delete();
                }
                final File done = result;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onDownloaded.onDownloaded(done);
                    }
                });
            }
        });
    }

    private static String address(String url) {
        String server = System.getProperty(ServerRequest.SERVER_PROPERTY);
        if (server == null || server.isEmpty() || !url.startsWith("http")) {
            return url;
        }
        URI uri = URI.create(url);
        return server.replaceAll("/+$", "") + url.substring(url.indexOf("://") + 3 + uri.getRawAuthority().length());
    }

    public interface OnShowPdfListener {
        void onPreDownLoadPdf();

        void onAfterDownLoadPdf(boolean isSuccess);
    }

    public interface OnDownloaded {
        void onDownloaded(File file);
    }
}
