// Stand-in for the maker's NecessityModule library: the easy-living module (classes → a class's suppliers → a supplier's offers) as pages in the host's container.
package com.welbelia.NecessityModule;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welbelia.Module.OnModuleFragmentListener;
import com.welbelia.Module.bean.Estate;
import com.welbelia.NecessityModule.bean.NecessityClass;
import com.welbelia.NecessityModule.bean.NecessityItem;
import com.welbelia.NecessityModule.bean.NecessityList;
import com.welbelia.NecessityModule.gui.NecessityClassListCallBack;
import com.welbelia.NecessityModule.gui.NecessityClassListUiFactory;
import com.welbelia.NecessityModule.gui.NecessityDetailCallBack;
import com.welbelia.NecessityModule.gui.NecessityDetailUiFactory;
import com.welbelia.NecessityModule.gui.NecessityItemListCallBack;
import com.welbelia.NecessityModule.gui.NecessityItemListUiFactory;
import com.welbelia.NecessityModule.gui.NecessityUiFactory;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.resource.LanguageHelper;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Each page is a {@link PageFragment} put into the host's container with one back-stack entry; a
 * page tells the host its title through OnModuleFragmentListener each time it shows. Data comes from
 * the merchant back end (GetNecessityClassList, GetNecessityList, GetNecessityDetail) unless the
 * host's callbacks give their own request and parser.
 */
public class LifeModule {
    private static LifeModule sShown;

    private final Activity mActivity;
    private final Estate mEstate;
    private final NecessityUiFactory mUiFactory;
    private final NecessityConfiguration mConfiguration;
    private final ServerOption mServerOption;
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private int mContainerId;
    private OnModuleFragmentListener mListener;

    private LifeModule(Builder b) {
        mActivity = b.mActivity;
        mEstate = b.mEstate;
        mUiFactory = b.mUiFactory;
        mServerOption = b.mServerOption;
        mConfiguration = new NecessityConfiguration(b.mLanguageMode, b.mDisplayImageOptions);
    }

    /** The class list as the first page. */
    public void displayInFragment(int containerId, OnModuleFragmentListener listener) {
        mContainerId = containerId;
        mListener = listener;
        sShown = this;
        show(PageFragment.newInstance(PageFragment.PAGE_CLASSES, null, 0));
    }

    /** One supplier's page as the first page. */
    public void displayNeceDetailInFragment(int containerId, Long necessityId, OnModuleFragmentListener listener) {
        mContainerId = containerId;
        mListener = listener;
        sShown = this;
        show(PageFragment.newInstance(PageFragment.PAGE_DETAIL, null, necessityId));
    }

    public void destroy() {
        mSubscriptions.clear();
        if (sShown == this) {
            sShown = null;
        }
    }

    private void show(PageFragment page) {
        String tag = "LifeModule:" + page.getArguments().getInt(PageFragment.ARG_PAGE);
        ((FragmentActivity) mActivity).getSupportFragmentManager().beginTransaction()
                .replace(mContainerId, page, tag).addToBackStack(tag).commitAllowingStateLoss();
    }

