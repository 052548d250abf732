/*
 * Drives the address pages and the cart under Robolectric with the test Backend, and checks both
 * what the screens show and what Backend.state() holds afterwards. The first test adds an address
 * through the editor, edits it, makes it the default and deletes the former default. After each
 * save it waits on the stored addresses, and after each return it waits on the list rows. The
 * second test moves between the cart and the address list, changes the stored addresses directly
 * and checks the cart's header after each pause and resume. Every helper reads the current address
 * page through mActivity, and openAddressList replaces it.
 */
package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.ecommerce.pub.view.page.EcListActivity;
import com.welbelia.fun.goShop.R;
import com.welbelia.fun.goShop.ecPersonalCenter.addressManage.view.base.AddressActivity;
import com.welbelia.mainland.publibs.widget.area_wheel_widget.WheelView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import testsupport.Backend;

/** Alice adds an address on the address pages, edits it, makes it the default and deletes her old default; the cart follows her choice. */
@RunWith(RobolectricTestRunner.class)
public class AddressManagerTest {
    @Rule
    public final TestRule settled = Backend.settled();

    /**
     * Reassigned when openAddressList builds a new address page, so list, type, openEditor and
     * textView look at the page opened last.
     */
    private AddressActivity mActivity;

    /**
     * The row each step waits on shifts as the data changes: the new address moves to row 0 once
     * it is the default, and after the delete only two rows remain.
     */
    @Test
    public void addEditMakeDefaultDelete() {
        Backend.start();
        Backend.logIn("alice");
        mActivity = Robolectric.buildActivity(AddressActivity.class).setup().get();
        // Row 1 showing this street means at least two addresses have loaded before the add button
        // is tapped.
        awaitRow(1, "18 Hanoi Road");

        click(mActivity.findViewById(R.id.add_layout_address_manager_fragment_list));
        // The editor may not exist right after the tap, so typing waits until its name field can
        // be found; otherwise type would cast a null view and fail.
        until(() -> mActivity.findViewById(R.id.contactsNameTv_address_fragment_detail) != null);
        type(R.id.contactsNameTv_address_fragment_detail, "Alice Office");
        type(R.id.contactNumberTv_address_fragment_detail, "98765432");
        // Tower, floor and flat go into separate fields. The saved detail joins them ahead of the
        // street, so tower 3, floor 8 and flat B with 2 Harbour Road become "Flat B, 8/F, Tower 3,
        // 2 Harbour Road".
        type(R.id.contactsNameTv_address_tower, "3");
        type(R.id.contactsNameTv_address_floor, "8");
        type(R.id.contactsNameTv_address_flat, "B");
        type(R.id.detailedAddrTv_address_fragment_detail, "2 Harbour Road");
        click(mActivity.findViewById(R.id.provinceTv_address_fragment_detail));
        // 400 ms of main-looper time lets the area picker dialog appear before ShadowDialog is
        // asked for it.
        idle(400);
        // The dialog's views are reached through its confirm button's root view, which also holds
        // the wheels.
        View wheels = ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).getRootView();
        ((WheelView) wheels.findViewById(R.id.id_city)).setCurrentItem(1, true); // Kowloon
        click(wheels.findViewById(R.id.btn_confirm));
        // Confirming the wheels writes the chosen area into the province field as three
        // space-separated parts.
        assertEquals("Hong Kong Kowloon Yau Tsim Mong",
                ((TextView) mActivity.findViewById(R.id.provinceTv_address_fragment_detail)).getText().toString());
        click(textView("Save"));
        // The save shows up in Backend.state() as a new address with id "4", and the assertions
        // wait on that rather than on the screen.
        until(() -> address("4") != null);
        assertEquals("Flat B, 8/F, Tower 3, 2 Harbour Road", address("4").get("AddressDetail").getAsString());
        // The stored area is a code, not the text the field shows.
        assertEquals("810201", address("4").get("Area").getAsString());
        assertEquals(false, address("4").get("IsDefault").getAsBoolean());

        awaitRow(2, "Flat B, 8/F, Tower 3, 2 Harbour Road"); // default first: 1, 2, 4
        openEditor(2);
        // Reopening the editor must split the saved detail back into its fields, so the tower
        // field shows "3" again.
        assertEquals("3", ((EditText) mActivity.findViewById(R.id.contactsNameTv_address_tower)).getText().toString());
        type(R.id.detailedAddrTv_address_fragment_detail, "9 Harbour Road");
        click(textView("Save"));
        // Waits on the suffix because the stored detail keeps the flat, floor and tower prefix.
        until(() -> address("4").get("AddressDetail").getAsString().endsWith("9 Harbour Road"));

        awaitRow(2, "Flat B, 8/F, Tower 3, 9 Harbour Road");
        openEditor(2);
        click(mActivity.findViewById(R.id.setDefaultBtn_address_fragment_detail));
        // The default is checked on both sides: address 4 gains the flag and address 1, the former
        // default, loses it.
        until(() -> address("4").get("IsDefault").getAsBoolean());
        assertEquals(false, address("1").get("IsDefault").getAsBoolean());

