/*
 * Shows a list of announce classes in a RecyclerView and switches a ViewAnimator between list,
 * loading and empty states as the presenter calls back through the AnnounceClassListView methods.
 * onCreateView inflates and binds the layout. onViewCreated then sets up the toolbar, the list
 * layout and a retry click, and asks the presenter for the class list; tapping the empty view
 * repeats that request. The nested request class supplies the server method name and login
 * arguments, and the nested Gson class turns a JSON array of classes into beans whose name follows
 * the app's language mode.
 */
package com.welbelia.cic_masterpiece.fun.estate_info.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.AnnounceModule.model.bean.AnnounceClassListBean;
import com.welbelia.AnnounceModule.presenter.AnnounceClassListPresenter;
import com.welbelia.AnnounceModule.view.inter.AnnounceClassListView;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.adapter.AnnounceClassListAdapter;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceBaseFragment;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceFragmentBuilder;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Func1;

public class AnnounceClassListFragment
        extends AnnounceBaseFragment<AnnounceClassListView, AnnounceClassListPresenter>
        implements AnnounceClassListView<UserInterface> {

    public static final String PAGE_TAG = AnnounceClassListFragment.class.getSimpleName();

    /**
     * Filled by the generated view binder in onCreateView; null before that and after unbind.
     */
    RecyclerView mEstateInfoClassList;

    /**
     * Children by index: 0 holds the list, 1 the loading view, 2 the empty or failure view.
     */
    ViewAnimator mViewAnimator;

    LinearLayout mEmptyLinearLayout;

    @Override
    public AnnounceClassListPresenter createPresenter() {
        return new AnnounceClassListPresenter();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    /**
     * Starts Umeng page tracking under the same page name that onPause ends, so the two calls pair
     * up into one page visit.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onPageStart("屋苑资讯一级列表页");
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPageEnd("屋苑资讯一级列表页");
        MobclickAgent.onPause(getActivity());
    }

    private void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_announce_class_list, container, false);
        // Binding has to happen here, before onViewCreated, because initViews and the click
        // listener dereference the bound fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    /**
     * Views are configured first and the list is requested last, since the presenter answers
     * through the show methods below, which use those views.
     */
    void uiAction() {
        initUI();

        HttpRequestable dataBuilder = new GpGetNoticeClassList();
        Func1<String, ArrayList<AnnounceClassListBean>> jsonMapFunc = new Func1<String, ArrayList<AnnounceClassListBean>>() {
            @Override
            public ArrayList<AnnounceClassListBean> call(String json) {
                return GpAnnounceClassBean.getAnnounceClassListBean(json,
                        AnnounceClassListFragment.this.mContainerView);
            }
        };

        Func1<String, Observable<String>> dataResultFunc1 = new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                return Observable.just(s);
            }
        };

        presenter.getAnnounceClassList();

    }


    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The toolbar manager may be absent, so the title is only set when one exists.
        if (mToolBarManager != null) {
            mToolBarManager.init().setTitle(R.string.estate_info);
        }
        // mContainerView serves as the Context for both the layout manager and the vertical
        // divider decoration.
        mEstateInfoClassList.setLayoutManager(new LinearLayoutManager(mContainerView));
        mEstateInfoClassList.addItemDecoration(new DividerItemDecoration(mContainerView,
                DividerItemDecoration.VERTICAL));
    }


    private void setOnInteractListener() {
        // A debounced listener lets a tap on the empty or failure view retry the request without
        // rapid repeat taps firing it several times.
        mEmptyLinearLayout.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                presenter.getAnnounceClassList();
            }
        });
    }

    @Override
    public void showPageLoadingUi() {
        mViewAnimator.setDisplayedChild(1);
    }


    @Override
    public void showAnnounceClassListUi(ArrayList<AnnounceClassListBean> beens) {
        // Switches to the list child and sets a new adapter over the given beans, so each result
        // replaces whatever list was shown before.
        mViewAnimator.setDisplayedChild(0);
        AnnounceClassListAdapter adapter = new AnnounceClassListAdapter(beens);
        mEstateInfoClassList.setAdapter(adapter);
    }

    /**
     * Empty and failed results share child 2, whose layout carries the retry click listener.
     */
    @Override
    public void showEmptyAnnounceClassListUi() {
        mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailAnnounceClassListUi() {
        mViewAnimator.setDisplayedChild(2);
    }


    private class GpGetNoticeClassList implements HttpRequestable {
        @Override
        public RequestArg[] getHttpRequestArgs() {
            //必须传递给服务器获取请求不同的数据
            String userId = "";
            String userToken = "";

            // When no user is logged in, the exception leaves both values as the empty strings set
            // above, and the request still carries both arguments.
            try {
                UserLoginBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
                userId = userLoginBean.getUserId();
                userToken = userLoginBean.getUserToken();
            } catch (UserNotLoginException e) {
                //do nothing
            }

            // Argument names are sent exactly as written, userId in lower camel case and UserToken
            // capitalised.
            return new RequestArg[]{
                    new RequestArg("userId", userId),
                    new RequestArg("UserToken", userToken)
            };
        }

        @Override
        public String getMethodName() {
            return "GetNoticeClassList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    public interface ClassListClickListener {
        void onClick(int key);
    }

    /**
     * Creates the fragment with an empty arguments Bundle and reports PAGE_TAG as its tag.
     */
    public static class Builder extends AnnounceFragmentBuilder<AnnounceClassListFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public AnnounceClassListFragment create() {
            AnnounceClassListFragment fg = new AnnounceClassListFragment();
            Bundle bundle = new Bundle();
            fg.setArguments(bundle);
            return fg;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Field names must match the JSON keys exactly, since Gson fills fields by their declared
     * names.
     */
    private static class GpAnnounceClassBean {
        /**
         * Gson mapping of one notice class returned by the server.
         */

        long NoticeClassId;
        long NoticeCounts;
        String NoticeClassChiName;
        String NoticeClassEngName;
        String NoticeClassSimChiName;


        public static ArrayList<AnnounceClassListBean> getAnnounceClassListBean(String json, Context context) {
            // The TypeToken keeps the element type at runtime so Gson builds GpAnnounceClassBean
            // objects rather than generic maps; the input must be a JSON array.
            ArrayList<GpAnnounceClassBean> gpBeanList = new Gson().fromJson(json, new TypeToken<ArrayList<GpAnnounceClassBean>>() {
            }.getType());
            ArrayList<AnnounceClassListBean> realBeanList = new ArrayList<>();
            // One bean is produced per JSON element in the same order; for example, two JSON
            // objects yield a two-element list.
            for (GpAnnounceClassBean gpBean : gpBeanList) {
                realBeanList.add(getInstance(gpBean, context));
            }
            return realBeanList;
        }

        private static AnnounceClassListBean getInstance(GpAnnounceClassBean bean, Context context) {
            // NoticeClassSimChiName, NoticeClassChiName and NoticeClassEngName are passed in that
            // order and AppConfiguration picks one; the id and count are copied unchanged.
            String name = AppConfiguration.chooseObj8LanguageMode(bean.NoticeClassSimChiName,
                    bean.NoticeClassChiName,
                    bean.NoticeClassEngName);
            return new AnnounceClassListBean(bean.NoticeClassId, name, bean.NoticeCounts);
        }
    }
}
