/*
 * Checks how app-page uris are dispatched. A uri given to AppApplication.startAppPage first opens
 * AppPushMsgActivity, and setting that activity up is what starts the target page, so tests build
 * it before reading the next started intent. A link in a web page goes through the web view
 * client's shouldOverrideUrlLoading. The presenter of an open page starts each listed path
 * directly, and a plain http address opens WebViewActivity with a language parameter added.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.basic.pub.view.page.activity.MapActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.fun.appPage.presenter.AppPageStarterPresenter;
import com.welbelia.fun.appPage.view.base.LocalDialogMsgActivity;
import com.welbelia.fun.appPage.view.widget.AppPageWebview;

import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.cic_masterpiece.fun.clubhouse_booking.view.base.ClubHouseBookingActivity;
import com.welbelia.cic_masterpiece.fun.contact_us.ContactUsActivity;
import com.welbelia.cic_masterpiece.fun.ecard.impl.ECardActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.cic_masterpiece.fun.favorite.FavouriteActivity;
import com.welbelia.cic_masterpiece.fun.inbox.view.base.InboxActivity;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.activity.ZoomPictureActivity;
import com.welbelia.ecommerce.pub.view.page.EcListActivity;
import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import testsupport.Backend;

/** App-page uris, from a module (AppApplication.startAppPage) or a link in a web page, open their pages. */
@RunWith(RobolectricTestRunner.class)
public class AppPageRouteTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void mapLinkOpensTheMapAtThePlace() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The builder supplies the app's scheme and host, so only the path and query are added
        // here.
        String uri = new AppPageStarterPresenter().getAppUriBuilder().appendPath("common").appendPath("map")
                .appendQueryParameter("latitude", "22.2812345678").appendQueryParameter("longitude", "114.158")
                .appendQueryParameter("addressName", "Clubhouse").appendQueryParameter("addressDetail", "G/F Tower 1")
                .build().toString();
        ((AppApplication) app).startAppPage(uri);
        Intent router = shadowOf(app).getNextStartedActivity();
        assertEquals(AppPushMsgActivity.class.getName(), router.getComponent().getClassName());
        // Setting up the router activity is what starts the map page.
        Robolectric.buildActivity(AppPushMsgActivity.class, router).setup();

        Intent map = shadowOf(app).getNextStartedActivity();
        assertEquals(MapActivity.class.getName(), map.getComponent().getClassName());
        // LatLng compares by value, so the extra must carry the exact coordinates parsed from the
        // query, all ten decimals of the latitude included.
        assertEquals(new LatLng(22.2812345678, 114.158), map.getParcelableExtra(MapActivity.EXTRA_LocationLatLng));
        MapActivity page = Robolectric.buildActivity(MapActivity.class, map).setup().get();
        Toolbar toolbar = (Toolbar) page.findViewById(com.welbelia.fun.goShop.R.id.toolbar_pub_title_bar);
        // The address name becomes the toolbar title, and the detail line is shown below it
        // because a detail was given.
        assertEquals("Clubhouse", toolbar.getTitle().toString());
        TextView detail = (TextView) page.findViewById(R.id.address_detail_pub_activity_map);
        assertEquals("G/F Tower 1", detail.getText().toString());
        assertEquals(View.VISIBLE, detail.getVisibility());

        // a link that names no place opens nothing
        ((AppApplication) app).startAppPage(new AppPageStarterPresenter().getAppUriBuilder().appendPath("common").appendPath("map").build().toString());
        // The router activity is still started and set up here; it is the page after it that must
        // be missing.
        Robolectric.buildActivity(AppPushMsgActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void appLinkInAWebPageRoutes() {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        // The message is percent-encoded, and the dialog must show it decoded, with each %20
        // turned into a space.
        String link = "welbelia://apppage/common/showLocalDialog?title=Lift&message=Tower%201%20lift%20is%20back";
        WebViewActivity.start(app, null, "<a href=\"" + link + "\">lift</a>", "Notice");
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        assertEquals("Notice", ((TextView) web.findViewById(R.id.app_title)).getText().toString());

        WebView view = ((AppPageWebview) web.findViewById(R.id.web)).getWebView();
        // Returning true means the web view does not load the link itself; the app opens the
        // matching page instead.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        Intent dialogPage = shadowOf(app).getNextStartedActivity();
        assertEquals(LocalDialogMsgActivity.class.getName(), dialogPage.getComponent().getClassName());
        Robolectric.buildActivity(LocalDialogMsgActivity.class, dialogPage).setup();
        // Setting up LocalDialogMsgActivity shows the dialog whose message is read here.
        TextView message = (TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Tower 1 lift is back", message.getText().toString());
    }

    @Test
    public void eachAppPagePathOpensItsPage() {
        Backend.start();
        // A user is logged in first, as paths such as myProfile are expected to open their own
        // page in this test.
        Backend.logIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity.start(app, null, "<p>page</p>", "Page");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // Each row pairs a path with the activity it must start. Query values are percent-encoded.
        // Some targets are shared: both merchant paths start one activity, and
        // goShopEcommerce/home and takeout/orderMgt start another.
        Object[][] routes = {
                {"common/pdf?pdfUrl=http%3A%2F%2Fexample.com%2Frules.pdf&pdfTitle=Rules", PdfViewerActivity.class},
                {"common/imageViewer?imageListStr=http%3A%2F%2Fexample.com%2Fa.jpg,http%3A%2F%2Fexample.com%2Fb.jpg", ZoomPictureActivity.class},
                {"common/map?latitude=22.3&longitude=114.2&addressName=Gym", MapActivity.class},
                {"common/showLocalDialog?title=Hi", LocalDialogMsgActivity.class},
                {"hongkongCommon/appHomePage", MainActivity.class},
                {"hongkongCommon/appLoginPage", LoginActivity.class},
                {"hongkongCommon/myProfile", PersonalCenterActivity.class},
                {"hongkongCommon/contactUsPage", ContactUsActivity.class},
                {"hongkongCommon/eResidentCard", ECardActivity.class},
                {"hongkongCommon/oldFavouritePage", FavouriteActivity.class},
                {"hongkongCommon/oldInboxPage", InboxActivity.class},
                {"announce/announceList", AnnounceActivity.class},
                {"universalAnnounce/announceDetail?announceId=3", AnnounceDetailActivity.class},
                {"hkOldMerchant/merchantList", MerchantActivityV2.class},
                {"hkOldMerchant/merchantDetail?merchantId=42", MerchantActivityV2.class},
                {"goShopEcommerce/home", EcListActivity.class},
                {"takeout/orderMgt", EcListActivity.class},
                {"clubBooking/cbHome", ClubHouseBookingActivity.class},
        };
        for (Object[] route : routes) {
            // Unlike startAppPage on the application, the presenter starts the target page
            // directly, with no router activity in between.
            page.getAppPageStarterPresenter().startAppPage("welbelia://apppage/" + route[0]);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // The path is used as the failure message, so a failing assertion names the row that
            // broke.
            assertEquals((String) route[0], ((Class<?>) route[1]).getName(), opened.getComponent().getClassName());
        }
        page.getAppPageStarterPresenter().startAppPage("http://www.example.com/notice?id=5");
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // An http address keeps its own query and gets Language=1 appended, so id=5 becomes
        // id=5&Language=1.
        assertEquals("http://www.example.com/notice?id=5&Language=1", web.getStringExtra(WebViewActivity.INTENT_GET_WEB_URL));
    }
}
