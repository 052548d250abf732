package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welbelia.basic.fun.pushMsg.model.AppJpushManager;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;
import testsupport.Backend;

/** A push message delivered through JPush reaches the routing page, which opens its page. */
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
        assertEquals("u10001", JPushInterface.getAlias(app));
        assertTrue(JPushInterface.getTags(app).contains("Owner"));

        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"classID\":1,\"msgID\":\"5\"}", "Lift maintenance"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent push = shadowOf(app).getNextStartedActivity();
        assertEquals(AppPushMsgActivity.class.getName(), push.getComponent().getClassName());

        AppPushMsgActivity page = Robolectric.buildActivity(AppPushMsgActivity.class, push).setup().get();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), detail.getComponent().getClassName());
        boolean carriesId = false;
        for (String key : detail.getExtras().keySet()) {
            carriesId |= Long.valueOf(5).equals(detail.getExtras().get(key));
        }
        assertTrue(carriesId);
        assertTrue(page.isFinishing());
    }
}
