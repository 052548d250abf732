/*
 * Configures the JPush client from the app's notification setting and login state, then installs
 * handlers that turn incoming push payloads into the push-message screen. registerJpushManager
 * first pauses or resumes push, then registers tags and alias, then replaces both listener sets.
 * Both listeners parse the alert text as JSON holding classID and msgID and start
 * AppPushMsgActivity with a PushMsgBean that also carries the raw extras.
 */
package com.welbelia.basic.fun.pushMsg.model;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.pushMsg.model.bean.PushMsgBean;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

import org.json.JSONException;
import org.json.JSONObject;

public class AppJpushManager {

    public static void registerJpushManager() {
        JpushManager.getInstance().stopOrResumeJpush(AppConfiguration.getInstance().isOpenJpushNotification());
        JpushManager.TagAlia tagAlia;
        try {
            UserLoginBean userLoginBean = AppConfiguration.getInstance().getUserLoginBean();
            // The stored tag list is comma-separated, so "a,b" becomes the two tags "a" and "b",
            // paired with the user's alias.
            String[] tagArray = userLoginBean.getTagsList().split(",");
            tagAlia = new JpushManager.TagAlia(userLoginBean.getAlias(), tagArray);
        } catch (UserNotLoginException e) {
            // not logged in: register with the default estate tag only
            String[] tagArray = new String[]{"Estate3A9F025636F601258368AA94C355CA8D"};
            // A null alias is passed here because no user is logged in to supply one.
            tagAlia = new JpushManager.TagAlia(null, tagArray);
        }

        JpushManager.getInstance().setTagsAndAlias(tagAlia);

        // Each call clears the earlier listeners of each kind before adding the new one.
        JpushManager.getInstance().clearOtherActionListener();
        JpushManager.getInstance().addOtherActionListener(new JpushManager.JpushMessageReceiveListener() {
            @Override
            public void OnReceiveJpushMessage(String action, int classIndex, String alert, String extras) {
                if(alert == null) {
                    return;
                }
                // This listener acts only on custom-message broadcasts; any other action is
                // ignored.
                if(action.equals("cn.jpush.android.intent.MESSAGE_RECEIVED")){
                    try {
                        JSONObject messageJson = new JSONObject(alert);
                        // classID is read as a long and narrowed to int, so 10001 stays 10001 but
                        // values outside int range wrap.
                        int classId = (int) messageJson.getLong("classID");
                        String msgIdentifierid = messageJson.getString("msgID");
                        AppPushMsgActivity.start(AppApplication.getContext(), new PushMsgBean(classId, msgIdentifierid, extras));
                    } catch (JSONException e) {
                        return;
                    }
                }
            }
        });

        JpushManager.getInstance().clearReceiveListener();
        JpushManager.getInstance().addReceiveListener(new JpushManager.JpushMessageReceiveListener() {
            @Override
            public void OnReceiveJpushMessage(String action, int classIndex, String alert, String extras) {
                if(alert==null) {
                    return;
                }
                try {
                    JSONObject messageJson = new JSONObject(alert);
                    int classId = (int) messageJson.getLong("classID");
                    String msgIdentifierid = messageJson.getString("msgID");
                    AppPushMsgActivity.start(AppApplication.getContext(), new PushMsgBean(classId, msgIdentifierid, extras));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        });
    }

}
