/*
 * Base activity that handles presenter callbacks for login checks, authority failures, date and
 * time pickers, analytics and in-app page routing. onCreate adds the activity to the application's
 * list and then creates and attaches the settings presenter and the page-starter presenter.
 * onDestroy removes the activity from that list and detaches both presenters, so they exist only
 * between those two callbacks. Login state is read from the AppConfiguration singleton. When no
 * user is stored, LoginActivity is started and its result becomes an Observable of the user.
 * Picker methods show their dialog at once and return an Observable that only stores its
 * subscriber, which the dialog listeners then feed. Each startAppModule method switches on the URI
 * path and opens the matching page or router entry.
 */
package com.welbelia.basic.pub.view.base;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView;
import com.welbelia.Module.moduleImpl.view.inter.DateTimePickerView1;
import com.welbelia.Module.moduleImpl.view.inter.UserBadAuthorityView;
import com.welbelia.Module.moduleImpl.view.inter.WebOpenView;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.favorite.FavouriteActivity;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.cic_masterpiece.pub.activity.ZoomPictureActivity;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.fun.appPage.view.base.LocalDialogMsgActivity;
import com.welbelia.fun.appPage.view.inter.AppPageStarterView;
import com.welbelia.hkUtils.pc_hk.inter.HkBadAuthorityHandlerView;
import com.welbelia.hkUtils.pc_hk.inter.UpdateUserInfoView;
import com.welbelia.hkUtils.pc_hk.presenter.UpdateUserInfoPresenter;
import com.welbelia.hkUtils.setting.presenter.GetSettingInfoPresenter;
import com.welbelia.pay.R;
import com.welbelia.userDataTracker.view.GoogleAnalyticsView;
import com.welbelia.utils.mvp.BaseView;
import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;
import com.welbelia.utils.resource.SysRes;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

import rx_activity_result.Result;

/**
 * Subclasses inherit every view interface listed here, so any presenter attached to a subclass can
 * call these handlers directly.
 */
