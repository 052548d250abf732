/*
 * Subscribes to GetFacilityRemark and hands the notice to the view. Unlike the other presenters,
 * it shows no loading, empty or fail state.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import android.content.Context;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityNoticeView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads the booking notice (the rules of the club house) into the view.
 */
public class ClubHouseNoticePresenter extends BasePresenter<ClubHouseFacilityNoticeView> {

    public void GetFacilityRemark(Context context) {
        ClubHouseBookingDataManager.GetFacilityRemark(ClubHouseMvpModule.getInstance().getUser()).subscribe(bean -> {
            if (isViewAttached()) {
                getView().updateNoticeDetail(bean);
            }
        }, t -> {
            // A NoSuchElementException is dropped without a message, leaving the view as it was.
            // Other errors go to ClubHouseErrors only while the view is attached.
            if (isViewAttached() && !(t instanceof NoSuchElementException)) {
                ClubHouseErrors.show(t, getView());
            }
        });
    }
}
