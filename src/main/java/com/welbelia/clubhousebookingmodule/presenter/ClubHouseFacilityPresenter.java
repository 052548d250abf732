/*
 * Shows loading, subscribes to GetClubHouseFacilities and maps the result onto the list view: the
 * list, the empty state on NoSuchElementException, or the fail state with ClubHouseErrors' message
 * for other errors. clearCache empties the shared facility cache.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import android.content.Context;

import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.clubhousebookingmodule.view.inter.ClubHouseFacilityListView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.NoSuchElementException;

/**
 * Loads the facility list: loading, then the list, the empty state (no facility) or the fail state.
 */
public class ClubHouseFacilityPresenter extends BasePresenter<ClubHouseFacilityListView> {

    public void GetClubHouseFacilities(Context context) {
        if (!isViewAttached()) {
            return;
        }
        getView().showLoadingFacilityListUi();
        ClubHouseBookingDataManager.GetClubHouseFacilities(ClubHouseMvpModule.getInstance().getUser()).subscribe(list -> {
            // Attachment is checked again inside each callback, since the view may go away while
            // the request runs.
            if (isViewAttached()) {
                getView().showFacilityListUi(list);
            }
        }, t -> {
            if (!isViewAttached()) {
                return;
            }
            if (t instanceof NoSuchElementException) {
                getView().showEmptyFacilityListUi();
                return;
            }
            getView().showFailFacilityListUi();
            ClubHouseErrors.show(t, getView());
        });
    }

    public void clearCache() {
        ClubHouseBookingDataManager.destroyFacilityDataCache();
    }
}
