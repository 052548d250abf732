/*
 * Shows a single e-card: a QR code and card number from one presenter, a card image from a second,
 * and rule text from a third, with the card id from the fragment arguments passed to all three.
 * onViewCreated builds and attaches the presenters, finds the views and then starts the three
 * loads; each presenter calls back into the matching show*Ui methods. All three sets of callbacks
 * switch one shared ViewAnimator between content (0), loading (1), empty (2) and fail (3), so
 * whichever callback arrives last decides what is visible. While the fragment is resumed, the
 * window is forced to full brightness and kept on. onDestroyView undoes both, cancels the QR
 * refresh timer and detaches the presenters.
 */
package com.welbelia.fun.ecard.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.welbelia.fun.ecard.impl.R;
import com.welbelia.fun.ecard.model.bean.ECardBean;
import com.welbelia.fun.ecard.presenter.ECardDetailPresenter;
import com.welbelia.fun.ecard.presenter.ECardImagePresenter;
import com.welbelia.fun.ecard.presenter.ECardInfoPresenter;
import com.welbelia.fun.ecard.view.base.ECardBaseFragment;
import com.welbelia.fun.ecard.view.base.ECardBaseFragmentBuilder;
import com.welbelia.fun.ecard.view.inter.ECardDetailView;
import com.welbelia.fun.ecard.view.inter.ECardImageView;
import com.welbelia.fun.ecard.view.inter.ECardInfoView;
import com.welbelia.utils.helper.QrHelper;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class ECardDetailFragment extends ECardBaseFragment implements ECardDetailView, ECardImageView, ECardInfoView {
    public static final String PAGE_TAG = ECardDetailFragment.class.getSimpleName();


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Runs before any view exists; it only reaches initArgs, which is empty.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ecard_fragment_detail, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // create() below starts the arguments as an empty Bundle, so if nothing adds ARG_ECardId,
        // this is null and all three presenters get a null id.
        String eCardId = getArguments().getString("ARG_ECardId");

        mECardInfoPresenter = new ECardInfoPresenter(eCardId);
        mECardInfoPresenter.attachView(this);

        mECardDetailPresenter = new ECardDetailPresenter(eCardId);
        mECardDetailPresenter.attachView(this);

        mECardImagePresenter = new ECardImagePresenter(eCardId);
        mECardImagePresenter.attachView(this);


        // The views must be found before the loads start, because the loading and result callbacks
        // use mViewAnimator and the other views set in findViews.
        uiAction();

        mECardInfoPresenter.updateECardInfo();
        mECardDetailPresenter.updateECardDetail();
        mECardImagePresenter.updateECardImage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // BRIGHTNESS_OVERRIDE_NONE hands brightness back to the user's system setting.
        setWindowBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE);
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // mSubscription is only assigned after a successful detail load, so it can still be null
        // here.
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }

        mECardImagePresenter.detachView(false);
        mECardInfoPresenter.detachView(false);
        mECardDetailPresenter.detachView(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Applied on every resume but undone only in onDestroyView, so the override also stays
        // while the fragment is paused with its view still alive.
        setWindowBrightness(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL);
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    private void setWindowBrightness(float brightness) {
        // The change only takes effect when the modified attributes are written back through
        // setAttributes.
        Window window = getActivity().getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    //
    // findViewId
    //
    private void findViews(View view) {
        mViewAnimator = (ViewAnimator) view.findViewById(R.id.viewAnimator_ecard_fragment_detail);

        mFailTv = (TextView) view.findViewById(R.id.failTv_ecard_fragment_detail);
        mEmptyTv = (TextView) view.findViewById(R.id.emptyTv_ecard_fragment_detail);
        mQrCodeIv = (ImageView) view.findViewById(R.id.qrCodeIv_ecard_fragment_detail);
        mCardTv = (ImageView) view.findViewById(R.id.cardBg_ecard_fragment_detail);
        mNoTv = (TextView) view.findViewById(R.id.NoTv_ecard_fragment_detail);
    }


    //
    // UI界面处理 --
    //
    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        //titlebar数据
        getToolBarManager()
                .setTitle(R.string.resident_card);
    }

    private void setOnInteractListener() {
    }


    //
    // 加载完成: eCard码片基本信息
    //
    @Override
    public void showECardInfoUi() {

        //titlebar数据
        getToolBarManager()
                .showECard(true)
                .clickECard(new OnDebouncedClickListener() {
                    @Override
                    public void onDebouncedClick(View v) {
                        // The text is read at click time, so it reflects the info presenter's
                        // latest load, not the value at the time this listener was set.
                        final String contentStr = mECardInfoPresenter.getContentStr();
                        getContainerView().openHtmlContent(contentStr, getString(R.string.resident_card_rule));
                    }
                });
    }

    @Override
    public void showLoadingECardInfoUi() {

        // Child order in the layout is 0 content, 1 loading, 2 empty, 3 fail; the detail and image
        // callbacks below use the same indices.
        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyECardInfoUi() {

        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailECardInfoUi() {

        mViewAnimator.setDisplayedChild(3);
    }



    //
    // 加载完成: eCard详细信息 --
    //
    ImageView mQrCodeIv;
    TextView mNoTv;

    private Subscription mSubscription;

    @Override
    public void showECardDetailUi() {
        ECardBean eCardBean = mECardDetailPresenter.getECardBean();
        Bitmap bitmap = QrHelper.createQrBitmap(eCardBean.getCICMemberQRCode());
        // If no bitmap can be made, the image view keeps whatever it showed before, which may be
        // an earlier QR code.
        if (bitmap != null) {
            mQrCodeIv.setImageBitmap(bitmap);
        }

        String noStr = "No.: " + eCardBean.getCardNo();
        mNoTv.setText(noStr);

        // 二维码有效期结束后重新获取
        mSubscription = Observable.timer(
                eCardBean.getQRCodeEffectiveDuration(), TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {
                        mECardDetailPresenter.updateECardDetail();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        e.printStackTrace();
                    }
                });


        // The content page is shown only after the QR code and number have been filled in.
        mViewAnimator.setDisplayedChild(0);
    }

    @Override
    public void showLoadingECardDetailUi() {

        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyECardDetailUi() {

        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailECardDetailUi() {

        mViewAnimator.setDisplayedChild(3);
    }


    //
    // 加载完成: eCard图片信息 --
    //
    ImageView mCardTv;
    ViewAnimator mViewAnimator;
    TextView mFailTv;
    TextView mEmptyTv;

    private ECardDetailPresenter mECardDetailPresenter;
    private ECardImagePresenter mECardImagePresenter;
    private ECardInfoPresenter mECardInfoPresenter;

    @Override
    public void showECardImageUi() {
        // The image result never selects child 0, so the card image becomes visible only once the
        // detail load has shown the content page.
        String cardUrl = mECardImagePresenter.getECardImage();

        new ImageBuilder()
                .setDefaultImageRes(R.drawable.member_ic_card)
                .display(mCardTv, cardUrl);
    }

    @Override
    public void showLoadingECardImageUi() {

        mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyECardImageUi() {

        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailECardImageUi() {

        mViewAnimator.setDisplayedChild(3);
    }


    //
    // 数据初始化 --
    //

    private void initArgs() {

    }


    /**
     * 构造器
     */
    public static class Builder extends ECardBaseFragmentBuilder<ECardDetailFragment> implements Parcelable {
        /**
         * A Builder rebuilt from a parcel reads nothing, matching writeToParcel, which writes
         * nothing, and it passes no page context to the base class.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {

            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        public Builder(Context pageContext) {
            super(pageContext);
        }

        protected Builder(Parcel in) {
        }

        @Override
        public String getPageTag() {
            // The simple class name doubles as the page tag, so it is the same for every Builder
            // instance.
            return PAGE_TAG;
        }

        @Override
        public ECardDetailFragment create() {
            ECardDetailFragment myFragment = new ECardDetailFragment();
            // 置入Fragment实参
            myFragment.setArguments(new Bundle());
            // Only an empty Bundle is set here; the card id under ARG_ECardId has to be added to
            // it before onViewCreated reads it.
            return myFragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }
}
