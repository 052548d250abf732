/*
 * Shows the server's contact list. Attaching sends a GetContactInfoList request,
 * CommonServerResultHandler unwraps a success response, and the data is parsed as a JSON array of
 * ContactUsInfo. A non-empty result feeds a ContactUsAdapter whose callbacks dial, email or open a
 * web page. The toolbar title is set per view, analytics page events fire on resume and pause, and
 * Builder lets the activity display it.
 */
package com.welbelia.cic_masterpiece.fun.contact_us;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.contact_us.adapter.ContactUsAdapter;
import com.welbelia.cic_masterpiece.fun.contact_us.bean.ContactUsInfo;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.cic_masterpiece.pub.networks.CommonServerResultHandler;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class ContactUsFragment extends ContactUsBaseFragment {
    private final static String PAGE_TAG = ContactUsFragment.class.getSimpleName();

    ListView mContactList;
    private ArrayList<ContactUsInfo> mContactUsInfos = new ArrayList<>();

    /**
     * The request starts here, before any view exists, and relies only on mActivity set by
     * super.onAttach.
     */
    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    private void dataAction(){
        initArgs();
    }

    private void initArgs(){
        requestGetContactInfo();
    }

    @Override public void onResume() {
        // onPageStart and onPageEnd receive the same page name so the analytics can pair the
        // visit.
        String pageName = "联系我们页";
        super.onResume();
        MobclickAgent.onPageStart(pageName); //统计页面
        MobclickAgent.onResume(getActivity());
    }

    @Override public void onPause() {
        String pageName = "联系我们页";
        super.onPause();
        MobclickAgent.onPageEnd(pageName);
        MobclickAgent.onPause(getActivity());
    }

    /**
     * Does not call super, so the base class's toolbar lookup here is skipped; onViewCreated
     * assigns it instead.
     */
    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        uiAction();
    }

    void uiAction() {
        initUi();
    }

    private void requestGetContactInfo(){
       long clientType = 2;
        HttpRequestable httpRequestable = ContactUsServerInterface.GetContactInfoList.getInstance(clientType, AppConfiguration.getInstance().getLanguageType());
        // Responses go to getContactInfo's listener, and only its success branch continues to
        // parsing.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode().setTimeout(5000).setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getContactInfo())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getContactInfo(){
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override public void OnReceiveSuccHttpResult(String tag, String response) {
                handleServerResult(response);
            }

            @Override public void OnReceiveFailHttpResult(String tag, String response) {

            }
        };
    }

    /**
     * CommonServerResultHandler judges the raw response, and only its onResultSucc path passes the
     * payload to parseResultData.
     */
    private void handleServerResult(String serverResult){
        CommonServerResultHandler.Listener listener = new CommonServerResultHandler.Listener() {
            @Override protected void onResultSucc(RequestStatus requestStatus, String data) {
                parseResultData(data);
            }
        };
        CommonServerResultHandler serverResultHandler = new CommonServerResultHandler(mActivity, serverResult, listener);
        serverResultHandler.start();
    }


    private void parseResultData(String data){
        Gson gson = new Gson();
        // TypeToken captures the generic ArrayList<ContactUsInfo> type, which a class literal
        // cannot express, so Gson builds ContactUsInfo elements.
        Type type = new TypeToken<ArrayList<ContactUsInfo>>(){}.getType();
        // The parsed list replaces the field, and Gson returns null for empty input, so the field
        // can become null.
        mContactUsInfos = gson.fromJson(data, type);
        // A null or empty list leaves the list view's adapter as it was.
        if (mContactUsInfos != null && mContactUsInfos.size() > 0){
            updateUi();
        }
    }

    /**
     * Needs mContactList bound by onCreateView, since the adapter is set on it.
     */
    private void updateUi(){
        ContactUsAdapter.ContactUsOnClickListener clickListener = new ContactUsAdapter.ContactUsOnClickListener() {
            @Override public void onPhoneClick(String phone) {
               callPhone(phone);
            }

            @Override public void onMailClick(String mail) {
                SysRes.sendEmail(getActivity(), mail, "", "", "");

            }

            @Override public void onWebUrlClick(String weburl) {
                String web = weburl;
                // Only this one exact string gets an http scheme; every other value goes to
                // WebViewActivity unchanged.
                if ("www.appmaker.example".equals(weburl)){
                    web = "http://www.appmaker.example";
                }
                WebViewActivity.start(getActivity(), web);
            }
        };

        ContactUsAdapter adapter = new ContactUsAdapter(mActivity, mContactUsInfos, clickListener);
        mContactList.setAdapter(adapter);
    }

    private void initUi() {
        // mToolBarManager comes from the activity and may be null; init returns an object whose
        // setTitle is chained.
        if (mToolBarManager != null) {
            mToolBarManager.init().setTitle(R.string.hkUtils_home_title_contact_us);
        }

    }

    /**
     * The activity uses this to display the fragment; the container id comes from
     * ContactUsFragmentBuilder, and the page tag is "ContactUsFragment".
     */
    public static class Builder extends ContactUsFragmentBuilder<ContactUsFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ContactUsFragment create() {
            ContactUsFragment fragment = new ContactUsFragment();
            Bundle bundle = new Bundle();
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
