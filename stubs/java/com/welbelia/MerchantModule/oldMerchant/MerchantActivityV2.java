// Stand-in for the maker's MerchantModule library (old merchant pages): merchant classes, a class's merchants, a merchant's detail.
package com.welbelia.MerchantModule.oldMerchant;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbelia.MerchantModule.MerchantMvpModule;
import com.welbelia.MerchantModule.bean.MerchantClass;
import com.welbelia.MerchantModule.bean.MerchantDetail;
import com.welbelia.MerchantModule.bean.MerchantItem;
import com.welbelia.MerchantModule.gui.MerchantClassListUiFactory;
import com.welbelia.MerchantModule.gui.MerchantConfiguration;
import com.welbelia.MerchantModule.gui.MerchantDetailCallBack;
import com.welbelia.MerchantModule.gui.MerchantDetailUiFactory;
import com.welbelia.MerchantModule.gui.MerchantItemListUiFactory;
import com.welbelia.MerchantModule.gui.MerchantUiFactory;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.utils.adapter.CommonAdapter;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.resource.LanguageHelper;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.RequestArg;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * One page per activity: no extras → the classes (GetMerchantClassList); a class → its merchants
 * (GetMerchantShopList); a merchant → its detail (GetMerchantShopDetail), all on the merchant back
 * end for the host's estate. Rows, layouts and the detail's buttons come from the host app's
 * MerchantUiFactory (MerchantContainerAppView.createMerchantUiFactory).
 */
public class MerchantActivityV2 extends CaBaseActivity {
    private static final String EXTRA_CLASS = "EXTRA_MerchantClass";
    private static final String EXTRA_ITEM = "EXTRA_MerchantItem";
    private static final String EXTRA_TITLE = "EXTRA_Title";

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private MerchantUiFactory mUiFactory;
    private MerchantConfiguration mConfiguration;
    private MerchantClass mMerchantClass;
    private MerchantItem mMerchantItem;
    private ViewGroup mContent;
    private TextView mTitleTv;

    /** The list of merchant classes. */
    public static void start(Context context) {
        context.startActivity(newIntent(context, null, null, null));
    }

    /** @param title the page title until the merchant's own name has come */
    public static void startMerchantDetailPage(Activity activity, MerchantClass merchantClass, MerchantItem merchantItem, String title) {
        activity.startActivity(newIntent(activity, merchantClass, merchantItem, title));
    }

