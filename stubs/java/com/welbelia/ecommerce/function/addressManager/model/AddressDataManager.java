// Stand-in for the maker's e-commerce library (addressManager): the user's delivery addresses on the app's back end.
package com.welbelia.ecommerce.function.addressManager.model;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalInformationServerInterface;
import com.welbelia.ecommerce.function.addressManager.model.bean.AddressBean;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.functions.Func1;

/**
 * Requests of PersonalInformationServerInterface, always over the network. sCache holds the list
 * the list page shows (rows by position) and the address chosen on it.
 */
public class AddressDataManager {
    public static final Cache sCache = new Cache();

    public static class Cache {
        private final ArrayList<AddressBean> mList = new ArrayList<>();
        private AddressBean mSelected;

        public ArrayList<AddressBean> getList() {
            return mList;
        }

        public void setSelectedPosition(int position) {
            mSelected = mList.get(position);
        }

        /** The address last chosen on the list, or null. */
        public AddressBean getSelectedAddress() {
            return mSelected;
        }

        /** After the list is read again: the chosen address as it now stands there, or none when it is gone. */
        public void reselect() {
            if (mSelected != null) {
                mSelected = find(mSelected.getUserShoppingAddressId());
            }
        }

        public AddressBean find(String addressId) {
            for (AddressBean bean : mList) {
                if (bean.getUserShoppingAddressId().equals(addressId)) {
                    return bean;
                }
            }
            return null;
        }
    }

    /** The e-commerce module's user (the requests want the personal-centre form of it). */
    public static User getUser() {
        return (User) ECommerce.getInstance().getUser();
    }

    private static <T> Observable<T> send(Context context, HttpRequestable request, Func1<String, T> parser) {
        return new ModelSource<>(context, ECommerce.getInstance().getEcommerceContainerApp().getBgServerOption(), request, parser)
                .setIsDataValidFun(data -> true)
                .setMode(2)
                .Observable();
    }

    /** The server's message for a refused request, else "network error" (empty without a page to say it). */
    public static String getErrorText(Context context, Throwable e) {
        if (e instanceof ErrorCodeException) {
            return ((ErrorCodeException) e).getRequestStatus().getStateMsg();
        }
        return context == null ? "" : context.getString(R.string.AddrManager_network_fail);
    }

    private static AddressBean parseAddress(String data) {
        return new Gson().fromJson(data, AddressBean.class);
    }

    /** One page (from 1) of the user's addresses, the default first; empty after the last. */
    public static Observable<List<AddressBean>> getAddressListObservable(Context context, User user, int page) {
        int languageId = SysRes.chooseContentAccordingToLanguageMode(ECommerce.getConfiguration().getLanguageMode(), 3, 2, 1);
        HttpRequestable request = new PersonalInformationServerInterface.GetUserShoppingAddressList(user, page,
                "2015-08-01T00:00:00", languageId);
        return send(context, request, data -> new Gson().<List<AddressBean>>fromJson(data,
                new TypeToken<List<AddressBean>>() {
                }.getType()));
    }

    /** The user's default address; NoSuchElementException when there is none. */
    public static Observable<AddressBean> getDefaultAddressObservable(User user) {
        return getAddressListObservable(null, user, 1).flatMap(list -> {
            for (AddressBean bean : list) {
                if (bean.isDefault()) {
                    return Observable.just(bean);
                }
            }
            return Observable.error(new NoSuchElementException("no default address"));
        });
    }

    /** Adds (addressId null) or updates an address; emits it as stored. */
    public static Observable<AddressBean> saveAddress(Context context, User user, String addressId, String receiver,
                                                      String receiverPhone, String detail, String zipCode,
                                                      String provinceId, String cityId, String areaId) {
        HttpRequestable request = addressId == null
                ? PersonalInformationServerInterface.AddUserShoppingAddress.getInstance(user, receiver, receiverPhone,
                detail, zipCode, provinceId, cityId, areaId)
                : PersonalInformationServerInterface.UpdateUserShoppingAddress.getInstance(user, addressId, receiver,
                receiverPhone, detail, zipCode, provinceId, cityId, areaId);
        return send(context, request, AddressDataManager::parseAddress);
    }

    public static Observable<String> deleteAddress(Context context, User user, String addressId) {
        return send(context, PersonalInformationServerInterface.DeleteUserShoppingAddress.getInstance(user, addressId),
                data -> addressId);
    }

    public static Observable<String> setDefaultAddress(Context context, User user, String addressId) {
        return send(context, PersonalInformationServerInterface.SetUserShoppingAddressDefault.getInstance(user, addressId),
                data -> addressId);
    }
}
