/*
 * Looks up R.id.contact_list in a ContactUsFragment's inflated view, stores it in mContactList,
 * and clears the field on unbind; ContactUsFragment.onCreateView calls bind.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.R;

public class ContactUsFragment$$ViewBinder<T extends ContactUsFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If the layout lacks contact_list, this lookup throws, naming field mContactList.
    view = finder.findRequiredView(source, R.id.contact_list, "field 'mContactList'");
    target.mContactList = (ListView) finder.castView(view, R.id.contact_list, "field 'mContactList'");
  }

  @Override
  public void unbind(T target) {
    target.mContactList = null;
  }
}
