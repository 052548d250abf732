/*
 * Checks the app's start and its home screen under Robolectric, with the test Backend started
 * before every test. The tests cover the launcher resolving to MainActivity, drawer rows going
 * through the login gate, logout, keeping the disclaimer agreement, visit records uploaded on
 * going to the background, pages opened by a card and by a route, the update download, and exit by
 * double back. Started activities are read from the application's shadow through nextStarted.
 * Stored settings are checked on an AppConfiguration created again from the application.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.ecard.impl.ECardActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.main.adapter.ImageViewPagerAdapter;
import com.welbelia.cic_masterpiece.main.view.base.GuidancePageActivity;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.main.view.page.HomeFragment;
import com.welbelia.fun.appPage.router.RouterManger;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/** The start (AppApplication from the manifest) and the home screen with its drawer. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private Application mApp;

    @Before
    public void setUp() {
        Backend.start();
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * The launcher intent comes from the package manager, so the assertion checks the manifest's
     * launcher entry before the activity is built from that same intent.
     */
    private ActivityController<MainActivity> startMain() {
        Intent launcher = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launcher).setup();
    }

    private Intent nextStarted() {
        return shadowOf(mApp).getNextStartedActivity();
    }

    @Test
    public void launcherOpensMainWithTheHomeCards() {
        assertEquals("com.welbelia.basic.AppApplication", mApp.getClass().getName());
        MainActivity main = startMain().get();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.container_fl_main) instanceof HomeFragment);
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_view_pager);
        // Eleven cards with page 5 current means the pager opens on the middle card, with five on
        // each side.
        assertEquals(11, pager.getAdapter().getCount());
        assertEquals(5, pager.getCurrentItem());
        assertEquals("Not logged in", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
    }

    @Test
    public void drawerRowOpensItsScreenBehindTheLoginGate() {
        MainActivity main = startMain().get();
        main.findViewById(R.id.ecard_ry).performClick();
        // While logged out, the tap is sent to the login screen instead of the card page.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        Backend.logIn("alice");
        // A second of main-looper time separates the two taps on the same row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.findViewById(R.id.ecard_ry).performClick();
        assertEquals(ECardActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmClearsTheStoredUser() {
        Backend.logIn("alice");
        MainActivity main = startMain().get();
        Backend.settle(); // the home screen's user refresh is back before the tap
        assertEquals("alice", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        main.findViewById(R.id.logoutOrLogin).performClick();
        // Confirms the logout dialog; the idle that follows runs what the confirm posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Not logged in", ((TextView) main.findViewById(R.id.user_name)).getText().toString());
        // The estate's push tag is expected to remain after logout.
        assertTrue(JPushInterface.getTags(mApp).contains("Estate3A9F025636F601258368AA94C355CA8D"));
        // AppConfiguration is created again from the application before the login flag is read.
        new AppConfiguration.Builder().create(mApp);
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
    }

    @Test
    public void disclaimerAgreeIsKept() {
        startMain();
        // 800 ms reaches the delay before the disclaimer; the wait then covers its dialog's views
        // appearing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        Backend.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn_settings_layout_disclaimer_dialog) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.agreeBtn_settings_layout_disclaimer_dialog).performClick();

        new AppConfiguration.Builder().create(mApp);
        assertFalse(AppConfiguration.getInstance().isFirstWarning());
        assertFalse(AppConfiguration.getInstance().isShowCurrentEstateDisclaimOrNot());
    }

    @Test
    public void goingToTheBackgroundUploadsTheVisitRecords() {
        ActivityController<MainActivity> main = startMain();
        // Pausing and stopping the only screen is how going to the background is produced here.
        main.pause().stop();
        Backend.await(() -> Backend.state().list("visitRecords").size() > 0);
        JsonObject record = Backend.state().list("visitRecords").get(0).getAsJsonObject();
        assertEquals(MainActivity.class.getName(), record.get("PageName").getAsString());
        assertNotNull(record.get("Resolution").getAsString());

        // A second trip to the background must add exactly one more record: once it appears,
        // another second passes and the count must still be 2.
        main.restart().resume().pause().stop();
        Backend.await(() -> Backend.state().list("visitRecords").size() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, Backend.state().list("visitRecords").size());
    }

    @Test
    public void cardTapOpensItsPage() {
        MainActivity main = startMain().get();
        ViewPager pager = (ViewPager) main.findViewById(R.id.home_view_pager);
        // The pager has to settle on card 6 before that card's fragment has a view to click.
        pager.setCurrentItem(6, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((ImageViewPagerAdapter) pager.getAdapter()).getItem(6).getView().performClick();
        Intent intent = nextStarted();
        assertEquals(AnnounceActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void newerVersionOnTheBackEndOffersTheDownload() {
        // The version is set in the stored estate settings before MainActivity starts, so the
        // screen's first check already sees it.
        Backend.state().obj("estateSettings").addProperty("AndroidVersion", "2.1.0");
        MainActivity main = startMain().get();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        DownloadManager downloads = (DownloadManager) main.getSystemService(Context.DOWNLOAD_SERVICE);
        // Confirming the update dialog must queue exactly one download request.
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }

    @Test
    public void backTwiceQuicklyExits() {
        MainActivity main = startMain().get();
        // No time passes between the two presses; the first only shows the toast and leaves the
        // activity running.
        main.onBackPressed();
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void guidanceRouteShowsItsPagesAndTheLastOneCloses() {
        // The route is started outside any activity, so its intent is read from the application.
        RouterManger.HongkongCommon.AppGuidancePage.routerNavigation();
        Intent intent = nextStarted();
        assertEquals(GuidancePageActivity.class.getName(), intent.getComponent().getClassName());
        GuidancePageActivity guide = Robolectric.buildActivity(GuidancePageActivity.class, intent).setup().get();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.common_pager_vp);
        assertEquals(5, pager.getAdapter().getCount());
        pager.setCurrentItem(4, false);
        shadowOf(Looper.getMainLooper()).idle();
        // instantiateItem gives the fragment for page 4, and the second child of its view is the
        // one whose click is expected to finish the guide.
        ViewGroup lastPage = (ViewGroup) ((Fragment) pager.getAdapter().instantiateItem(pager, 4)).getView();
        lastPage.getChildAt(1).performClick();
        assertTrue(guide.isFinishing());
    }
}
