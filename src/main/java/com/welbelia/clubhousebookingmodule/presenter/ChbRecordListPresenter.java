/*
 * Drives the clubhouse booking-record list: pages of records are fetched through ChbDataManager
 * for the module's current user and pushed to the attached ChbRecordListView. Cancelling a record
 * shows a confirm dialog, sends a cancel request, and on success reloads everything from page 1.
 * State is shared across calls: the page cache inside ChbDataManager is cleared by reLoad and
 * detachView, mSubscription blocks overlapping page loads, mUser is captured by each load and
 * reused by the cancel request, and mPosition carries the chosen record from the dialog to the
 * request. The remaining methods format a record's dates and status text, picking per-status
 * values through chooseObj8state.
 */
package com.welbelia.clubhousebookingmodule.presenter;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.R;
import com.welbelia.clubhousebookingmodule.model.ChbDataManager;
import com.welbelia.clubhousebookingmodule.model.bean.CancelBookingResultBean;
import com.welbelia.clubhousebookingmodule.model.bean.RecordListItem;
import com.welbelia.clubhousebookingmodule.view.inter.ChbRecordListView;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityErrorCodeViewUtil;
import com.welbelia.hkUtils.pc_hk.model.error.ModelSourceExceptionUtils;
import com.welbelia.utils.mvp.BasePresenter;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.serverrequest.RequestStatus;

import java.util.ArrayList;
import java.util.NoSuchElementException;

import org.joda.time.DateTime;

import rx.Subscription;
import rx.functions.Action1;

public class ChbRecordListPresenter extends BasePresenter<ChbRecordListView> {


    /**
     * Status codes compared against RecordListItem.getStatus() by chooseObj8state and
     * chooseObj8state4MasterPiece.
     */
    public static final int INT_STATUS_BOOKING_SUCCESS = 1;
    public static final int INT_STATUS_PAYMENT_SUCCESS = 2;
    /**
     * Has the same value 2 as INT_STATUS_PAYMENT_SUCCESS.
     */
    public static final int INT_STATUS_ABOLISH_NotNeedPayOffline = 2;

    public static final int INT_STATUS_OVERDUE_PAYMENT = 3;
    public static final int INT_STATUS_CANCELED = 4;
    public static final int INT_STATUS_ABOLISH = 5;
    public static final String DATE_FORMAT_DD_MM_YYYY = "dd/MM/yyyy";

    /**
     * The page load in flight; while it is not unsubscribed, both loadNext overloads return at
     * once, so only one page request runs at a time.
     */
    private Subscription mSubscription;

    /**
     * Refreshed from the module on every loadNext(page, forceRefresh) call; doCancelBooking sends
     * whichever user the last load captured.
     */
    private  UserInterface mUser;

    public void updateUI() {
        reLoad();
    }

    /**
     * Goes on only when the cache's next page index is greater than its last page index, e.g. next
     * 3 and last 2 fetches page 3 without forcing, while next 2 and last 2 returns without a
     * request.
     */
    public void loadNext() {
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        ChbDataManager.ResOrderDataCache resOrderDataCache = ChbDataManager.getResOrderDataCache();
        long recordListNextPageIndex = resOrderDataCache.getRecordListNextPageIndex();
        if(recordListNextPageIndex <= resOrderDataCache.getRecordListLastPageIndex()) {
            return;
        }
        loadNext(recordListNextPageIndex, false);

    }

