/*
 * Drives the inbox message list in Robolectric. InboxMsgActivity.start records an intent on the
 * shadow application, and the page is built from that intent. The test then loads a second page,
 * marks a row read and deletes two rows, checking both the list and the back end's inboxMsgs
 * records. A test RecyclerView is not laid out unless asked, so the helpers measure and lay it out
 * at a fixed 1080 by 600 size before every row lookup. Each step that changes the back end is
 * followed by a Backend.await condition over the list, the stored message or both.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.welbelia.basic.fun.inboxMsg.view.base.InboxMsgActivity;
import com.welbelia.basic.fun.inboxMsg.view.page.InboxMsgMultiListFragment;
import com.welbelia.cic_masterpiece.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import testsupport.Backend;

/** The notification centre lists the user's messages, marks them read and deletes them on the back end. */
@RunWith(RobolectricTestRunner.class)
public class NotificationCentreTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void markReadAndDeleteChangeTheList() {
        Backend.start();
        Backend.logIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        InboxMsgActivity.start(app, new InboxMsgMultiListFragment.Builder());
        // Building the activity from getNextStartedActivity hands it exactly the intent that start
        // recorded, extras included.
        InboxMsgActivity page = Robolectric.buildActivity(InboxMsgActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        final RecyclerView list = (RecyclerView) page.findViewById(R.id.list_rv_inbox_msg_fragment_list);
        // The adapter can still be null before the fragment sets it, so the null check has to come
        // before getItemCount. The first page holds ten rows.
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        assertEquals("Water supply will be suspended on Sunday from 9:00 to 12:00.", text(row(list, 0), R.id.ContentTv_inbox_msg_item_list));

        // next page: the last two messages
        layout(list);
        // The layout just before this gives the list a measured viewport to scroll in. 10000
        // pixels overshoots any ten rows, and the count reaching 12 shows that the extra page held
        // two messages.
        list.scrollBy(0, 10000);
        Backend.await(() -> list.getAdapter().getItemCount() == 12);

        // swipe menu of the first row: mark read
        row(list, 0).findViewById(R.id.MarkReadBtn_inbox_msg_item_list).performClick();
        // Row 0 is message 12. The condition needs IsRead set in the back end and the count back
        // at ten, which shows the list was refilled from its first page.
        Backend.await(() -> msg("12").get("IsRead").getAsBoolean() && list.getAdapter().getItemCount() == 10);
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.MarkReadBtn_inbox_msg_item_list).getVisibility());

        // edit mode: nothing selected → the toast, then two rows selected → deleted
        click(toolbarAction(page, "Edit"));
        page.findViewById(R.id.DeleteBtn_inbox_msg_fragment_list).performClick();
        assertEquals(app.getString(R.string.inbox_mag_select_notifications_toast), ShadowToast.getTextOfLatestToast());
        row(list, 1).findViewById(R.id.ContentLl_inbox_msg_item_list).performClick();
        row(list, 2).findViewById(R.id.ContentLl_inbox_msg_item_list).performClick();
        // Under Robolectric, SystemClock.sleep advances the simulated clock by one second instead
        // of blocking.
        SystemClock.sleep(TimeUnit.SECONDS.toMillis(1));
        page.findViewById(R.id.DeleteBtn_inbox_msg_fragment_list).performClick();
        // After the refill, rows 1 and 2 are messages 11 and 10, so both records must be gone from
        // inboxMsgs.
        Backend.await(() -> msg("11") == null && msg("10") == null);
        // Each poll lays the list out again through row, so the freshly bound row 1 is what gets
        // read.
        Backend.await(() -> "Estate notices have been updated.".equals(text(row(list, 1), R.id.ContentTv_inbox_msg_item_list)));
        // Deleting other messages must leave the earlier read flag on message 12 untouched.
        assertTrue(msg("12").get("IsRead").getAsBoolean());
    }

    /**
     * Reads while holding the state object's monitor, so the lookup does not interleave with other
     * code that synchronizes on the same object. The deletion check treats a null result as a
     * removed message.
     */
    private static JsonObject msg(String id) {
        synchronized (Backend.state()) {
            return Backend.state().find("inboxMsgs", "InboxMsgId", id);
        }
    }

    /**
     * Returns the item view at an adapter position. Only laid-out rows have view holders, so it
     * lays out first, and if the position still has no holder it scrolls there and lays out again.
     * It throws a NullPointerException if the position has no holder even after scrolling.
     */
    private static View row(RecyclerView list, int position) {
        layout(list);
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            layout(list);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void layout(RecyclerView list) {
        // EXACTLY specs fix the list at 1080 by 600 pixels whatever its layout params say, so row
        // binding and scrolling behave the same on every run.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 600);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Menu actions have no view id to search by, so the toolbar action is found by its visible
     * text. The first match is used, and the call throws if nothing matches.
     */
    private static View toolbarAction(InboxMsgActivity page, String text) {
        ArrayList<View> found = new ArrayList<>();
        ((Toolbar) page.findViewById(R.id.my_toolbar)).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    private static void click(View view) {
        // performClick runs the listener even on a hidden view, so isShown is asserted first to
        // make a hidden action fail the test.
        assertTrue(view.isShown());
        view.performClick();
    }
}
