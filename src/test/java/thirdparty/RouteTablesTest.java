/*
 * Runs the app's ARouter setup and navigates to the contact-us path with a page-name extra. It
 * then checks the started intent names ContactUsActivity and that the built activity holds that
 * extra in mRouter_PageName.
 */
package thirdparty;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.cic_masterpiece.fun.contact_us.ContactUsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** ARouter set up by the app's start (RouteTables.register, ARouter.init): a route opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class RouteTablesTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void routeOpensItsActivityWithThePageName() {
        // Points the app at the in-process server before the activity is built, so any call it
        // makes gets a reply and the settled rule can wait for it.
        Backend.start();
        ARouter.getInstance().build("/hongkongCommon/ContactUsActivity")
                .withString("Router_PageName", "contactUsPage").navigation();

        // Under Robolectric, navigation records the start on the shadow application instead of
        // showing a screen, and getNextStartedActivity hands back that intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ContactUsActivity.class.getName(), intent.getComponent().getClassName());
        // The recorded intent, extras included, goes to the activity run through setup, so the
        // value read comes from the route.
        ContactUsActivity activity = Robolectric.buildActivity(ContactUsActivity.class, intent).setup().get();
        assertEquals("contactUsPage", activity.mRouter_PageName);
    }
}
