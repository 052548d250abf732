package com.welbelia.fun.ecard.view.base;

import android.app.Activity;

import com.welbelia.Module.moduleImpl.view.base.CaBaseViewFragment;
import com.welbelia.fun.ecard.view.inter.ECardBaseView;
import com.welbelia.fun.ecard.view.inter.ECardContainerView;
import com.welbelia.fun.ecard.view.inter.ECardTitleBarView;

/**
 * Base of the e-card pages: the host activity must be an ECardContainerView; each page makes
 * itself the host's current page when attached.
 */
public abstract class ECardBaseFragment extends CaBaseViewFragment implements ECardBaseView {
    private ECardContainerView mContainerView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mContainerView = (ECardContainerView) activity;
        mContainerView.setCurrentFragment(this);
    }

    public ECardContainerView getContainerView() {
        return mContainerView;
    }

    public ECardTitleBarView getToolBarManager() {
        return mContainerView.getECardToolBarView();
    }
}