    private static Intent newIntent(Context context, MerchantClass merchantClass, MerchantItem merchantItem, String title) {
        Intent intent = new Intent(context, MerchantActivityV2.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(EXTRA_CLASS, merchantClass);
        intent.putExtra(EXTRA_ITEM, merchantItem);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.base_activity);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_toolbar);
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTitleTv = (TextView) findViewById(R.id.app_title);
        mContent = (ViewGroup) findViewById(R.id.container_fragment);
        mTitleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));

        MerchantMvpModule module = MerchantMvpModule.getInstance();
        mUiFactory = module.getContainerAppView().createMerchantUiFactory(this);
        mMerchantClass = (MerchantClass) getIntent().getSerializableExtra(EXTRA_CLASS);
        mMerchantItem = (MerchantItem) getIntent().getSerializableExtra(EXTRA_ITEM);
        mConfiguration = new MerchantConfiguration(module.getLanguageMode(),
                mMerchantClass != null ? mMerchantClass : new MerchantClass());
        if (mMerchantItem != null) {
            showDetail();
        } else if (mMerchantClass != null) {
            showItems();
        } else {
            showClasses();
        }
    }

    @Override
    protected void onDestroy() {
        mSubscriptions.clear();
        super.onDestroy();
    }

    private void showClasses() {
        mTitleTv.setText(R.string.merchantModule_title);
        MerchantClassListUiFactory factory = mUiFactory.CreateNecessityClassListUIfactory(this, mConfiguration);
        ArrayAdapter<MerchantClass> adapter = factory.CreateListAdapter(this);
        if (adapter == null) {
            adapter = new CommonAdapter<MerchantClass>(this, R.layout.merchant_item_class_list) {
                @Override
                protected void convert(ViewHolder holder, MerchantClass item) {
                    holder.setImageUrl(getContext(), R.id.merchant_class_image, item.getClassImage(),
                            MerchantMvpModule.getInstance().getDisplayImageOptions());
                    holder.setText(R.id.merchant_class_name, item.getClassName(mConfiguration.getCurrentLanguageMode()));
                }
            };
        }
        showList(factory.createContentLayoutId(), adapter, request("GetMerchantClassList"),
                new TypeToken<List<MerchantClass>>() {
                }.getType(), new Action1<MerchantClass>() {
                    @Override
                    public void call(MerchantClass merchantClass) {
                        startActivity(newIntent(MerchantActivityV2.this, merchantClass, null,
                                merchantClass.getClassName(mConfiguration.getCurrentLanguageMode())));
                    }
                });
    }

    private void showItems() {
        MerchantItemListUiFactory factory = mUiFactory.CreateNecessityItemListUIfactory(this, mConfiguration);
        Integer layoutId = factory.createContentLayoutId();
        showList(layoutId != null ? layoutId : R.layout.merchant_module_list, factory.CreateListAdapter(this),
                request("GetMerchantShopList", "ClassId", mMerchantClass.getClassId()),
                new TypeToken<List<MerchantItem>>() {
                }.getType(), new Action1<MerchantItem>() {
                    @Override
                    public void call(MerchantItem item) {
                        startMerchantDetailPage(MerchantActivityV2.this, mMerchantClass, item,
                                item.getName(mConfiguration.getCurrentLanguageMode()));
                    }
                });
    }

    private <T> void showList(int layoutId, final ArrayAdapter<T> adapter, HttpRequestable request, final Type listType,
                              final Action1<T> onClick) {
        ListView listView = (ListView) LayoutInflater.from(this).inflate(layoutId, mContent, true).findViewById(R.id.merchant_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onClick.call(adapter.getItem(position));
            }
        });
        load(request, listType, new Action1<List<T>>() {
            @Override
            public void call(List<T> list) {
                adapter.addAll(list);
            }
        });
    }

    private void showDetail() {
        MerchantDetailUiFactory factory = mUiFactory.CreateNecessityDetailUIfactory(this, mConfiguration, mConfiguration.getMerchantClass2show());
        final MerchantDetailCallBack callBack = factory.createCallBack();
        final View view = LayoutInflater.from(this).inflate(factory.createContentLayoutId(), mContent, true);
        if (factory.getDescColorString() != null) {
            ((TextView) view.findViewById(R.id.merchant_detail_description)).setTextColor(Color.parseColor(factory.getDescColorString()));
        }
        view.setVisibility(View.INVISIBLE);
        load(request("GetMerchantShopDetail", "ShopId", mMerchantItem.getShopId()), MerchantDetail.class, new Action1<MerchantDetail>() {
            @Override
            public void call(final MerchantDetail detail) {
                Locale languageMode = mConfiguration.getCurrentLanguageMode();
                mTitleTv.setText(detail.getName(languageMode));
                new ImageBuilder().setDefaultImageRes(R.mipmap.merchant_loading_bg_cn_1_1)
                        .display((ImageView) view.findViewById(R.id.merchant_detail_icon), detail.getShopIconPath());
                ((TextView) view.findViewById(R.id.merchant_detail_name)).setText(detail.getName(languageMode));
                ((TextView) view.findViewById(R.id.merchant_detail_caption)).setText(detail.getCaption(languageMode));
                ((TextView) view.findViewById(R.id.merchant_detail_address)).setText(detail.getAdd(languageMode));
                ((TextView) view.findViewById(R.id.merchant_detail_description)).setText(detail.getDescription(languageMode));
                view.findViewById(R.id.merchant_detail_map).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onMapBtnClick(MerchantActivityV2.this, detail);
                    }
                });
                View menu = view.findViewById(R.id.merchant_detail_menu);
                menu.setVisibility(TextUtils.isEmpty(detail.getMenuWebLink()) ? View.GONE : View.VISIBLE);
                menu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onMenu(MerchantActivityV2.this, detail, getString(R.string.merchantModule_menu));
                    }
                });
                view.findViewById(R.id.merchant_detail_share).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callBack.onShare(MerchantActivityV2.this, detail);
                    }
                });
                final TextView favourite = (TextView) view.findViewById(R.id.merchant_detail_favourite);
                showFavourite(favourite, callBack.checkIsInFavourite(MerchantActivityV2.this, mMerchantItem));
                favourite.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        boolean newState = !favourite.isSelected();
                        if (callBack.afterFavouriteStateChange(MerchantActivityV2.this, detail, newState)) {
                            showFavourite(favourite, newState);
                        }
                    }
                });
                callBack.initShellUi(MerchantActivityV2.this, mConfiguration.getMerchantClass2show(), detail);
                view.setVisibility(View.VISIBLE);
            }
        });
    }

    private static void showFavourite(TextView favourite, boolean isFavourite) {
        favourite.setSelected(isFavourite);
        favourite.setText(isFavourite ? R.string.services_favourite_remove : R.string.services_favourite_add);
    }

    private <T> void load(HttpRequestable request, final Type type, Action1<T> onData) {
        MerchantMvpModule module = MerchantMvpModule.getInstance();
        mSubscriptions.add(new ModelSource<T>(this, module.getMerchantServerOption(), request,
                data -> new Gson().<T>fromJson(data, type)).setMode(2).Observable()
                .subscribe(onData, e -> showInfo(getString(R.string.network_erro))));
    }

    private HttpRequestable request(String method, Object... keyValue) {
        MerchantMvpModule module = MerchantMvpModule.getInstance();
        RequestArg[] args = new RequestArg[3 + keyValue.length / 2];
        args[0] = new RequestArg("AppMerchantId", module.getAppMerchantId());
        args[1] = new RequestArg("ClientType", module.getClientType());
        args[2] = new RequestArg("Language", LanguageHelper.chooseContentAccordingToLanguageMode(module.getLanguageMode(), 3, 2, 1, 1));
        for (int i = 0; i < keyValue.length; i += 2) {
            args[3 + i / 2] = new RequestArg((String) keyValue[i], keyValue[i + 1]);
        }
        return new MethodRequest(method, args);
    }
}
