/*
 * Binds the detail layout's ViewAnimator and PDFView into the fragment by resource id and nulls
 * both on unbind. Both lookups are required, so a missing id fails during bind with the field name
 * in the error. castView checks the type of each view.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.view.View;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;
import com.github.barteksc.pdfviewer.PDFView;

public class AnnounceDetailFragment$$ViewBinder<T extends AnnounceDetailFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewAnimator_announce_fragment_detail, "field 'mViewAnimator'");
    target.mViewAnimator = (ViewAnimator) finder.castView(view, R.id.viewAnimator_announce_fragment_detail, "field 'mViewAnimator'");
    view = finder.findRequiredView(source, R.id.PDFView_announce_fragment_detail, "field 'mPDFView'");
    target.mPDFView = (PDFView) finder.castView(view, R.id.PDFView_announce_fragment_detail, "field 'mPDFView'");
  }

  @Override public void unbind(T target) {
    target.mViewAnimator = null;
    target.mPDFView = null;
  }
}