        awaitRow(0, "Flat B, 8/F, Tower 3, 9 Harbour Road"); // now 4, 1, 2
        // Row 1 is now address 1, the former default.
        openEditor(1);
        assertEquals(View.VISIBLE, mActivity.findViewById(R.id.deleteBtn_address_fragment_detail).getVisibility());
        click(mActivity.findViewById(R.id.deleteBtn_address_fragment_detail));
        // The wait ends only when no stored address has id 1.
        until(() -> address("1") == null);
        awaitRow(1, "18 Hanoi Road");
        // Addresses 4 and 2 are left.
        assertEquals(2, list().getAdapter().getItemCount());
    }

    /** The cart shows the chosen address as the list last read it: changed, or the default once it is gone. */
    @Test
    public void theCartFollowsTheChosenAddress() {
        // As in the first test, the back end runs and alice is logged in before any page is built.
        Backend.start();
        Backend.logIn("alice");
        // The cart is started on the application, so its intent is taken from the application's
        // started activities and then built with Robolectric.
        EcListActivity.start(RuntimeEnvironment.getApplication(), EcListActivity.PAGE_CART, 0);
        ActivityController<EcListActivity> cart = Robolectric.buildActivity(EcListActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        TextView header = cart.get().findViewById(com.welbelia.cic_masterpiece.R.id.ec_header_tv);
        // Before any choice, the header shows the default address's street.
        until(() -> header.getText().toString().endsWith("1 Masterpiece Road"));

        openAddressList(cart);
        awaitRow(1, "18 Hanoi Road");
        // Tapping the body of row 1, which is address 2, picks it for the cart rather than opening
        // the editor.
        click(list().findViewHolderForAdapterPosition(1).itemView);
        // Pause followed by resume mimics the cart coming back to the front after the address
        // page.
        cart.pause().resume();
        until(() -> header.getText().toString().endsWith("18 Hanoi Road"));

        // Changes address 2's street in the stored data without going through the app; reopening
        // the list is what lets the app read it.
        address("2").addProperty("AddressDetail", "99 Nathan Road");
        openAddressList(cart);
        awaitRow(1, "99 Nathan Road");
        cart.pause().resume();
        until(() -> header.getText().toString().endsWith("99 Nathan Road"));

        // Removes address 2 from the stored list and leaves only the default, so after the next
        // resume the header must fall back to it.
        Backend.state().list("addresses").remove(address("2"));
        openAddressList(cart);
        until(() -> list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() == 1);
        cart.pause().resume();
        until(() -> header.getText().toString().endsWith("1 Masterpiece Road"));
    }

    /**
     * Tapping the cart's header starts the address page from the cart itself, so the intent is
     * read from the cart's shadow.
     */
    private void openAddressList(ActivityController<EcListActivity> cart) {
        cart.get().findViewById(com.welbelia.cic_masterpiece.R.id.ec_header_tv).performClick();
        mActivity = Robolectric.buildActivity(AddressActivity.class, shadowOf(cart.get()).getNextStartedActivity()).setup().get();
    }

    /**
     * Looks the address up by UserShoppingAddressId while holding the Backend state object's lock.
     * The waits rely on a null result once the id is gone.
     */
    private JsonObject address(String id) {
        synchronized (Backend.state()) {
            return Backend.state().find("addresses", "UserShoppingAddressId", id);
        }
    }

    /**
     * Can be null while the page is still being set up, which is why awaitRow and the cart test
     * check it before use.
     */
    private RecyclerView list() {
        return (RecyclerView) mActivity.findViewById(R.id.list_rv_address_manager_fragment_list);
    }

    /** Waits until the list (shown again after a page closed) has this street in the row. */
    private void awaitRow(int row, String detail) {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out. The row is
        // therefore scrolled to first, but only once the adapter has more than row items, and each
        // later check gets another 16 ms for layout. For awaitRow(2, ...) the list needs three
        // addresses.
        until(() -> {
            if (list() != null && list().getAdapter() != null && list().getAdapter().getItemCount() > row) {
                list().scrollToPosition(row);
            }
            RecyclerView.ViewHolder holder = list() == null ? null : list().findViewHolderForAdapterPosition(row);
            return holder != null && detail.equals(((TextView) holder.itemView
                    .findViewById(R.id.detailed_tv_address_manager_item_list)).getText().toString());
        });
    }

    private void openEditor(int row) {
        click(list().findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.edit_tv_address_item_list));
        until(() -> mActivity.findViewById(R.id.contactsNameTv_address_fragment_detail) != null);
    }

    /** Waits for the stand-in's answer, letting frames (layout) run meanwhile. */
    private static void until(BooleanSupplier condition) {
        // Every check runs after 16 ms of main-looper time, about one frame, so layout and posted
        // work move on while waiting.
        Backend.await(() -> {
            idle(16);
            return condition.getAsBoolean();
        });
    }

    /**
     * Sets the text directly, with no key events.
     */
    private void type(int id, String text) {
        ((EditText) mActivity.findViewById(id)).setText(text);
    }

    /** Past the 500 ms that a repeated tap on the same view is dropped within. */
    private void click(View view) {
        idle(600);
        assertTrue(view.performClick());
        // Runs the tasks the click posted that are already due.
        idle(0);
    }

    /**
     * Moves the paused main looper's clock forward by ms and runs every task that falls due within
     * it.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /**
     * Backend.withText searches the whole window, so it finds views anywhere on the page.
     */
    private View textView(String text) {
        return Backend.withText(mActivity.getWindow().getDecorView(), text);
    }
}