public class AppBaseActivity extends CaBaseActivity implements
        HkBadAuthorityHandlerView, UserBadAuthorityView<UserInterface>,
        GoogleAnalyticsView,
        DateTimePickerView,
        DateTimePickerView1,
        AppPageStarterView,
        WebOpenView {
    /**
     * Created and attached in onCreate, detached in onDestroy.
     */
    private GetSettingInfoPresenter<BaseView> mBaseViewGetSettingInfoPresenter;
    private UpdateUserInfoPresenter<UpdateUserInfoView> mUpdateUserInfoViewUpdateUserInfoPresenter;
    private String TAG = AppBaseActivity.class.getSimpleName();

    /**
     * Delegates to getUser_3, so both return the same stored UserLoginBean and throw the same
     * rewrapped exception.
     */
    @Override
    public UserInterface getUser_2() throws UserNotLoginException {
        return getUser_3();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity is registered before super.onCreate, so it is already in the application's
        // list while the parent's onCreate runs. Removal happens after super.onDestroy.
        AppApplication.addActivity2List(this);

        super.onCreate(savedInstanceState);
        // The presenters are built after super.onCreate. onDestroy needs both fields to be
        // non-null, which holds once onCreate has finished.
        this.mBaseViewGetSettingInfoPresenter = new GetSettingInfoPresenter<>();
        this.mBaseViewGetSettingInfoPresenter.attachView(this);

        this.mAppPageStarterPresenter = new AppPageStarterPresenter();
        this.mAppPageStarterPresenter.attachView(this);
    }

    //Google analytics
    @Override
    public void sendTracker(String category, String action, String label, int value) {
        ((AppApplication) getApplication()).sendTracker(category, action, label, value);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppApplication.removeActivity4List(this);
        // Both presenters attached in onCreate are detached here with the same flag.
        this.mBaseViewGetSettingInfoPresenter.detachView(false);
        this.mAppPageStarterPresenter.detachView(false);
    }

    /**
     * Reads the stored login bean. On failure it prints the trace and throws a new
     * UserNotLoginException whose message is the caught exception's stack trace as text, so
     * callers can see where the lookup failed. The original exception object is not attached as a
     * cause.
     */
    public UserLoginBean getUser_3() throws UserNotLoginException {
        try {
            return AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
            StackTraceElement[] stackTraceElement = e.getStackTrace();
            throw new UserNotLoginException(Arrays.toString(stackTraceElement));
        }
    }

    /**
     * Calls showUserLoginUiAction but drops the returned Observable. Only the effects that happen
     * during the call itself take place, such as the login-first message. showUserLoginUi, by
     * contrast, subscribes.
     */
    @Override
    public void showUserNoExistUiAction() {
        showUserLoginUiAction();
    }

    /**
     * Each show...Ui callback from the authority handler forwards to its ...UiAction counterpart.
     * The counterparts for identity invalidation, kick-out and permission reject ignore the msg
     * text.
     */
    @Override
    public void showIdentityInvalidationUi(String msg) {
        showIdentityInvalidationUiAction(msg);
    }

    @Override
    public void showPermissionRejectUi(String msg) {
        showPermissionRejectUiAction(msg);
    }

    @Override
    public void showKickOutUi(String msg) {
        showKickOutUiAction(msg);
    }


    /**
     * Subscribes only for the side effect of fetching the user or running the login flow. The
     * success handler is empty. Errors are printed, including the UserNotLoginException emitted
     * when the login page returns without RESULT_OK.
     */
    @Override
    public void showUserLoginUi() {
        showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
            @Override
            public void call(UserInterface userInterface) {

            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }

    /**
     * Clears the stored login and saves that change, then re-registers push messaging through
     * AppJpushManager. It shows a fixed invalid-account string, not msg, and the dialog cannot be
     * cancelled.
     */
    @Override
    public void showIdentityInvalidationUiAction(String msg) {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        showDialog4KickOut(getString(R.string.utils_User_tips_Invalid_account), false);
    }

    /**
     * Same sequence as identity invalidation, but the dialog shows the account-past-due string.
     */
    @Override
    public void showKickOutUiAction(String msg) {
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        AppJpushManager.registerJpushManager();
        showDialog4KickOut(getString(R.string.utils_User_tips_account_past_due), false);
    }

    /**
     * Built lazily by showDialog4KickOut and shared by the kick-out and identity-invalidation
     * paths.
     */
    private AlertDialog mKickOutDialog;

    /**
     * The dialog is built only on the first call and reused afterwards, so kick-out and identity
     * invalidation share this one dialog; each call shows its own message. The cancelable flag
     * from the first call sticks.
     */
    private void showDialog4KickOut(String msg, boolean cancelable) {
        if (mKickOutDialog == null) {
            mKickOutDialog = new AlertDialog.Builder(getContext())
                    .setMessage(msg)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Confirming only starts MainActivity through backHome. The dialog's
                            // own activity is not finished here.
                            req2ConfirmKickOut();
                        }
                    })
                    .setCancelable(cancelable)
                    .create();
        }
        mKickOutDialog.setMessage(msg);
        mKickOutDialog.show();
    }

    private void req2ConfirmKickOut() {
        backHome();
    }

    /**
     * When a user is stored, the returned Observable emits that bean, read at call time, and then
     * completes. Otherwise the method shows the login-first message and returns the login-page
     * flow.
     */
    @Override
    public Observable<UserInterface> showUserLoginUiAction() {
        try {
            return Observable.just(AppConfiguration.getInstance().getUserLoginBean());
        } catch (UserNotLoginException e) {
            showInfo(getString(R.string.util_text_login_first));
            return getUserInterfaceObservable();
        }
    }

    /**
     * LoginActivity.start yields the login page's Result. Because that Result carries no user, the
     * user is read again from AppConfiguration once the page reports RESULT_OK.
     */
    private Observable<UserInterface> getUserInterfaceObservable() {
        return LoginActivity.start(AppBaseActivity.this)
                .flatMap(new Func1<Result<AppBaseActivity>, Observable<UserInterface>>() {
                    @Override
                    public Observable<UserInterface> call(final Result<AppBaseActivity> appBaseActivityResult) {
                        return Observable.create(new Observable.OnSubscribe<UserInterface>() {
                            @Override
                            public void call(Subscriber<? super UserInterface> subscriber) {
                                // Any code other than RESULT_OK, for example the user backing out
                                // of the login page, becomes an error with an empty-message
                                // UserNotLoginException. A RESULT_OK with no stored bean still
                                // errors, through the catch below.
                                if (appBaseActivityResult.resultCode() != Activity.RESULT_OK) {
                                    subscriber.onError(new UserNotLoginException(""));
                                } else {
                                    try {
                                        UserInterface userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                                        subscriber.onNext(userLoginBean);
                                        subscriber.onCompleted();
                                    } catch (UserNotLoginException e) {
                                        subscriber.onError(e);
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Shows the same fixed no-permission title whatever msg says.
     */
    @Override
    public void showPermissionRejectUiAction(String msg) {
        showDialog4PermissionReject();
    }

    /**
     * Built once and reused. It cannot be cancelled, so the only way out is the confirm button,
     * which calls backHome.
     */
    private AlertDialog mPermissionRejectDialog;

    private void showDialog4PermissionReject() {
        if (mPermissionRejectDialog == null) {
            mPermissionRejectDialog = new AlertDialog.Builder(getContext())
                    .setTitle(R.string.utils_User_tips_You_do_not_have_permission_to_access_this_function)
                    .setPositiveButton(R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            backHome();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        mPermissionRejectDialog.show();
    }

    /**
     * Home navigation is just MainActivity.start with this activity as the starting context.
     */
    private void backHome() {
        MainActivity.start(getActivity());
    }

    /**
     * The one-argument variants pass null bounds, so their pickers have no minimum or maximum.
     */
    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime initDate) {
        return showDatePickerUiAction(initDate, null, null);
    }

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime initTime) {
        return showTimePickerUiAction(initTime, null, null);
    }

    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime initDateTime) {
        return showDateTimePickerUiAction(initDateTime, null, null);
    }

    /**
     * Holds the subscriber of the most recently subscribed date Observable. A later subscription
     * replaces it, so only the latest one receives the pick or the cancel.
     */
    private Subscriber<? super DateTime> mPickDateSubscriber;
    /**
     * Keeps the initial DateTime so that withDate changes only the date fields and keeps its time
     * of day and zone.
     */
    private DateTime mDate4Init = new DateTime();
    DatePickerDialog.OnDateSetListener mOnDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear, int dayOfMonth) {
            if (mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed()) {
                // The picker's month is zero-based and Joda's is one-based. A pick of monthOfYear
                // 0 becomes January (1), and 11 becomes December (12). The value completes right
                // after being emitted, so each picker yields at most one date.
                mPickDateSubscriber.onNext(mDate4Init.withDate(year, monthOfYear + 1, dayOfMonth));
                mPickDateSubscriber.onCompleted();
            }
        }
    };

    @Override
    public Observable<DateTime> showDatePickerUiAction(DateTime initDate, DateTime minDate, DateTime maxDate) {
        // Stored before the dialog opens so the shared listener can build its result from it.
        mDate4Init = initDate;
        int year = initDate.getYear();
        // Converts to the picker's zero-based month. An initDate in March (3) opens the picker on
        // month 2.
        int month = initDate.getMonthOfYear() - 1;
        int day = initDate.getDayOfMonth();

        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(mOnDateSetListener, year, month, day);
        if (minDate != null) {
            // The bounds become Calendars in the DateTime's own zone. Only the date part limits
            // which days can be picked.
            datePickerDialog.setMinDate(minDate.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }
        if (maxDate != null) {
            datePickerDialog.setMaxDate(maxDate.toCalendar(Locale.SIMPLIFIED_CHINESE));
        }

        // Cancelling sends UserCancelException as an error, so subscribers can tell a cancel apart
        // from a pick. It is skipped when no subscriber is stored or that subscriber has
        // unsubscribed.
        datePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mPickDateSubscriber != null && !mPickDateSubscriber.isUnsubscribed()) {
                    mPickDateSubscriber.onError(new DateTimePickerView.UserCancelException());
                }
            }
        });

        // The dialog opens as soon as this method runs, before anyone subscribes. It is shown
        // through the framework fragment manager under a fixed tag.
        datePickerDialog.show(getFragmentManager(), "DatePickerUi");

        // Subscribing only records the subscriber. Emissions come later from the dialog listeners,
        // so the user's pick reaches only whoever has subscribed by then.
        return Observable.create(new Observable.OnSubscribe<DateTime>() {
            @Override
            public void call(Subscriber<? super DateTime> subscriber) {
                mPickDateSubscriber = subscriber;
            }
        });
    }

    /**
     * Mirrors the date subscriber field: the latest subscription to a time Observable receives the
     * result.
     */
    private Subscriber<? super DateTime> mPickTimeSubscriber;
    private DateTime mTime4Init = new DateTime();
    /**
     * Unlike the date listener, this listener does not check for a null or unsubscribed
     * subscriber, so a subscriber must already be attached when the user confirms a time.
     */
    TimePickerDialog.OnTimeSetListener mOnTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(RadialPickerLayout radialPickerLayout, int hourOfDay, int minute, int second) {
            // withTime replaces the hour, minute and second and sets millis to 0, keeping the date
            // and zone of mTime4Init. Hour 14, minute 30, second 0 gives 14:30:00.000 on the
            // initial day.
            mPickTimeSubscriber.onNext(mTime4Init.withTime(hourOfDay, minute, second, 0));
            mPickTimeSubscriber.onCompleted();
        }
    };

    @Override
    public Observable<DateTime> showTimePickerUiAction(DateTime initTime, DateTime minTime, DateTime maxTime) {
        mTime4Init = initTime;
        int hour = initTime.getHourOfDay();
        int minute = initTime.getMinuteOfHour();

        // The last argument opens the picker in 24-hour mode, starting at initTime's hour and
        // minute.
        TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(mOnTimeSetListener, hour, minute, true);
        if (minTime != null) {
            // Only the time-of-day fields of minTime and maxTime are used. Their dates are
            // ignored, so the bounds apply to any day.
            timePickerDialog.setMinTime(minTime.getHourOfDay(), minTime.getMinuteOfHour(), minTime.getSecondOfMinute());
        }
        if (maxTime != null) {
            timePickerDialog.setMaxTime(maxTime.getHourOfDay(), maxTime.getMinuteOfHour(), maxTime.getSecondOfMinute());
        }

        timePickerDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (mPickTimeSubscriber != null && !mPickTimeSubscriber.isUnsubscribed()) {
                    mPickTimeSubscriber.onError(new DateTimePickerView.UserCancelException());

                }
            }
        });
        timePickerDialog.show(getFragmentManager(), "TimePickerUi");
        return Observable.create(new Observable.OnSubscribe<DateTime>() {
            @Override
            public void call(Subscriber<? super DateTime> subscriber) {
                mPickTimeSubscriber = subscriber;
            }
        });
    }

    /**
     * Opens the date picker first. Once a date is picked, the time picker opens starting from that
     * DateTime, which keeps initDateTime's time of day. Its bounds are clamped to the picked day.
     */
    @Override
    public Observable<DateTime> showDateTimePickerUiAction(DateTime initDateTime, final DateTime minDateTime, final DateTime maxDateTime) {
        return showDatePickerUiAction(initDateTime, minDateTime, maxDateTime).flatMap(new Func1<DateTime, Observable<DateTime>>() {
            @Override
            public Observable<DateTime> call(DateTime datePickedTime) {
                DateTime tempMinTime = datePickedTime.withTime(0, 0, 0, 0);
                DateTime tempMaxTime = datePickedTime.withTime(23, 59, 59, 999);
                // A minDateTime later in the picked day wins. For example, a min of 10:00 on that
                // day allows 10:00 onward. A min on an earlier day is before midnight, so 00:00:00
                // is used instead.
                DateTime minTime = minDateTime != null && minDateTime.isAfter(tempMinTime) ? minDateTime : tempMinTime;
                // Likewise, a maxDateTime on a later day falls back to 23:59:59.999, and a max of
                // 18:00 on the picked day caps the picker at 18:00.
                DateTime maxTime = maxDateTime != null && maxDateTime.isBefore(tempMaxTime) ? maxDateTime : tempMaxTime;
                return showTimePickerUiAction(datePickedTime, minTime, maxTime);
            }
        });
    }

    /**
     * Created in onCreate, so this is null before that and is detached after onDestroy.
     */
    private AppPageStarterPresenter mAppPageStarterPresenter;

    /**
     * Lets subclasses and callers reach the same page-starter presenter this activity is attached
     * to.
     */
    public AppPageStarterPresenter getAppPageStarterPresenter() {
        return mAppPageStarterPresenter;
    }

    @Override
    public void startAppModule1_0Common(Uri uri) {
        // The path selects the action; its parameters come from the query string
        String path = uri.getPath();

        // Paths not listed are ignored. A URI whose getPath returns null makes this String switch
        // throw NullPointerException.
        switch (path) {
            case "/common/pdf": {
                // Both parameters are passed through unchecked and may be null.
                String pdfUrl = uri.getQueryParameter("pdfUrl");
                String pdfTitle = uri.getQueryParameter("pdfTitle");
                PdfViewerActivity.start(getContext(), pdfTitle, pdfUrl);
            }
            break;
            case "/common/call": {
                String title = uri.getQueryParameter("title");
                String message = uri.getQueryParameter("message");
                // Final so that the button listener below can capture it.
                final String phoneNumber = uri.getQueryParameter("number");
                // A confirm dialog appears only when a title or message is given. Otherwise the
                // number is dialled straight away.
                if (title != null || message != null) {
                    String positiveText = uri.getQueryParameter("positiveBtnText");
                    // An empty or missing positiveBtnText falls back to the shared confirm string.
                    if (TextUtils.isEmpty(positiveText)) {
                        positiveText = getString(R.string.util_text_confirm);
                    }
                    String negativeText = uri.getQueryParameter("negativeBtnText");
                    AlertDialog.Builder builder = new AlertDialog.Builder(this)
                            .setTitle(title)
                            .setMessage(message);
                    builder.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callPhone(phoneNumber);
                        }
                    });
                    // The negative button has no listener, so pressing it only dismisses the
                    // dialog without calling.
                    builder.setNegativeButton(negativeText, null);

                    showDialog(builder);

                } else {
                    callPhone(phoneNumber);
                }
            }
            break;
            case "/common/email": {
                String emailAddress = uri.getQueryParameter("address");
                String emailTitle = uri.getQueryParameter("title");
                String emailBody = uri.getQueryParameter("bodyText");
                SysRes.sendEmail(this, emailAddress, emailTitle, emailBody, "");
            }
            break;
            case "/common/showAppStore": {
                // Opens the app market page for this app's own package name.
                SysRes.jumpToAppMarket(this, getActivity().getPackageName());
            }
            break;
            case "/common/map": {
                // parseDouble throws NullPointerException when longitude or latitude is missing
                // and NumberFormatException when it is not numeric; either is caught and printed,
                // and no page is opened. MapActivity takes latitude before longitude.
                try {
                    double longitude = Double.parseDouble(uri.getQueryParameter("longitude")), latitude = Double.parseDouble(uri.getQueryParameter("latitude"));
                    String addressDetail = uri.getQueryParameter("addressDetail")
                            , addressName = uri.getQueryParameter("addressName");
                    MapActivity.start(this, latitude, longitude, addressName, addressDetail);
                } catch (NullPointerException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
            case "/common/imageViewer": {
                // The raw query string is handed over unparsed. ZoomPictureActivity decides how to
                // split it into images.
                String listImagesStr = uri.getQueryParameter("imageListStr");
                ZoomPictureActivity.start(this, listImagesStr);
            }
            break;
            case "/common/showLocalDialog":
                // The whole URI is forwarded, so that page reads its own parameters.
                LocalDialogMsgActivity.start(this, uri);
                break;
            default:
                break;
        }
    }

    /**
     * Nine of the eleven paths delegate to RouterManger entries. The two old pages start their
     * activities directly. There is no default, so other paths do nothing.
     */
    @Override
    public void startAppModule1_1HongkongCommon(Uri uri) {
        String path = uri.getPath();
        switch (path) {
            case "/hongkongCommon/appHomePage": {
                RouterManger.HongkongCommon.AppHomePage.routerNavigation();
            }
            break;
            case "/hongkongCommon/appGuidancePage": {
                RouterManger.HongkongCommon.AppGuidancePage.routerNavigation();
            }
            break;
            case "/hongkongCommon/appLoginPage": {
                RouterManger.HongkongCommon.AppLoginPage.routerNavigation();
            }
            break;
            case "/hongkongCommon/appSettingsPage": {
                RouterManger.HongkongCommon.AppSettingsPage.routerNavigation();
            }
            break;
            case "/hongkongCommon/myProfile": {
                RouterManger.HongkongCommon.MyProfile.routerNavigation();
            }
            break;
            case "/hongkongCommon/personalInfo": {
                RouterManger.HongkongCommon.PersonalInfo.routerNavigation();
            }
            break;
            case "/hongkongCommon/resetPassword": {
                RouterManger.HongkongCommon.ResetPassword.routerNavigation();
            }
            break;
            case "/hongkongCommon/nicknameLoginSettings": {
                RouterManger.HongkongCommon.NicknameLoginSettings.routerNavigation();
            }
            break;
            case "/hongkongCommon/contactUsPage": {
                RouterManger.HongkongCommon.ContactUsPage.routerNavigation();
            }
            break;
            case "/hongkongCommon/oldFavouritePage": {
                FavouriteActivity.start(this);
            }
            break;
            case "/hongkongCommon/oldInboxPage": {
                InboxActivity.start(this);
            }
            break;
            case "/hongkongCommon/qrScanner": {
                RouterManger.HongkongCommon.QrScanner.routerNavigation();
            }
            break;
            case "/hongkongCommon/eResidentCard": {
                RouterManger.HongkongCommon.EResidentCard.routerNavigation();
            }
            break;
        }
    }

    /**
     * This handler and the EasyLife, PatrolTask, EasyActivity and EasyMeeting handlers have empty
     * bodies, so their URIs open nothing.
     */
    @Override
    public void startAppModule1_2MainlandCommon(Uri uri) {
    }

    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri) {
        // The whole URI goes to the ECommerce singleton, which does its own routing.
        ECommerce.getInstance().openGoShopModule(this, uri);
    }

    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri) {
        String path = uri.getPath();
        switch (path) {
            case "/hkOldMerchant/merchantList": {
                RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
            }
            break;
            case "/hkOldMerchant/merchantDetail": {
                // Only the shop id is filled in. The class bean and every other item field keep
                // their constructor defaults, and the last argument is an empty string.
                MerchantClass classBean = new MerchantClass();
                MerchantItem merchantItem = new MerchantItem();
                // Long.parseLong throws NumberFormatException when merchantId is missing or not
                // numeric; it is caught and printed, and no page is opened.
                try {
                    merchantItem.setShopId(Long.parseLong(uri.getQueryParameter("merchantId")));
                    MerchantActivityV2.startMerchantDetailPage(getActivity(),
                            classBean, merchantItem, "");
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            break;
        }
    }

    /**
     * uri is final because the facility-detail case reads it inside the login callback.
     */
    @Override
    public void startAppModule2_3ClubBooking(final Uri uri) {
        String path = uri.getPath();
        switch (path) {
            case "/clubBooking/cbHome": {
                // Each club booking page waits for showUserLoginUiAction. It opens only when a
                // non-null user is emitted, either at once for a stored user or after a successful
                // login. Login failures are printed instead.
                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        if (userInterface != null) {
                            ClubHouseBookingActivity.startHomePage(getActivity());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
            break;
            case "/clubBooking/cbRecordList": {
                // The record list is always opened with index 1. The variable is effectively
                // final, so the anonymous callback can capture it.
                int selectIndex = 1;
                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        if (userInterface != null) {
                            BookingRecordActivity.startRecordList(getActivity(), selectIndex);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
            break;
            case "/clubBooking/cbFacilityBookingDetail": {
                showUserLoginUiAction().subscribe(new Action1<UserInterface>() {
                    @Override
                    public void call(UserInterface userInterface) {
                        if (userInterface != null) {
                            // Read only after login succeeds. A missing facilityId is passed on as
                            // null.
                            String facilityId = uri.getQueryParameter("facilityId");
                            ClubHouseBookingActivity.startFacilityBookingDetailPage(getActivity(), facilityId);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
            }
            break;
        }
    }

    /**
     * Handles a missing or non-numeric announceId by catching every Exception from parsing or
     * starting the page, printing it and opening nothing.
     */
    @Override
    public void startAppModule2_4Announce(Uri uri) {
        String path = uri.getPath();
        switch (path) {
            case "/announce/announceList": {
                AnnounceActivity.startClassList(this);
            }
            break;
            case "/announce/announceDetail": {
                try {
                    long announceId = Long.parseLong(uri.getQueryParameter("announceId"));
                    AnnounceActivity.startDetail(this, announceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
        }
    }

    /**
     * Routes exactly like startAppModule2_4Announce. Only the path prefix differs, and both lead
     * to the same AnnounceActivity pages.
     */
    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri) {
        String path = uri.getPath();

        switch (path) {
            case "/universalAnnounce/announceList": {
                AnnounceActivity.startClassList(this);
            }
            break;
            case "/universalAnnounce/announceDetail": {
                try {
                    long announceId = Long.parseLong(uri.getQueryParameter("announceId"));
                    AnnounceActivity.startDetail(this, announceId);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            break;
        }
    }

    @Override
    public void startAppModule2_6EasyLife(Uri uri) {
    }

    @Override
    public void startAppModule2_7PatrolTask(Uri uri) {
    }

    @Override
    public void startAppModule2_8EasyActivity(Uri uri) {
    }

    @Override
    public void startAppModule2_9EasyMeeting(Uri uri) {
    }

    /**
     * Any URI the takeout module recognises opens the order-management page regardless of its
     * path, and true reports it as handled. Every other URI returns false.
     */
    @Override
    public boolean startAppModule3_projectCustom(Uri uri) {
        if (RouterManger.TakeoutModuleAppPage.isTakeoutModuleAppPage(uri)) {
            RouterManger.TakeoutModuleAppPage.OrderMgt.routerNavigation();
            return true;
        } else {

            return false;
        }
    }

    @Override
    public void openWeb(String url) {
        // Starts from the application context, not this activity. openHtmlContent does the same,
        // and startWebPage uses the activity.
        WebViewActivity.start(getApplicationContext(), url);
    }

    @Override
    public void openHtmlContent(String htmlCode, String title) {
        WebViewActivity.start(getApplicationContext(), null, htmlCode, title);
    }

    @Override
    public void startWebPage(Uri uri) {
        // The current language mode picks one of three codes. appendQueryParameter adds a Language
        // parameter even if the URI already has one, so an existing value is not replaced.
        String languageStr = AppConfiguration.chooseObj8LanguageMode("3", "2", "1");
        uri = uri
                .buildUpon()
                .appendQueryParameter("Language", languageStr)
                .build();
        WebViewActivity.start(this, uri.toString());
    }

    /**
     * Returns this, so anonymous inner classes and inherited code can get the activity without
     * qualifying this.
     */
    public Activity getActivity() {
        return this;
    }


    /**
     * Route constants: each PATH joins a slash, MODULE_NAME, a slash and the page name, so every
     * PATH ends in its PAGE_NAME. PARAMETER_ fields name query parameters. MalfunctionMatterDetail
     * takes both a class id and a malfunction id.
     */
    public static class WheelockFollowUpList {
        public static final String MODULE_NAME = "wheelockFollowUpList";

        public static class MalfunctionList {
            public static final String PATH = "/" + MODULE_NAME + "/malfunctionList";
            public static final String PAGE_NAME = "malfunctionList";
        }

        public static class MalfunctionDetail {
            public static final String PATH = "/" + MODULE_NAME + "/malfunctionDetail";
            public static final String PAGE_NAME = "malfunctionDetail";
            public static final String PARAMETER_malfunctionId = "malfunctionId";
        }

        public static class MalfunctionMatterDetail {
            public static final String PATH = "/" + MODULE_NAME + "/malfunctionMatterDetail";
            public static final String PAGE_NAME = "malfunctionMatterDetail";
            public static final String PARAMETER_malfunctionClassId = "malfunctionClassId";
            public static final String PARAMETER_malfunctionId = "malfunctionId";
        }
    }

    /**
     * Follows the same PATH layout as the constant holder above, with a single page and no
     * parameters.
     */
    public static class WheelockHandoverAppointment {
        public static final String MODULE_NAME = "wheelockHandoverAppointment";

        public static class AppointmentHome {
            public static final String PATH = "/" + MODULE_NAME + "/appointmentHome";
            public static final String PAGE_NAME = "appointmentHome";
        }
    }
}
