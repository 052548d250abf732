/*
 * Delivers JPush messages with JPushInterface.deliver and follows the intents they start. Delivery
 * starts AppPushMsgActivity, and building that page from the recorded intent makes it route
 * onward, either at once or after a confirmation dialog. Each test logs in, registers the app's
 * JPush manager and resumes push before delivering, so the alias and tags are already set for the
 * user. The main looper is idled after delivery and after the dialog click, so posted work runs
 * before the next started intent is read.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import testsupport.Backend;

/** A push message delivered through JPush reaches the routing page, which opens its page (a page push after asking). */
@RunWith(RobolectricTestRunner.class)
public class PushMsgTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void announcementPushOpensTheAnnouncement() {
        Backend.start();
        Backend.logIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        AppJpushManager.registerJpushManager();
        JpushManager.getInstance().stopOrResumeJpush(true);
        // Resuming push after login sets alias u10001 and the Owner tag for this user.
        assertEquals("u10001", JPushInterface.getAlias(app));
        assertTrue(JPushInterface.getTags(app).contains("Owner"));

        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"classID\":1,\"msgID\":\"5\"}", "Lift maintenance"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(AppPushMsgActivity.class.getName(), push.getComponent().getClassName());

        // Setting up the routing page is what starts the detail page, and the routing page then
        // finishes instead of staying behind it.
        AppPushMsgActivity page = Robolectric.buildActivity(AppPushMsgActivity.class, push).setup().get();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The key of the extra is not fixed here, so any extra whose value equals Long 5 counts. A
        // String "5" or an Integer 5 would not match, so the msgID string must have been converted
        // to a long.
        boolean carriesId = false;
        for (String key : detail.getExtras().keySet()) {
            carriesId |= Long.valueOf(5).equals(detail.getExtras().get(key));
        }
        assertTrue(carriesId);
        assertTrue(page.isFinishing());
    }

    @Test
    public void pagePushAsksFirstAndViewMarksItReadAndOpensThePage() {
        Backend.start();
        Backend.logIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        AppJpushManager.registerJpushManager();
        JpushManager.getInstance().stopOrResumeJpush(true);
        // This payload carries an app-page link in msgID instead of a numeric id.
        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED,
                "{\"classID\":10002,\"msgID\":\"welbelia://apppage/announce/announceList\"}", "Estate notices have been updated."));
        shadowOf(Looper.getMainLooper()).idle();
        AppPushMsgActivity page = Robolectric.buildActivity(AppPushMsgActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        // For this payload the page shows a dialog, stays open and starts nothing until the dialog
        // is answered.
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertFalse(page.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // The positive button opens the announcement list, finishes the routing page and marks
        // inbox record 9 read in the back end. The looper is idled so the click's posted work has
        // run.
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(AnnounceActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        Backend.await(() -> Backend.state().find("inboxMsgs", "InboxMsgId", "9").get("IsRead").getAsBoolean());
    }
}
