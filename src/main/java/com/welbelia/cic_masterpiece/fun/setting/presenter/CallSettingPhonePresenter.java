/*
 * Looks up the club or PS phone number through the inherited settings request, then asks the view
 * to show a confirm dialog. Only the confirm button makes the view call the number.
 */
package com.welbelia.cic_masterpiece.fun.setting.presenter;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.hkUtils.setting.modle.bean.SettingInfo;
import com.welbelia.cic_masterpiece.fun.setting.view.inter.CallSettingPhoneView;

import rx.Subscription;

public class CallSettingPhonePresenter<P extends CallSettingPhoneView> extends GetSettingInfoPresenter<P> {
    private Subscription mSubscription;


    /**
     * Replaces the inherited listener before reqSettingInfo starts, and reqSettingInfo cancels any
     * earlier request, so only the latest call's number is used. On failure this listener does
     * nothing, and the inherited error handling shows any message.
     */
    public void callClubPhone(final String titleString) {
        setGetSettingInfoListener(new GetSettingInfoListener() {

            @Override
            public void getSucc(SettingInfo data) {
                forgetPassword(data.getClubPhone(), titleString);
            }

            @Override
            public void getFail() {
            }
        }).reqSettingInfo();
    }

    public void callManagerPhone(final String titleString) {
        setGetSettingInfoListener(new GetSettingInfoListener() {

            @Override
            public void getSucc(SettingInfo data) {
                forgetPassword(data.getPSPhone(), titleString);
            }

            @Override
            public void getFail() {
            }
        }).reqSettingInfo();
    }

    /**
     * The dialog gets only the title and the yes and no labels; the number is held in the callback
     * and passed to callPhone on confirm.
     */
    public void forgetPassword(final String phoneStr, final String title) {
        String yesString = getView().getResourceString(R.string.util_text_yes);
        String noString = getView().getResourceString(R.string.util_text_no);

        UiCallBack callBack = new UiCallBack() {
            @Override
            public void onConfirmBtnClick() {
                getView().callPhone(phoneStr);
            }
        };
        getView().showCallSettingPhoneUi(title, yesString, noString, callBack);
    }

    public interface UiCallBack {
        void onConfirmBtnClick();
    }
}