    /**
     * With no logged-in user the view shows identity invalidation with an empty message and
     * nothing is fetched. Otherwise the cache's last page index, read after the data arrives,
     * decides how the view is updated.
     */
    public void loadNext(final long page, boolean forceRefresh){
        if(mSubscription != null && !mSubscription.isUnsubscribed()) {
            return;
        }

        mUser = ClubHouseMvpModule.getInstance().getUser();
        if(mUser == null) {
            getView().showIdentityInvalidationUi("");
            return;
        }
        mSubscription = ChbDataManager.getBookStatusListObservable(mUser, page, forceRefresh).subscribe(new Action1<ArrayList<RecordListItem>>() {
            @Override
            public void call(ArrayList<RecordListItem> recordListItems) {
                if(!isViewAttached()){
                    return;
                }

                ChbDataManager.ResOrderDataCache resOrderDataCache = ChbDataManager.getResOrderDataCache();
                int recordListLastPageIndex = resOrderDataCache.getRecordListLastPageIndex();
                // The cache reports only page 1, so the list is replaced instead of appended to.
                if(recordListLastPageIndex == 1) {
                    getView().updateRv4LoadFirst(recordListItems);
                } else if(recordListLastPageIndex > page) {
                    getView().updateList(page);
                } else {
                    getView().updateRv4More(page, recordListItems);
                    // a page holds 10 records; fewer means the list has ended
                    if(recordListItems.size() < 10) {
                        getView().updateRv4ReachEnd();
                    }
                }

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if(!isViewAttached()){
                    return;
                }
                ChbDataManager.ResOrderDataCache resOrderDataCache = ChbDataManager.getResOrderDataCache();
                int recordListLastPageIndex = resOrderDataCache.getRecordListLastPageIndex();
                // On any error past the first page the list is first marked as ended, so the
                // load-more footer stops before the specific handling below.
                if(recordListLastPageIndex != 1) {
                    getView().updateRv4ReachEnd();
                }
                // An empty result arrives as NoSuchElementException: on the first page this shows
                // the empty-record screen, otherwise it only ends the list.
                if(throwable instanceof NoSuchElementException){
                    if(recordListLastPageIndex == 1) {
                        getView().showNonRecordUi();
                    } else {
                        getView().updateRv4ReachEnd();
                    }
                    return;
                }
                // The shared helper returns true when it has already shown something for the
                // error, ending handling here.
                if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                    return;
                }
                if (throwable instanceof ErrorCodeException) {
                    RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                    if (HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(getView(), requestStatus)) {
                        return;
                    }

                    int code = requestStatus.getStateCode();
                    requestStatus.getStateMsg();
                    switch (code) {
                        // Server code 2003 is treated the same as an empty result.
                        case 2003:
                            if(recordListLastPageIndex == 1) {
                                getView().showNonRecordUi();
                            } else {
                                getView().updateRv4ReachEnd();
                            }
                            break;
                        default:
                            // Any other server code shows a generic failed-to-load toast.
                            getView().showInfo(getView().getResourceString(R.string.util_toast_failed_get_data));
                            throwable.printStackTrace();
                            break;
                    }
                    return;
                }
                throwable.printStackTrace();
            }
        });
    }


    /**
     * Clearing the cache first makes page 1 count as the first page again, so the view replaces
     * its list. If a load is still in flight, the loadNext guard drops this request after the
     * cache has already been cleared.
     */
    public void reLoad() {
        ChbDataManager.destroyResDataCache();
        loadNext(1, true);
    }

    /**
     * Passed to the view's cancel dialog; the view calls onConfirmCancel when the user confirms.
     */
    public static interface CancelDialogListener {
        void onConfirmCancel();
    }


    /**
     * Clears the shared cache and stops any page load in flight. The cancel request is not stored
     * in a field, so it is not stopped here; its callbacks rely on the isViewAttached checks
     * instead.
     */
    @Override
    public void detachView(boolean retainInstance) {
        super.detachView(retainInstance);
        ChbDataManager.destroyResDataCache();
        if ((mSubscription != null) && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }

    /**
     * Finds which cached page holds the record with this id and force-refetches that page so its
     * row shows fresh data. When the id is not in the cache, only an error is logged.
     */
    public void updateListData8RtOrderId(String payRefNo) {
        Long position = ChbDataManager.getResOrderDataCache().getPageByRtOrderId(payRefNo);
        if(position != null) {
            loadNext(position,true);
        } else {
            L.e(this, "参数错误，rtOrderId = " + payRefNo + " 不存在，无法进行更新");
        }
    }

    /**
     * List position of the record awaiting cancellation; a second cancelRecord8position call
     * before the dialog is confirmed changes which record gets cancelled.
     */
    private int mPosition;

    /**
     * Returns silently when the position does not resolve to a cached record, so no dialog
     * appears.
     */
    public void cancelRecord8position(int position) {

        RecordListItem recordListItem;
        mPosition = position;
        recordListItem = getRecordListItem8Position(mPosition);
        if(recordListItem == null){
            return;
        }

        String message = getView().getResourceString(R.string.chb_booking_record_cancel_tip);
        CancelDialogListener cancelDialogListener = new CancelDialogListener() {
            @Override
            public void onConfirmCancel() {
                doCancelBooking();
            }
        };
        String okText = getView().getResourceString(R.string.util_text_yes);
        String cancelText = getView().getResourceString(R.string.util_text_no);
        getView().showCancelDialogUi( message, okText, cancelText,cancelDialogListener);
    }

    /**
     * The record is looked up again from mPosition when the user confirms, not when the dialog
     * opened.
     */
    private void doCancelBooking() {
        final RecordListItem recordListItem8Position = getRecordListItem8Position(mPosition);
        // The loading dialog is dismissed in both callbacks, but only while a view is still
        // attached.
        showLoadingDialog();
        ChbDataManager.cancelBookingObservable(mUser, recordListItem8Position).subscribe(new Action1<CancelBookingResultBean>() {
                    @Override
                    public void call(CancelBookingResultBean result) {
                        if(!isViewAttached()){
                            return;
                        }
                        dismissLoadingDialog();
                        // A result type of 1 counts as success; anything else shows the
                        // cancel-failed toast and leaves the list as it is.
                        if(result.getResultType() != 1) {
                            getView().showInfo(getView().getResourceString(R.string.chb_cancel_fail));
                            return ;
                        }
                        getView().showInfo(getView().getResourceString(R.string.chb_cancel_success));
                        ChbDataManager.getPageIndex4Position(mPosition);
                        // A full reload refreshes every page, since the cancelled record's status
                        // has changed.
                        reLoad();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(!isViewAttached()){
                            return;
                        }
                        dismissLoadingDialog();
                        // An empty response ends handling without any message.
                        if (throwable instanceof NoSuchElementException) {
                            return;
                        }

                        if (ModelSourceExceptionUtils.dealCommonException(throwable, getView())) {
                            return;
                        }

                        if (throwable instanceof ErrorCodeException) {
                            RequestStatus requestStatus = ((ErrorCodeException) throwable).getRequestStatus();
                            if (HkBadAuthorityErrorCodeViewUtil.dealErrorCodeNeedView(getView(), requestStatus)) {
                                return;
                            }

                            int code = requestStatus.getStateCode();
                            requestStatus.getStateMsg();
                            switch (code) {
                                // Server code 2001 shows the cancel-failed toast, 2003 is ignored,
                                // and other codes are only printed.
                                case 2001:
                                    getView().showInfo(getView().getResourceString(R.string.chb_cancel_fail));
                                    break;
                                case 2003:
                                    break;
                                default:
                                    throwable.printStackTrace();
                            }
                            return;
                        }

                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Any exception from the cache lookup, such as a position outside the loaded records, becomes
     * null; every caller in this class checks for null.
     */
    public RecordListItem getRecordListItem8Position(int position) {
        RecordListItem recordListItem;
        try {
            recordListItem = ChbDataManager.getResOrderDataCache().getRecordByPosition(position);
        } catch(Exception e) {
            return null;
        }
        return recordListItem;
    }

    /**
     * Statuses outside the known codes fall back to oAbolish in this overload.
     */
    public <T> T chooseObj8state(RecordListItem recordListItem, T oBookingSuccess,T oPaymentSuccess, T oOverdueSuccess, T oCanceled, T oAbolish) {

        return chooseObj8state( recordListItem,  oBookingSuccess, oPaymentSuccess, oOverdueSuccess, oCanceled, oAbolish, oAbolish);
    }

    /**
     * With offline payment each of the five status codes picks its own argument and any other code
     * picks oUnknown. Without it only status 1 picks oBookingSuccess and every other status picks
     * oAbolish, e.g. status 3 gives oOverdueSuccess in the first mode but oAbolish in the second.
     */
    public <T> T chooseObj8state(RecordListItem recordListItem, T oBookingSuccess, T oPaymentSuccess, T oOverdueSuccess, T oCanceled, T oAbolish, T oUnknown) {
        if(ClubHouseMvpModule.getInstance().isNeedPayOffline()) {
            T oReturn;
            switch(recordListItem.getStatus()) {
                case INT_STATUS_BOOKING_SUCCESS:
                    oReturn = oBookingSuccess;
                    break;
                case INT_STATUS_PAYMENT_SUCCESS:
                    oReturn = oPaymentSuccess;
                    break;
                case INT_STATUS_OVERDUE_PAYMENT:
                    oReturn = oOverdueSuccess;
                    break;
                case INT_STATUS_CANCELED:
                    oReturn = oCanceled;
                    break;
                case INT_STATUS_ABOLISH:
                    oReturn = oAbolish;
                    break;
                default:
                    oReturn = oUnknown;
                    break;
            }
            return oReturn;
        } else {
            // without offline payment only "booked" and "abolished" are distinguished
            if(recordListItem.getStatus() != INT_STATUS_BOOKING_SUCCESS){
                return oAbolish;
            }
            return oBookingSuccess;
        }
    }

    /**
     * The choices are string resource ids, resolved after selection, e.g. status 4 gives
     * chb_state_cancel with offline payment but chb_state_abolish without it.
     */
    public String getStatuStr(RecordListItem recordListItem) {
        int statuStrInt = chooseObj8state(recordListItem,
                R.string.chb_state_Booking_Success,
                R.string.chb_state_Payment_Success,
                R.string.chb_state_overdue_payment,
                R.string.chb_state_cancel,
                R.string.chb_state_abolish,
                R.string.chb_state_Unknown
        );
        return getView().getResourceString(statuStrInt);
    }

    /**
     * The format puts the times before the date, producing "HH:mm~HH:mm date" with the date in the
     * chb_date_time_pattern resource, and the result fills the chb_use_datetime template.
     */
    public String getUsingDateStr(RecordListItem recordListItem) {
        int stringRes = R.string.chb_use_datetime;
        String useDateStr = String.format("%2$s~%3$s %1$s",
                new DateTime(recordListItem.getUseDate()).toString(getDateFormat()),
                new DateTime(recordListItem.getUseStartTime()).toString("HH:mm"),
                new DateTime(recordListItem.getUseEndTime()).toString("HH:mm")
        );
        return String.format(getView().getResourceString(stringRes), useDateStr);
    }

    /**
     * The cancel button needs both status 1 and the module allowing cancellation in the app.
     */
    public boolean isShowCancelBtn(RecordListItem recordListItem){
        boolean canCancelBookingOnApp = ClubHouseMvpModule.getInstance().isCanCancelBookingOnApp();
        boolean bookingSuccess = recordListItem.getStatus() == 1;
        return bookingSuccess && canCancelBookingOnApp;
    }

    /**
     * All candidate strings are formatted before chooseObj8state picks one. Booked and overdue
     * records yield null, an unknown status yields an empty string, and the cancelled and
     * abolished texts both use the abolish time.
     */
    public String getOperationDateStr(int position) {
        RecordListItem recordListItem = getRecordListItem8Position(position);
        if(recordListItem == null){
            return null;
        }
        recordListItem.getStatus();

        String datePatternStr = getDateFormat();
        return chooseObj8state(recordListItem,
                null,
                String.format(getView().getResourceString(R.string.chb_payment_datetime),
                        new DateTime(recordListItem.getChargeTime()).toString(datePatternStr)),
                null,
                String.format(getView().getResourceString(R.string.chb_cancel_datetime),
                        new DateTime(recordListItem.getAbolishTime()).toString(datePatternStr)),
                String.format(getView().getResourceString(R.string.chb_abolish_datetime),
                        new DateTime(recordListItem.getAbolishTime()).toString(datePatternStr)),
                ""
        );


    }

    /**
     * The booking time arrives as a string and is parsed by the Joda DateTime constructor, then
     * formatted with the date pattern plus " HH:mm" and placed in the chb_book_datetime template.
     */
    public String getBookTimeStr(int position) {
        RecordListItem recordListItem = getRecordListItem8Position(position);
        if(recordListItem == null){
            return null;
        }
        int stringRes = R.string.chb_book_datetime;
        String status = recordListItem.getBookTime();
        String datePatternStr = getDateFormat() + " HH:mm";
        String formatedOperationDateTimeStr = new DateTime(status).toString(datePatternStr);
        return String.format(getView().getResourceString(stringRes), formatedOperationDateTimeStr);
    }

    /**
     * Read from a string resource so the date order can follow the app's locale resources.
     */
    private String getDateFormat() {
        return getResourceString(R.string.chb_date_time_pattern);
    }


    private String getPaymentDateFormat() {
        return getResourceString(R.string.chb_payment_date_time_pattern);
    }


    /**
     * Pay type 1 formats the charge time with the resource payment pattern; any other type uses
     * the fixed pattern from getPaymentDateTimeFormat.
     */
    public String getPaymentTipStr(int position){
        RecordListItem recordListItem = getRecordListItem8Position(position);
        if(recordListItem == null){
            return null;
        }
        int stringRes = R.string.chb_tip_for_booking_charge;
        DateTime dateTime = new DateTime(recordListItem.getChargeTime());
        String formmatedDateTimeStr = recordListItem.getLatestPayType() == 1 ? dateTime.toString( getPaymentDateFormat()) : dateTime.toString(getPaymentDateTimeFormat());
        return String.format(getView().getResourceString(stringRes), formmatedDateTimeStr);
    }


    /**
     * Turns a zero-based position into a one-based label of at least two digits, capped at 99+:
     * position 0 gives "01", 9 gives "10", 98 gives "99" and 99 gives "99+".
     */
    public String getPositionStr(int position) {
        String ret;
        if((position+1)<10) {
            ret = "0" + (position +1);
        } else if((position +1)>99) {
            ret = "99+";
        }else {
            ret = String.valueOf(position +1);
        }
        return ret;
    }

    /**
     * Unlike chooseObj8state this ignores the offline-payment setting: statuses 1 and 2 pick
     * oBookInfo, 3 picks oRemindPayment, and any other picks oOtherNotShow.
     */
    public <T> T chooseObj8state4MasterPiece(RecordListItem recordListItem, T oBookInfo, T oRemindPayment, T oOtherNotShow) {
        switch(recordListItem.getStatus()) {
            case INT_STATUS_BOOKING_SUCCESS:
            case INT_STATUS_PAYMENT_SUCCESS:
                return oBookInfo;
            case INT_STATUS_OVERDUE_PAYMENT:
                return oRemindPayment;
            default:
                return oOtherNotShow;
        }
    }
    /**
     * All three choices are the same resource, so every status uses chb_use_datetime; unlike
     * getUsingDateStr the date comes first, giving "date HH:mm~HH:mm".
     */
    public String getUsingDateStr4MasterPiece(RecordListItem recordListItem) {
        int stringRes = chooseObj8state4MasterPiece(recordListItem,
                R.string.chb_use_datetime,
                R.string.chb_use_datetime,
                R.string.chb_use_datetime);
        String useDateStr = String.format("%1$s %2$s~%3$s",
                new DateTime(recordListItem.getUseDate()).toString(getDateFormat()),
                new DateTime(recordListItem.getUseStartTime()).toString("HH:mm"),
                new DateTime(recordListItem.getUseEndTime()).toString("HH:mm")
        );
        return String.format(getView().getResourceString(stringRes), useDateStr);
    }

    /**
     * Fixed pattern that getPaymentTipStr uses for every pay type other than 1.
     */
    private String getPaymentDateTimeFormat() {
        return "yyyy/MM/dd HH:mm";
    }
}
