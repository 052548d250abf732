// Stand-in for the maker's e-commerce library (addressManager): the address list, paged, for choosing or for editing.
package com.welbelia.ecommerce.function.addressManager.presenter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.ecommerce.function.addressManager.model.AddressDataManager;
import com.welbelia.ecommerce.function.addressManager.model.RegionUtils;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.addressManager.view.inter.AddressMultiListView;
import com.welbelia.utils.mvp.BasePresenter;

import java.util.List;

import rx.Observable;
import rx.Subscription;

/**
 * Selection mode marks the chosen address and offers the manager (edition) page; both modes edit an
 * address from its edit button and offer edit / set default / delete on a long press.
 */
public class AddressMultiListPresenter extends BasePresenter<AddressMultiListView> {
    private final boolean mIsEditionMode;
    private int mPage;
    private boolean mIsEnd;
    private Subscription mSubscription;

    public interface AddressOperationsViewListener {
        void onOperationSelected(int index);
    }

    private AddressMultiListPresenter(boolean isEditionMode) {
        mIsEditionMode = isEditionMode;
    }

    public static AddressMultiListPresenter createEditionMode() {
        return new AddressMultiListPresenter(true);
    }

    public static AddressMultiListPresenter createSelectionMode() {
        return new AddressMultiListPresenter(false);
    }

    private List<AddressBean> list() {
        return AddressDataManager.sCache.getList();
    }

    /** The page's mode, then its first page from the server. */
    public void updateAddressList() {
        if (mIsEditionMode) {
            getView().showEditionModeUi();
        } else {
            getView().showSelectionModeUi();
        }
        load(1, false);
    }

    public void reLoadFirstPage() {
        load(1, true);
    }

    public void loadNextPage() {
        if (!mIsEnd && (mSubscription == null || mSubscription.isUnsubscribed())) {
            load(mPage + 1, false);
        }
    }

    private void load(final int page, boolean isSwipeRefreshing) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        getView().showLoadingAddressListUi(page == 1 && !isSwipeRefreshing, isSwipeRefreshing, page == 1);
        mSubscription = AddressDataManager.getAddressListObservable(getContext(), AddressDataManager.getUser(), page)
                .subscribe(addresses -> {
                    if (page == 1) {
                        list().clear();
                    }
                    list().addAll(addresses);
                    AddressDataManager.sCache.reselect();
                    mPage = page;
                    mIsEnd = addresses.isEmpty();
                    if (isViewAttached()) {
                        getView().showLoadingAddressListUi(false, false, page == 1);
                        if (list().isEmpty()) {
                            getView().showEmptyAddressListUi();
                        } else {
                            getView().showAddressListUi();
                        }
                    }
                }, e -> {
                    if (isViewAttached()) {
                        getView().showLoadingAddressListUi(false, false, page == 1);
                        if (page == 1) {
                            getView().showFailAddressListUi();
                        }
                        showInfo(AddressDataManager.getErrorText(getContext(), e));
                    }
                });
    }

    public AddressBean getAddressBean8Position(int position) {
        return list().get(position);
    }

    public String getSelectedRegionText4show(int position) {
        AddressBean bean = list().get(position);
        return RegionUtils.getSelectedRegionText(bean.getArea(), bean.getCity(), bean.getProvince());
    }

    /** In selection mode: the row of the address last chosen. */
    public boolean isSelected(int position) {
        AddressBean selected = AddressDataManager.sCache.getSelectedAddress();
        return !mIsEditionMode && selected != null
                && selected.getUserShoppingAddressId().equals(list().get(position).getUserShoppingAddressId());
    }

    public int getAddressBeanArrayListCount() {
        return list().size();
    }

    /** The row's edit button. */
    public void selectAddress(int position) {
        getView().showEditAddressUiAction(list().get(position));
    }

    public void go2AddAddress() {
        getView().showAddAddressUi();
    }

    /** Edit, set as default or delete the address of the row. */
    public void showAddressOperations(int position) {
        final AddressBean bean = list().get(position);
        CharSequence[] items = {getResourceString(R.string.AddrManager_alter_address),
                getResourceString(R.string.AddrManager_set_default), getResourceString(R.string.AddrManager_delete)};
        getView().showAddressOperationsUi(bean.getReceiver(), items, 0, index -> {
            if (index == 0) {
                getView().showEditAddressUiAction(bean);
                return;
            }
            Observable<String> operation = index == 1
                    ? AddressDataManager.setDefaultAddress(getContext(), AddressDataManager.getUser(), bean.getUserShoppingAddressId())
                    : AddressDataManager.deleteAddress(getContext(), AddressDataManager.getUser(), bean.getUserShoppingAddressId());
            operation.subscribe(id -> {
                if (isViewAttached()) {
                    load(1, false);
                }
            }, e -> showInfo(AddressDataManager.getErrorText(getContext(), e)));
        });
    }
}