    private <T> void load(HttpRequestable request, Func1<String, T> parser, Action1<T> onData) {
        mSubscriptions.add(new ModelSource<>(mActivity, mServerOption, request, parser).setMode(2).Observable()
                .subscribe(onData, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        Toast.Short(mActivity, R.string.network_erro);
                    }
                }));
    }

    private static <T> T parse(String data, Type type) {
        return new Gson().fromJson(data, type);
    }

    private HttpRequestable request(String method, Object... keyValues) {
        Locale languageMode = mConfiguration.getCurrentLanguageMode();
        RequestArg[] args = new RequestArg[keyValues.length / 2 + 3];
        args[0] = new RequestArg("EstateId", mEstate.getEstateId());
        args[1] = new RequestArg("ClientType", 2);
        args[2] = new RequestArg("Language", LanguageHelper.chooseContentAccordingToLanguageMode(languageMode, 3, 2, 1, 1));
        for (int i = 0; i < keyValues.length; i += 2) {
            args[3 + i / 2] = new RequestArg((String) keyValues[i], keyValues[i + 1]);
        }
        return new MethodRequest(method, args);
    }

    public static class Builder {
        private final Activity mActivity;
        private final Estate mEstate;
        private final NecessityUiFactory mUiFactory;
        private Locale mLanguageMode;
        private ServerOption mServerOption;
        private DisplayImageOptions mDisplayImageOptions;

        public Builder(Activity activity, Estate estate, NecessityUiFactory uiFactory) {
            mActivity = activity;
            mEstate = estate;
            mUiFactory = uiFactory;
        }

        public Builder setCurrentLanguageMode(Locale languageMode) {
            mLanguageMode = languageMode;
            return this;
        }

        public Builder setServerOption(ServerOption serverOption) {
            mServerOption = serverOption;
            return this;
        }

        public Builder setDisplayImageOptions(DisplayImageOptions displayImageOptions) {
            mDisplayImageOptions = displayImageOptions;
            return this;
        }

        public LifeModule create() {
            return new LifeModule(this);
        }
    }

    /** One page of the module: class list, a class's suppliers, or a supplier. */
    public static class PageFragment extends Fragment {
        static final int PAGE_CLASSES = 1, PAGE_ITEMS = 2, PAGE_DETAIL = 3;
        static final String ARG_PAGE = "page", ARG_CLASS = "class", ARG_ITEM_ID = "itemId";

        private String mTitle;
        private List<?> mData;
        private NecessityItem mItem;

        static PageFragment newInstance(int page, NecessityClass necessityClass, long itemId) {
            Bundle args = new Bundle();
            args.putInt(ARG_PAGE, page);
            args.putSerializable(ARG_CLASS, necessityClass);
            args.putLong(ARG_ITEM_ID, itemId);
            PageFragment fragment = new PageFragment();
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            final LifeModule module = sShown;
            final Context context = getActivity();
            final NecessityClass necessityClass = (NecessityClass) getArguments().getSerializable(ARG_CLASS);
            Locale languageMode = module.mConfiguration.getCurrentLanguageMode();
            switch (getArguments().getInt(ARG_PAGE)) {
                case PAGE_CLASSES: {
                    NecessityClassListUiFactory factory = module.mUiFactory.CreateNecessityClassListUIfactory(context, module.mConfiguration);
                    final NecessityClassListCallBack callBack = factory.createCallBack();
                    mTitle = getString(R.string.lifeModule_title);
                    HttpRequestable request = callBack.createRequester4getNecessityClassList(module.mEstate);
                    return list(inflater, container, factory.createContentLayoutId(), factory.CreateListAdapter(context),
                            request != null ? request : module.request("GetNecessityClassList"),
                            new Func1<String, List<NecessityClass>>() {
                                @Override
                                public List<NecessityClass> call(String data) {
                                    ArrayList<NecessityClass> classes = callBack.parseResult2NecessityClasses(context, data);
                                    return classes != null ? classes : LifeModule.<List<NecessityClass>>parse(data,
                                            new TypeToken<ArrayList<NecessityClass>>() {
                                            }.getType());
                                }
                            }, new Action1<NecessityClass>() {
                                @Override
                                public void call(NecessityClass clicked) {
                                    module.show(newInstance(PAGE_ITEMS, clicked, 0));
                                }
                            });
                }
                case PAGE_ITEMS: {
                    NecessityItemListUiFactory factory = module.mUiFactory.CreateNecessityItemListUIfactory(context, module.mConfiguration, necessityClass);
                    final NecessityItemListCallBack callBack = factory.createCallBack();
                    mTitle = necessityClass.getNecessityClassName(languageMode);
                    HttpRequestable request = callBack.createRequester4GetNecessity(necessityClass);
                    return list(inflater, container, factory.createContentLayoutId(), factory.CreateListAdapter(context),
                            request != null ? request : module.request("GetNecessityList", "NecessityClassId", necessityClass.getNecessityClassId()),
                            new Func1<String, List<NecessityItem>>() {
                                @Override
                                public List<NecessityItem> call(String data) {
                                    ArrayList<NecessityItem> items = callBack.parseResult2NecessityItems(context, data);
                                    return items != null ? items : LifeModule.<List<NecessityItem>>parse(data,
                                            new TypeToken<ArrayList<NecessityItem>>() {
                                            }.getType());
                                }
                            }, new Action1<NecessityItem>() {
                                @Override
                                public void call(NecessityItem clicked) {
                                    module.show(newInstance(PAGE_DETAIL, necessityClass, clicked.getNecessityId()));
                                }
                            });
                }
                default: {
                    final ViewGroup root = new FrameLayout(context);
                    if (mItem != null) {
                        showDetail(inflater, root, module, necessityClass);
                    } else {
                        module.load(module.request("GetNecessityDetail", "NecessityId", getArguments().getLong(ARG_ITEM_ID)),
                                new Func1<String, NecessityItem>() {
                                    @Override
                                    public NecessityItem call(String data) {
                                        return parse(data, NecessityItem.class);
                                    }
                                }, new Action1<NecessityItem>() {
                                    @Override
                                    public void call(NecessityItem item) {
                                        mItem = item;
                                        if (isAdded()) {
                                            showDetail(LayoutInflater.from(getActivity()), root, module, necessityClass);
                                            showTitle();
                                        }
                                    }
                                });
                    }
                    return root;
                }
            }
        }

        @SuppressWarnings("unchecked")
        private <T> View list(LayoutInflater inflater, ViewGroup container, int layoutId, final ArrayAdapter<T> adapter,
                              HttpRequestable request, Func1<String, List<T>> parser, final Action1<T> onClick) {
            View view = inflater.inflate(layoutId, container, false);
            ListView listView = (ListView) view.findViewById(R.id.lifeModule_list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    onClick.call(adapter.getItem(position));
                }
            });
            if (mData != null) {
                adapter.addAll((List<T>) mData);
            } else {
                sShown.load(request, parser, new Action1<List<T>>() {
                    @Override
                    public void call(List<T> data) {
                        mData = data;
                        adapter.addAll(data);
                    }
                });
            }
            return view;
        }

        private void showDetail(LayoutInflater inflater, ViewGroup root, LifeModule module, NecessityClass necessityClass) {
            final Context context = getActivity();
            final NecessityItem item = mItem;
            NecessityDetailUiFactory factory = module.mUiFactory.CreateNecessityDetailUIfactory(context, module.mConfiguration, necessityClass, item);
            final NecessityDetailCallBack callBack = factory.createCallBack();
            View view = inflater.inflate(factory.createContentLayoutId(), root, true);
            mTitle = item.getNecessityName(module.mConfiguration.getCurrentLanguageMode());
            ((TextView) view.findViewById(R.id.lifeModule_detail_name)).setText(mTitle);
            ImageLoader.getInstance().displayImage(item.getNecessityImage(),
                    (ImageView) view.findViewById(R.id.lifeModule_detail_image), module.mConfiguration.getDefaultDisplayImageOptions());
            ArrayAdapter<NecessityList> adapter = factory.CreateNecessityObjListAdapter(context);
            adapter.addAll(item.getNecessityList());
            ((ListView) view.findViewById(R.id.lifeModule_list)).setAdapter(adapter);
            final TextView favourite = (TextView) view.findViewById(R.id.lifeModule_favourite);
            showFavourite(favourite, callBack.checkIsInFavourite(context, item));
            favourite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean newState = !favourite.isSelected();
                    if (callBack.afterFavouriteStateChange(context, item, newState)) {
                        showFavourite(favourite, newState);
                    }
                }
            });
            view.findViewById(R.id.lifeModule_map).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callBack.onMapBtnClick(context, item);
                }
            });
            callBack.initShellUi(context, necessityClass, item);
        }

        private static void showFavourite(TextView favourite, boolean isFavourite) {
            favourite.setSelected(isFavourite);
            favourite.setText(isFavourite ? R.string.services_favourite_remove : R.string.services_favourite_add);
        }

        @Override
        public void onResume() {
            super.onResume();
            showTitle();
        }

        private void showTitle() {
            if (mTitle != null && sShown != null) {
                sShown.mListener.setShellUi(getActivity(), mTitle);
            }
        }
    }
}
