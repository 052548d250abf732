/*
 * Holds the facility id from construction and, when asked, shows loading, then subscribes to
 * GetFacilityDetail. It maps the outcome onto the view: the bean on success, the empty state on
 * NoSuchElementException, or the fail state plus ClubHouseErrors' message on any other error. The
 * loaded bean is kept for later reads.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.clubhousebookingmodule.model.bean.ChbFacilityBean;
import com.welbelia.clubhousebookingmodule.view.inter.ChbFacilityDetailView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads one facility: loading, then its detail, the empty state (no such facility) or the fail state.
 */
public class ClubHouseDetailPresenter extends BasePresenter<ChbFacilityDetailView> {
    private final long mFacilityId;
    private ChbFacilityBean mChbFacilityBean;

    public ClubHouseDetailPresenter(long facilityId) {
        mFacilityId = facilityId;
    }

    public void updateFacilityDetail() {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingChbFacilityDetailUi();
        ClubHouseBookingDataManager.GetFacilityDetail(mFacilityId, ClubHouseMvpModule.getInstance().getUser()).subscribe(bean -> {
            mChbFacilityBean = bean;
            // The view is checked again in each callback because it may have detached while the
            // request ran. The bean is stored either way.
            if (isViewAttached()) {
                getView().showChbFacilityDetailUi(bean);
            }
        }, t -> {
            if (!isViewAttached()) {
                return;
            }
            // A NoSuchElementException only shows the empty state and never reaches
            // ClubHouseErrors.
            if (t instanceof NoSuchElementException) {
                getView().showEmptyChbFacilityDetailUi();
                return;
            }
            getView().showFailChbFacilityDetailUi();
            ClubHouseErrors.show(t, getView());
        });
    }

    /** null until the detail has loaded. */
    public ChbFacilityBean getChbFacilityBean() {
        return mChbFacilityBean;
    }

    public void clearCache() {
        ClubHouseBookingDataManager.destroyFacilityDataCache();
    }
}
