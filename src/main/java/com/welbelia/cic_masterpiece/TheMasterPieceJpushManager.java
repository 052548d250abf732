/*
 * Connects push messages to the app's inbox and screens. registerJpushManager sets the push tags
 * and alias from the current login state. It then installs listeners on the shared JpushManager
 * singleton, and each listener parses a message's extras JSON for a classID and a msgID. An
 * other-action listener refreshes the shopping or notice inbox, and is installed only for a
 * logged-in user whose bean has a token. A receive listener, installed in every case, opens the
 * screen that matches the classID. Both listeners keep the Context passed in and use it for every
 * later launch.
 */
package com.welbelia.cic_masterpiece;

import android.content.Context;

import com.welbelia.InboxModule.presenter.InboxFunction;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.main.view.base.MpPushMsgActivity;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.ecommerce.function.e_commerce.ECommerce;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its int constants are the classID values that both listeners switch on; the receive listener
 * also matches the bare values 16, 19 and 21.
 */
@Deprecated
public class TheMasterPieceJpushManager {
    /**
     * mPushMsg:
     * 1: 推送文字公告
     * 2: 推送购物相关资讯
     * 3: 推送餐厅相关咨询
     */
    public static final int MESSAGE_PUSH = 0;
    //公告推送
    public static final int ANNOUNCE_PUSH = 1;
    //电商推送
    public static final int SHOPPING_PUSH = 2;
    //食肆资讯推送
    public static final int FOOD_PUSH = 3;

    //网页推送
    public static final int WEBURL_PUSH = 100;

    /**
     * Call again after login or logout, because tags, alias and the other-action listener all
     * depend on the current UserLoginBean. Both listeners are cleared before they are re-added.
     */
    public static void registerJpushManager(final Context context) {
        // Clearing first makes repeated calls replace listeners instead of stacking them. When
        // there is no login or no token, the other-action listener stays cleared, because only the
        // logged-in branch adds it again.
        JpushManager.getInstance().clearReceiveListener();
        JpushManager.getInstance().clearOtherActionListener();
        UserLoginBean mUserLoginBean = null;
        //注册标签和别名
        try {
            // If this throws UserNotLoginException, the catch registers one fixed tag with a null
            // alias and mUserLoginBean stays null, so the logged-in branch below is skipped.
            mUserLoginBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            String[] tagsArray = {"Estate" + "3A9F025636F601258368AA94C355CA8D"};
            JpushManager.TagAlia mTagAlia = new JpushManager.TagAlia(null, tagsArray);
            JpushManager.getInstance().setTagsAndAlias(mTagAlia);
        }
        if (mUserLoginBean != null) {
            if (mUserLoginBean.getUserToken() != null) {
                List<String> tagsList = new ArrayList<>();
                tagsList.add(mUserLoginBean.getTagsList());
                // The bean keeps its tags as one comma-separated string, which is split into
                // separate tags here. For example, "a,b" becomes two tags, and the alias comes
                // from the same bean.
                String[] tagsArray = mUserLoginBean.getTagsList().split(",");
                JpushManager.TagAlia mTagAlia = new JpushManager.TagAlia(mUserLoginBean.getAlias(), tagsArray);
                JpushManager.getInstance().setTagsAndAlias(mTagAlia);

                //特别功能加入对应监听器
                JpushManager.getInstance().clearOtherActionListener();
                // Handles inbox refresh only. Extras such as {"classID":2,"msgID":"2989"} give
                // classID 2, which updates the shopping inbox, and classID 3 does the same.
                // classID 1 updates the notice inbox only while still logged in, and any other
                // value does nothing.
                JpushManager.getInstance().addOtherActionListener(new JpushManager.JpushMessageReceiveListener() {
                    //String extras: {"classID":1,"msgID":"2989"}
                    @Override
                    public void OnReceiveJpushMessage(String jpushMessage, int code, String extras, String jpushType) {
                        if (extras != null) {
                            try {
                                JSONObject extrasJson = new JSONObject(extras);
                                // A missing classID or msgID makes the getter throw JSONException,
                                // which is caught and only printed, so that message triggers
                                // nothing.
                                int classID = (int) extrasJson.getLong("classID");
                                String msgID = extrasJson.getString("msgID");
                                switch (classID) {
                                    case SHOPPING_PUSH:
                                        //购物相关更新购物收件箱
                                        new InboxFunction().updateInbox4shop();
                                        break;
                                    case FOOD_PUSH:
                                        new InboxFunction().updateInbox4shop();
                                        break;
                                    // Login is checked again when the message arrives, since it
                                    // may have changed after registration.
                                    case ANNOUNCE_PUSH:
                                        //收件箱保存公告
                                        if (AppConfiguration.getInstance().ifIsLogin()) {
                                            new InboxFunction().updateInbox4Notice();
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            } else {
                //注册没有用户登录的别名和Tag
                String[] tagsArray = {"Estate" + "3A9F025636F601258368AA94C355CA8D"};
                // Reached when a bean exists but its token is null: the same fixed tag and null
                // alias as the not-logged-in path, and no other-action listener.
                JpushManager.TagAlia mTagAlia = new JpushManager.TagAlia(null, tagsArray);
                JpushManager.getInstance().setTagsAndAlias(mTagAlia);
            }
        }

        //通用的
        JpushManager.getInstance().clearReceiveListener();
        // Installed whatever the login state. Trace for {"classID":1,"msgID":"2989"}: classID 1
        // matches ANNOUNCE_PUSH, so a logged-in user gets AnnounceActivity.startDetail(context,
        // 2989), and anyone else gets a please-login toast.
        JpushManager.getInstance().addReceiveListener(new JpushManager.JpushMessageReceiveListener() {
            @Override
            public void OnReceiveJpushMessage(String jpushMessage, int code, String extras, String jpushType) {
                if (extras != null) {
                    try {
                        JSONObject extrasJson = new JSONObject(extras);
                        int classID = (int) extrasJson.getLong("classID");
                        String msgID = extrasJson.getString("msgID");
                        switch (classID) {
                            // classID 0 hands the classID, msgID and push type to
                            // MpPushMsgActivity unchanged.
                            case MESSAGE_PUSH:
                                MpPushMsgActivity.start(context, classID, msgID, jpushType);
                                break;
                            case WEBURL_PUSH:
                                //网页推送
                                WebViewActivity.start(context, msgID);
                                break;
                            case ANNOUNCE_PUSH:
                                //公告推送
                                if (AppConfiguration.getInstance().ifIsLogin()) {
                                    // A non-numeric msgID is caught and printed here, so no screen
                                    // opens.
                                    try {
                                        AnnounceActivity.startDetail(context, Long.parseLong(msgID));
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    Toast.Short(context, R.string.please_login);
                                }
                                break;
                            // Cases 16, 19 and 21 open e-commerce screens without any login check;
                            // only case 16 uses msgID, parsed as a long.
                            case 16:
                                //订单详情推送
                                ECommerce.getInstance().displayOrderDetailInActivity(context, Long.parseLong(msgID));
                                break;
                            case 19: //待使用优惠券推送
                                ECommerce.getInstance().dispalyMyVoucherInActivity(context, "");
                                break;
                            case 21:  //秒杀大賣場
                                ECommerce.getInstance().displayFlashSaleInActivityV2(context);
                                break;
                            // Unknown classIDs open nothing here, and that includes 2 and 3, which
                            // only the other-action listener handles.
                            default:
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }


}
