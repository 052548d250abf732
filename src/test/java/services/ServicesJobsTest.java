/*
 * Exercises several service pages from their entry points: router navigation, a static start, a
 * scanned code or a push. Each entry records an intent, and startNext checks the intent's target
 * class and builds that activity from it, so a chain of pages is followed one recorded intent at a
 * time. Backend.start runs before every test, and only the e-card test logs in. List rows are
 * found by searching each row's view tree for an exact text, not by a fixed position. Favourites
 * set on one page are read back through FavouriteUtils and FavouriteActivity.
 */
package services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.facebook.FacebookActivity;
import com.welbelia.MerchantModule.oldMerchant.MerchantActivityV2;
import com.welbelia.basic.fun.pushMsg.view.page.AppPushMsgActivity;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.contact_us.ContactUsActivity;
import com.welbelia.cic_masterpiece.fun.easy_living.LifeActivity;
import com.welbelia.cic_masterpiece.fun.ecard.impl.ECardActivity;
import com.welbelia.cic_masterpiece.fun.favorite.FavouriteActivity;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.fun.qrScanner.view.page.QrCodeResultActivity;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.fun.appPage.router.RouterManger;
import com.welbelia.utils.qrscanner.QrScanner;
import com.welbelia.utils.thirdParty.jPush.JpushManager;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** Contact us, the e-resident card, the QR scanner, easy living and the merchants, from their entries, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ServicesJobsTest {
    @Rule
    public final TestRule settled = Backend.settled();

    /**
     * JUnit makes a new instance for each test, so this field always holds the current Robolectric
     * application.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Backend.start();
    }

    @Test
    public void contactUsListsTheContactsAndOpensTheWebSite() {
        RouterManger.HongkongCommon.ContactUsPage.routerNavigation();
        Activity page = startNext(ContactUsActivity.class);
        ListView list = page.findViewById(R.id.contact_list);
        // The back end holds two contacts. The first has its web row hidden, and tapping the
        // second's web row opens WebViewActivity with that contact's URL.
        Backend.await(() -> list.getChildCount() == 2);
        assertEquals("Contact Us", text(page.findViewById(R.id.my_toolbar), R.id.app_title));
        assertEquals("Management Office", text(list.getChildAt(0), R.id.company_name));
        assertEquals("21230000", text(list.getChildAt(0), R.id.phone_text));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.webUrl_rly).getVisibility());

        list.getChildAt(1).findViewById(R.id.webUrl_rly).performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.appmaker.example", web.getStringExtra(WebViewActivity.INTENT_GET_WEB_URL));
    }

    @Test
    public void eCardShowsTheUsersCardAndItsRules() {
        Backend.logIn("alice");
        ECardActivity.startECardDetailPage(app);
        Activity page = startNext(ECardActivity.class);
        ViewAnimator states = page.findViewById(R.id.viewAnimator_ecard_fragment_detail);
        // Child 0 of the view animator is the state in which the card details are shown, so
        // waiting on it means the card has loaded.
        Backend.await(() -> states.getDisplayedChild() == 0);
        assertEquals("No.: MP-T1-12A-01", text(page.getWindow().getDecorView(), R.id.NoTv_ecard_fragment_detail));
        assertTrue(((ImageView) page.findViewById(R.id.qrCodeIv_ecard_fragment_detail)).getDrawable() instanceof BitmapDrawable);
        // Showing the card is counted in the back end: the first card's Issued value is at least 1
        // by the time the QR bitmap is drawn.
        assertTrue(Backend.state().obj("ecard").getAsJsonArray("cards").get(0).getAsJsonObject().get("Issued").getAsInt() >= 1);

        View rules = page.findViewById(R.id.ECard_ecard_title_bar);
        // The rules title bar is polled until it becomes visible. Tapping it opens WebViewActivity
        // with the rules passed as HTML content, not as a URL.
        Backend.await(() -> rules.getVisibility() == View.VISIBLE);
        rules.performClick();
        Intent web = shadowOf(app).getNextStartedActivity();
        assertTrue(web.getStringExtra(WebViewActivity.INTENT_GET_HTML_CONTENT).contains("clubhouse counter"));

        page.onBackPressed();
        assertTrue(page.isFinishing());
    }

    @Test
    public void aScannedAppPageCodeOpensThatPage() {
        // The code is fed to QrScanner before routing starts, so it is already in place when the
        // scanner page is built.
        QrScanner.feed("welbelia://apppage/hongkongCommon/contactUsPage");
        RouterManger.HongkongCommon.QrScanner.routerNavigation();
        Activity routed = startNext(QrCodeResultActivity.class);
        // QrCodeResultActivity starts the scanner for a result. The test builds the scanner from
        // that intent and hands its result code and data back with receiveResult, which delivers
        // them to the first page under Robolectric.
        Backend.await(() -> shadowOf(routed).peekNextStartedActivityForResult() != null);
        Intent scan = shadowOf(routed).getNextStartedActivityForResult().intent;
        Activity scanner = Robolectric.buildActivity(activityClass(scan), scan).setup().get();
        shadowOf(routed).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertTrue(routed.isFinishing());

        // The first result page finishes after passing the result on. A second
        // QrCodeResultActivity handles the code, finishes, and starts the contact-us page the code
        // names.
        Activity result = startNext(QrCodeResultActivity.class);
        assertTrue(result.isFinishing());
        assertEquals(ContactUsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFavouredSupplierIsListedInFavourites() {
        // LifeActivity.start is given this plain activity, so the intent it starts is read from
        // that activity's shadow, not the application's.
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        LifeActivity.start(home);
        Activity life = startNext(shadowOf(home).getNextStartedActivity(), LifeActivity.class);
        // The supplier class is tapped first, then the supplier. clickRow polls for each row
        // because list contents arrive after the page is built.
        clickRow(life, R.id.lifeModule_list, "Bottled Water");
        clickRow(life, R.id.lifeModule_list, "Clear Spring Water");
        Backend.await(() -> life.findViewById(R.id.lifeModule_favourite) != null);
        TextView star = life.findViewById(R.id.lifeModule_favourite);
        assertEquals("Clear Spring Water", text(life.findViewById(R.id.my_toolbar), R.id.app_title));
        star.performClick();

        // The star stores the supplier in the easy-living favourites straight away, with necessity
        // id 11, and switches its own text to the remove label.
        assertEquals(11, FavouriteUtils.getEasyLivingList().get(0).getNecessityId());
        assertEquals(app.getString(R.string.services_favourite_remove), star.getText().toString());

        FavouriteActivity.start(app);
        RecyclerView classes = startNext(FavouriteActivity.class).findViewById(R.id.favor_list);
        Backend.await(() -> classes.getChildCount() > 0);
        // The easy-living class row is found by name. Its count of 1 is the supplier just added,
        // and tapping it lists that single supplier, which opens the merchant's web site.
        View easyLiving = classes.getChildAt(recyclerRow(classes, app.getString(R.string.easy_living)));
        assertEquals("1", text(easyLiving, R.id.new_infos_count));
        easyLiving.performClick();
        RecyclerView listed = startNext(FavouriteActivity.class).findViewById(R.id.common_recycler);
        Backend.await(() -> listed.getChildCount() == 1);
        assertEquals("Clear Spring Water", text(listed.getChildAt(0), R.id.easy_living_class_name));
        listed.getChildAt(0).performClick();
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("http://www.merchant-site.example/easylife",
                shadowOf(app).getNextStartedActivity().getStringExtra(WebViewActivity.INTENT_GET_WEB_URL));
    }

    @Test
    public void aMerchantsDetailOpensFromItsClassSharesAndIsKeptAsAFavourite() {
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET); // a normal permission, granted at install
        RouterManger.MerchantModuleAppPage.Merchant.routerNavigation();
        Activity classes = startNext(MerchantActivityV2.class);
        // Each level is a new MerchantActivityV2: the classes, then the shops of one class, then
        // one shop's detail.
        clickRow(classes, R.id.merchant_list, "Food & Drink");
        Activity shops = startNext(MerchantActivityV2.class);
        assertEquals("Food & Drink", text(shops.findViewById(R.id.my_toolbar), R.id.app_title));
        clickRow(shops, R.id.merchant_list, "Harbour Cafe");
        Activity detail = startNext(MerchantActivityV2.class);
        // The detail fills in after the page is built. text returns null while the caption view is
        // absent, which simply fails the equals and keeps polling.
        Backend.await(() -> "10% off for residents".equals(text(detail.getWindow().getDecorView(), R.id.merchant_detail_caption)));
        assertEquals("8 Harbour Road", text(detail.getWindow().getDecorView(), R.id.merchant_detail_address));

        detail.findViewById(R.id.merchant_detail_share).performClick();
        // Sharing hands off to FacebookActivity, started for a result from the detail page.
        Intent share = shadowOf(detail).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());

        TextView box = detail.findViewById(R.id.merchant_detail_favourite);
        // The box's selected state follows favourite status. It is off at first and on when the
        // shop is reopened from favourites, and tapping it there empties the food and drink list.
        assertFalse(box.isSelected());
        box.performClick();
        FavouriteActivity.start(app);
        RecyclerView kinds = startNext(FavouriteActivity.class).findViewById(R.id.favor_list);
        Backend.await(() -> kinds.getChildCount() > 0);
        kinds.getChildAt(recyclerRow(kinds, app.getString(R.string.food_drink))).performClick();
        RecyclerView listed = startNext(FavouriteActivity.class).findViewById(R.id.common_recycler);
        Backend.await(() -> listed.getChildCount() == 1);
        assertEquals("Harbour Cafe", text(listed.getChildAt(0), R.id.designview1_item_textView));
        listed.getChildAt(0).performClick();
        Activity again = startNext(MerchantActivityV2.class);
        Backend.await(() -> "Harbour Cafe".equals(text(again.findViewById(R.id.my_toolbar), R.id.app_title)));
        TextView ticked = again.findViewById(R.id.merchant_detail_favourite);
        assertTrue(ticked.isSelected());
        ticked.performClick();
        assertTrue(FavouriteUtils.getFoodDrinkList().isEmpty());
    }

    @Test
    public void aMerchantPushOpensThatMerchant() {
        // This test does not log in. A merchant push with msgID 601 still goes through
        // AppPushMsgActivity to that merchant's detail page.
        JpushManager.getInstance().stopOrResumeJpush(true);
        assertTrue(JPushInterface.deliver(app, JPushInterface.ACTION_MESSAGE_RECEIVED, "{\"classID\":3,\"msgID\":\"601\"}", "New offer"));
        // The started intent is polled for instead of read at once.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        startNext(AppPushMsgActivity.class);
        Activity detail = startNext(MerchantActivityV2.class);
        Backend.await(() -> "Quick Laundry".equals(text(detail.findViewById(R.id.my_toolbar), R.id.app_title)));
        assertEquals("Free pick-up", text(detail.getWindow().getDecorView(), R.id.merchant_detail_caption));
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private Activity startNext(Class<? extends Activity> expected) {
        // getNextStartedActivity consumes the intent, so successive calls must follow the order in
        // which pages start one another.
        return startNext(shadowOf(app).getNextStartedActivity(), expected);
    }

    private static Activity startNext(Intent intent, Class<? extends Activity> expected) {
        // Fails with a message when nothing was started or when the intent targets another class.
        // It then builds and sets up the activity from that intent, so the activity sees its
        // extras.
        assertNotNull("nothing started", intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
    }

    /** Waits for the list's row with this text and taps it. */
    private static void clickRow(Activity activity, int listId, String text) {
        // The list is looked up again on each poll because it may not exist yet, and row tolerates
        // null. The child index found is passed as the adapter position, which agrees only while
        // the list shows its first row at the top.
        Backend.await(() -> row(activity.findViewById(listId), text) >= 0);
        ListView list = activity.findViewById(listId);
        int position = row(list, text);
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /**
     * Returns the child index of the first attached row whose view tree holds the exact text. Only
     * attached rows are searched, and a missing row fails the test.
     */
    private static int recyclerRow(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return i;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Same search over a ListView, but it returns -1 instead of failing, including when the list
     * is null, so it can be polled.
     */
    private static int row(ListView list, String text) {
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            if (hasText(list.getChildAt(i), text)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Depth-first search. A TextView, and so also a Button, matches only on its whole text,
     * case-sensitively. A ViewGroup matches if any descendant does, and any other view never
     * matches.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView) {
            return text.equals(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null while the view is absent, so polling conditions can run before the page is
        // ready.
        return view == null ? null : view.getText().toString();
    }
}
