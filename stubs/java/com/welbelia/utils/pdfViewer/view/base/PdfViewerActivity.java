// Stand-in for the maker's utils library (pdfViewer): the PDF screen: title bar, the document, and a favourite star that asks the app's PdfDetailCallBack.
package com.welbelia.utils.pdfViewer.view.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.github.barteksc.pdfviewer.PDFView;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.pdfViewer.PdfViewerHelper;

import java.io.File;

import gui.NoticeDetailBean;
import gui.PdfDetailCallBack;

/** Opened with a downloaded file (PdfViewerHelper.showPdf) or with an address it downloads itself. */
public class PdfViewerActivity extends AppCompatActivity {

    private static final String EXTRA_TITLE = "pdfViewer.title";
    private static final String EXTRA_URL = "pdfViewer.url";
    private static final String EXTRA_FILE = "pdfViewer.file";
    private static final String EXTRA_NOTICE = "pdfViewer.notice";

    /** The favourite hook of the last screen asked for (it cannot travel in an Intent). */
    private static PdfDetailCallBack sCallBack;

    private PDFView mPdfView;
    private TextView mStatusTv;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, PdfViewerActivity.class).putExtra(EXTRA_TITLE, title).putExtra(EXTRA_URL, url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** notice null: no favourite star. */
    public static Intent intent(Context context, String title, File file, NoticeDetailBean notice, PdfDetailCallBack callBack) {
        sCallBack = callBack;
        return new Intent(context, PdfViewerActivity.class).putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_FILE, file.getPath()).putExtra(EXTRA_NOTICE, notice);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.utils_pdf_viewer_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_utils_pdf_viewer);
        toolbar.setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mPdfView = (PDFView) findViewById(R.id.pdfView_utils_pdf_viewer);
        mStatusTv = (TextView) findViewById(R.id.statusTv_utils_pdf_viewer);
        initFavourite((CheckBox) findViewById(R.id.favouriteCb_utils_pdf_viewer),
                (NoticeDetailBean) getIntent().getSerializableExtra(EXTRA_NOTICE));

        String path = getIntent().getStringExtra(EXTRA_FILE);
        if (path != null) {
            show(new File(path));
        } else {
            mStatusTv.setText(R.string.utils_pdf_viewer_loading);
            PdfViewerHelper.download(getIntent().getStringExtra(EXTRA_URL), new PdfViewerHelper.OnDownloaded() {
                @Override
                public void onDownloaded(File file) {
                    if (!isFinishing()) {
                        show(file);
                    }
                }
            });
        }
    }

    private void initFavourite(CheckBox favouriteCb, final NoticeDetailBean notice) {
        final PdfDetailCallBack callBack = sCallBack;
        if (notice == null || callBack == null) {
            favouriteCb.setVisibility(View.GONE);
            return;
        }
        favouriteCb.setChecked(callBack.checkIsInFavourite(this, notice));
        favouriteCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (!callBack.afterFavouriteStateChange(PdfViewerActivity.this, notice, isChecked)) {
                    button.setOnCheckedChangeListener(null);
                    button.setChecked(!isChecked);
                    button.setOnCheckedChangeListener(this);
                }
            }
        });
    }

    private void show(File file) {
        if (file != null) {
            mPdfView.fromFile(file).load();
        }
        if (mPdfView.getPageCount() > 0) {
            mStatusTv.setVisibility(View.GONE);
        } else {
            mStatusTv.setText(R.string.utils_pdf_viewer_fail);
        }
    }
}
