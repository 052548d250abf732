/*
 * Opens the shop pages the way a user would, from the home screen's drawer rows with alice logged
 * in on the test Backend. It checks the rows and headers each EcListActivity page shows.
 * fromDrawer taps a row and builds the page from whichever started intent it finds, and open
 * checks that the intent names EcListActivity. awaitRows, row and header read the page's list and
 * header views.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.ecommerce.pub.view.page.EcListActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import testsupport.Backend;

/** The home screen's drawer rows open the shop pages over the logged-in user's data on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShopPagesTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private MainActivity mMain;

    /**
     * Logging in before MainActivity is built means the home screen starts with alice already
     * signed in.
     */
    @Before
    public void startLoggedIn() {
        Backend.start();
        Backend.logIn("alice");
        mMain = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void ordersListTheUsersOrdersAndOpenOne() {
        Activity orders = fromDrawer(R.id.my_order_ry);
        awaitRows(orders, 2);
        assertEquals("Order GS20240415002 · Paid", row(orders, 0));
        assertEquals("Order GS20240301001 · Delivered", row(orders, 1));

        ListView list = (ListView) orders.findViewById(R.id.ec_list_lv);
        // Tapping the first row starts the order page from the orders activity; open then builds
        // it from that intent.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity order = open(shadowOf(orders).getNextStartedActivity());
        awaitRows(order, 1);
        assertEquals("Cotton Bath Towel Set", row(order, 0));
        // The order header puts number, status and total on one line and the delivery street on a
        // second.
        assertEquals("Order GS20240415002 · Paid · Total HK$199\nDeliver to 18 Hanoi Road", header(order));
    }

    @Test
    public void vouchersShowTheUnusedValidOnes() {
        Activity vouchers = fromDrawer(R.id.voucher_ry);
        awaitRows(vouchers, 1);
        assertEquals("HK$50 off orders over HK$300", row(vouchers, 0));
    }

    @Test
    public void cartShowsItsItemsAndTheDefaultAddress() {
        Activity cart = fromDrawer(R.id.shop_cart_ry);
        awaitRows(cart, 2);
        assertEquals("Espresso Coffee Beans 500g", row(cart, 0));
        // Only the start of the header is fixed: the contact name, then the area of alice's
        // default address.
        Backend.await(() -> header(cart).startsWith("Deliver to Alice Chan, Hong Kong New Territories Islands"));
    }

    @Test
    public void creditsShowTheBalanceAndRecords() {
        Activity credits = fromDrawer(R.id.cic_coin_ry);
        awaitRows(credits, 3);
        // The balance is awaited as header text, separately from the three record rows.
        Backend.await(() -> "Credits: 34".equals(header(credits)));
        assertEquals("Clubhouse event gift", row(credits, 0));
    }

    /** Taps the drawer row; the page opens from the home screen or, through a route, the app. */
    private Activity fromDrawer(int rowId) {
        // 600 ms pass before the tap, as in AddressManagerTest's click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        mMain.findViewById(rowId).performClick();
        // Some rows start the page from the home activity and others from the application. The
        // activity's intent is checked first, and the application's is used when it is null.
        Intent intent = shadowOf(mMain).getNextStartedActivity();
        return open(intent != null ? intent : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    private static Activity open(Intent intent) {
        assertEquals(EcListActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(EcListActivity.class, intent).setup().get();
    }

    private static void awaitRows(Activity page, int count) {
        ListView list = (ListView) page.findViewById(R.id.ec_list_lv);
        // Both the adapter count and the laid-out children must match, because row reads children
        // by index; a count of 2 waits until two row views exist.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == count && list.getChildCount() == count);
    }

    private static String row(Activity page, int position) {
        ListView list = (ListView) page.findViewById(R.id.ec_list_lv);
        // Reads the child at that index, which matches the position while the list is scrolled to
        // the top.
        return ((TextView) list.getChildAt(position).findViewById(android.R.id.text1)).getText().toString();
    }

    private static String header(Activity page) {
        return ((TextView) page.findViewById(R.id.ec_header_tv)).getText().toString();
    }
}
