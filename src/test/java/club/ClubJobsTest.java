/*
 * Drives the app's clubhouse screens end to end under Robolectric. Each test logs a user in
 * through Backend and opens a page from the home screen, a web page link or the module's example
 * host. It then taps views and waits on the main looper until lists fill, and checks view text and
 * the JSON records held in Backend.state(). Bookings are injected by appending JsonObjects to the
 * "bookings" list, and a booking made through the UI is read back as that list's last element. A
 * tap only queues work: idle() runs it, and startNext() builds the activity the app asked for
 * last, so a tap must come before the startNext() call.
 */
package club;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.booking_record.view.base.BookingRecordActivity;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.clubhousebookingmodule.ClubHouseMvpModule;
import com.welbelia.clubhousebookingmodule.model.ClubHouseBookingDataManager;
import com.welbelia.clubhousebookingmodule.model.bean.AvailableBookSessionBean;

import org.joda.time.DateTimeConstants;
import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import start.ClubModuleHostActivity;
import testsupport.Backend;

/** Clubhouse booking, booking records and courses, each from the home screen, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClubJobsTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Backend is started before logging in, and each test gets a fresh start because @Before
        // runs once per test method.
        Backend.start();
        // Alice's user id is "10001", which is the id the booking assertions below expect.
        Backend.logIn("alice");
    }

    @Test
    public void theFacilityListShowsTheSeededFacilities() {
        Activity club = openHomeCard(app.getString(R.string.clubhouse_booking));
        RecyclerView list = club.findViewById(R.id.club_house_booking_list);
        // The four seeded facilities arrive asynchronously, so the test polls the adapter count
        // instead of asserting right away.
        Backend.await(() -> count(list) == 4);
        // Once the list has loaded, the animator shows child index 3.
        assertEquals(3, ((ViewAnimator) club.findViewById(R.id.booking_list_animator)).getDisplayedChild());
        assertEquals("Badminton Court", text(row(list, 0), R.id.facility_name));
        assertEquals("Gym", text(row(list, 3), R.id.facility_name));

        // a tap on the title bar drops down the switch: to the courses, and back
        club.findViewById(R.id.my_toolbar).performClick();
        // The toolbar tap opens a popup window, and the switch entries are looked up inside that
        // window's content view rather than in the activity.
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.course_booking).performClick();
        // The same RecyclerView is reused for the courses, so its count changes from 4 to 5 when
        // the switch takes effect.
        Backend.await(() -> count(list) == 5);
        assertEquals(app.getString(R.string.course_booking), title(club));
        assertEquals("Yoga for Beginners", text(row(list, 0), R.id.course_name));
        club.findViewById(R.id.my_toolbar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.clubhouse_booking).performClick();
        Backend.await(() -> count(list) == 4);

        // Backend.withText finds the toolbar child that shows the rules label.
        Backend.withText(club.findViewById(R.id.my_toolbar), app.getString(R.string.base_toolbar_rule)).performClick();
        // detail_text does not exist until the rules page is inflated, so the condition checks for
        // null before reading the text.
        Backend.await(() -> ((TextView) club.findViewById(R.id.detail_text)) != null
                && ((TextView) club.findViewById(R.id.detail_text)).getText().toString().startsWith("1. Facilities can be booked"));
        assertEquals(app.getString(R.string.clubhouse_booking_notice), title(club));
        // Going back returns to the list, and idle() runs the pending back navigation before row 2
        // is tapped.
        club.onBackPressed();
        idle();

        // Row 2 is the Swimming Pool, and its detail pager has three pages with the indicator
        // shown.
        row(list, 2).performClick();
        Backend.await(() -> "Swimming Pool".equals(title(club)));
        ViewPager pager = club.findViewById(R.id.common_pager_vp);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(View.VISIBLE, club.findViewById(R.id.indicator).getVisibility());
    }

    /** Left on the courses, the page opens on them next time; switched back to the facilities, it shows their rules. */
    @Test
    public void aPageOpenedOnTheCoursesShowsTheRulesOnceSwitchedBack() {
        Activity club = openHomeCard(app.getString(R.string.clubhouse_booking));
        club.findViewById(R.id.my_toolbar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.course_booking).performClick();
        // The first page is finished, so the second openHomeCard call starts a new activity. Its
        // course title shows that the choice of courses outlived the first page.
        club.finish();
        Activity again = openHomeCard(app.getString(R.string.clubhouse_booking));
        assertEquals(app.getString(R.string.course_booking), title(again));
        again.findViewById(R.id.my_toolbar).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.clubhouse_booking).performClick();
        Backend.withText(again.findViewById(R.id.my_toolbar), app.getString(R.string.base_toolbar_rule)).performClick();
        Backend.await(() -> app.getString(R.string.clubhouse_booking_notice).equals(title(again)));
    }

    @Test
    public void aFreeSessionIsBookedAndATakenOneRefused() {
        Activity page = openBadmintonBooking();
        // Two days ahead falls inside the range this facility can be booked.
        LocalDate day = LocalDate.now().plusDays(2);
        showSessions(page, day);
        ListView sessions = page.findViewById(R.id.timebucker_list);
        // Ticking rows 0 and 1 selects two neighbouring sessions, and their names are joined in
        // the selection label as shown below.
        tick(sessions, 0);
        tick(sessions, 1);
        assertEquals("09:00~10:00, 10:00~11:00", ((TextView) page.findViewById(R.id.tv_select_time)).getText().toString());

        page.findViewById(R.id.btn_book).performClick();
        // The confirmation dialog is the support-library AlertDialog, so the test waits until the
        // latest dialog is of that type before clicking it.
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        JsonObject booking = lastBooking();
        assertEquals("10001", booking.get("UserId").getAsString());
        // The codes A1 and A2 belong to the two ticked rows, and the start time comes from the
        // first ticked session, which runs 09:00 to 10:00.
        assertEquals("[\"A1\",\"A2\"]", booking.get("Codes").toString());
        assertEquals(day + "T09:00:00", booking.get("UseStartTime").getAsString());
        // A successful booking starts the booking record page.
        Intent records = shadowOf(app).getNextStartedActivity();
        assertEquals(BookingRecordActivity.class.getName(), records.getComponent().getClassName());

        // back on the first day that can be booked, bob takes A3 while alice's list still shows it
        // free: the stand-in refuses her booking
        ShadowDialog.reset();
        // A second tap on a view within half a second is dropped, so the clock is moved past that
        // window before the time selection is tapped again.
        later();
        page.findViewById(R.id.rly_time_selection).performClick();
        Backend.await(() -> sessions.getAdapter().getCount() == 6);
        // Bob's booking is added only after alice's sessions have loaded, so her list still shows
        // A3 as free.
        JsonObject bobs = booking("10002", 301, LocalDate.now().plusDays(1), "A3");
        Backend.state().list("bookings").add(bobs);
        tick(sessions, 2);
        page.findViewById(R.id.btn_book).performClick();
        Backend.await(() -> app.getString(com.welbelia.clubhousebookingmodule.R.string.chb_have_book).equals(ShadowToast.getTextOfLatestToast()));
        // The last entry is still bob's booking, which shows that no booking was appended for
        // alice.
        assertEquals(bobs, lastBooking());
    }

    @Test
    public void theRecordsListShowsItsSecondPage() {
        // 12 bookings: a first page of 10, then 2 more at the end of the list
        LocalDate day = LocalDate.now().plusDays(3);
        // Ten bookings are added here, and together with the two seeded ones they make twelve.
        for (int i = 0; i < 10; i++) {
            Backend.state().list("bookings").add(booking("10001", 302, day.plusDays(i), "F1"));
        }
        Activity main = startMain();
        main.findViewById(R.id.booking_record).performClick();
        Activity records = startNext();
        RecyclerView list = records.findViewById(R.id.topic_list_recyclerView);
        Backend.await(() -> count(list) >= 10);
        assertEquals(app.getString(R.string.booking_record), title(records));
        // The observer is registered only after the first page has loaded, so it records nothing
        // but the second page.
        ArrayList<String> inserted = insertions(list);
        // scrolling to the end of the first page brings the second
        list.scrollToPosition(9);
        Backend.await(() -> count(list) >= 12);
        // "[10+2]" means one insertion of two rows at position 10, straight after the first page.
        assertEquals("[10+2]", inserted.toString());
        assertEquals("Function Room", text(row(list, 0), R.id.booking_record_name));
        assertEquals("Badminton Court", text(row(list, 11), R.id.booking_record_name));
        // Row 10 is the first row of the second page, and it shows the cancelled state.
        assertEquals(app.getString(R.string.have_abolish), text(row(list, 10), R.id.booking_record_state));
    }

    /** The module's own pages in their example host: the facility list, a booking page, its record list, whose rows can be cancelled. */
    @Test
    public void theModulesRecordListCancelsABookingAndFreesItsSession() {
        LocalDate day = LocalDate.now().plusDays(2);
        JsonObject mine = booking("10001", 301, day, "A2");
        Backend.state().list("bookings").add(mine);
        RecyclerView list = moduleRecordList();
        // The list holds at least the injected booking plus the seeded ones.
        Backend.await(() -> count(list) >= 3);
        View first = row(list, 0);
        assertEquals(app.getString(R.string.chb_state_Booking_Success), text(first, R.id.booked_state_chb_item_clubhouse_booking_record));

        first.findViewById(R.id.cancel_booking_btn_chb_item_clubhouse_booking_record).performClick();
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The await reads the JsonObject that the test itself added. It passes only once Backend
        // sets Status to 4 on that same object.
        Backend.await(() -> mine.get("Status").getAsInt() == 4);
        Backend.await(() -> app.getString(R.string.chb_state_cancel).equals(text(row(list, 0), R.id.booked_state_chb_item_clubhouse_booking_record)));
        // After cancelling, the row hides its cancel button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.cancel_booking_btn_chb_item_clubhouse_booking_record).getVisibility());
        // The sessions are queried directly through the data manager for the same facility and
        // day. Index 1 holds the session freed by the cancellation.
        ArrayList<AvailableBookSessionBean> sessions = Backend.result(ClubHouseBookingDataManager.GetAvaliableSessionsByDate(301, day + "T00:00:00",
                ClubHouseMvpModule.getInstance().getUser()));
        assertEquals(false, sessions.get(1).isBooked());
    }

    @Test
    public void theModulesRecordListShowsItsSecondPageBeforeItsFooter() {
        for (int i = 0; i < 10; i++) {
            // The days start three ahead so that none of them clashes with the seeded bookings.
            Backend.state().list("bookings").add(booking("10001", 301, LocalDate.now().plusDays(3 + i), "A1"));
        }
        RecyclerView list = moduleRecordList();
        // A count of 11 means ten rows on the first page plus one footer row.
        Backend.await(() -> count(list) == 11);
        ArrayList<String> inserted = insertions(list);
        list.scrollToPosition(10);
        Backend.await(() -> count(list) > 11);
        // The footer stays last, so the second page goes in at position 10. For example, a final
        // count of 13 gives "[10+2]".
        assertEquals("[10+" + (count(list) - 11) + "]", inserted.toString());
    }

    @Test
    public void theModulesRecordListShowsItsEmptyState() {
        // Bob has no bookings, so the list settles on its empty state.
        Backend.logIn("bob");
        RecyclerView list = moduleRecordList();
        // The animator that switches between the list and the empty view is the list's
        // grandparent. Child 1 is the empty view.
        ViewAnimator animator = (ViewAnimator) list.getParent().getParent();
        Backend.await(() -> animator.getDisplayedChild() == 1);
    }

    /** The Function Room is cleaned after each booking: only the session right after one is blocked. */
    @Test
    public void aCleanedRoomBlocksOnlyTheSessionAfterABooking() {
        LocalDate day = LocalDate.now().plusDays(3);
        // A Monday is moved on to Tuesday, so the chosen day is never a Monday.
        day = day.getDayOfWeek() == DateTimeConstants.MONDAY ? day.plusDays(1) : day;
        // The helper's booking runs from 10:00 to 12:00, and the session right after it is blocked
        // for cleaning.
        Backend.state().list("bookings").add(booking("10002", 302, day, "F2"));
        UserInterface user = ClubHouseMvpModule.getInstance().getUser();
        ArrayList<AvailableBookSessionBean> sessions = Backend.result(ClubHouseBookingDataManager.GetAvaliableSessionsByDate(302,
                day + "T00:00:00", user));
        // Session 2 carries book type 4, the cleaning block, while session 3 is open with type 0.
        assertEquals(4, sessions.get(2).getBookType());
        assertEquals(0, sessions.get(3).getBookType());
        // Booking F3 returns result type 5, and booking F4 right after it returns 1.
        assertEquals(5, Backend.result(ClubHouseBookingDataManager.BookFacility(302, day + "T00:00:00", "F3", user, "120")).getResultType());
        assertEquals(1, Backend.result(ClubHouseBookingDataManager.BookFacility(302, day + "T00:00:00", "F4", user, "120")).getResultType());
    }

    @Test
    public void aCourseIsBookedForTwoPeople() {
        Activity club = openHomeCard(app.getString(R.string.course_booking));
        RecyclerView list = club.findViewById(R.id.club_house_booking_list);
        Backend.await(() -> count(list) == 5);
        assertEquals("Yoga for Beginners", text(row(list, 0), R.id.course_name));
        // The course starts with 10 places left. After a booking for two people it shows 8.
        assertEquals("10", text(row(list, 0), R.id.left_number));

        // the full course tells why first, then shows its details without booking
        row(list, 3).performClick();
        assertEquals(app.getString(R.string.no_left_number), messageOf(ShadowAlertDialog.getLatestAlertDialog()));

        row(list, 0).performClick();
        idle();
        assertEquals(app.getString(R.string.course_detail), title(club));
        club.findViewById(R.id.book_course).performClick();
        idle();
        // The form starts with one person row, and add_person appends a second one.
        RecyclerView people = club.findViewById(R.id.person_info_list);
        fill(people.getChildAt(0), "Alice Chan", "61234567");
        club.findViewById(R.id.add_person).performClick();
        idle();
        fill(people.getChildAt(1), "Ben Chan", "61234568");
        club.findViewById(R.id.submit).performClick();

        // After submitting, the page finishes itself and starts the course list again, which
        // startNext picks up.
        Backend.await(club::isFinishing);
        // Index 2 is the third course booking, after the two seeded entries.
        JsonObject booked = Backend.state().list("courseBookings").get(2).getAsJsonObject();
        assertEquals(1, booked.get("CourseId").getAsInt());
        assertEquals("Ben Chan", booked.getAsJsonArray("People").get(1).getAsJsonObject().get("UserName").getAsString());
        Activity again = startNext();
        RecyclerView courses = again.findViewById(R.id.club_house_booking_list);
        Backend.await(() -> count(courses) == 5);
        assertEquals("8", text(row(courses, 0), R.id.left_number));

        Backend.withText(again.findViewById(R.id.my_toolbar), app.getString(R.string.base_toolbar_record)).performClick();
        Activity records = startNext();
        RecyclerView bookings = records.findViewById(R.id.topic_list_recyclerView);
        Backend.await(() -> count(bookings) >= 2);
        assertEquals(app.getString(R.string.course_record), title(records));
        assertEquals("Yoga for Beginners", text(row(bookings, 0), R.id.booking_record_name));
        row(bookings, 0).performClick();
        Activity detail = startNext();
        assertEquals(app.getString(R.string.record_detail), title(detail));
        assertEquals("2", ((TextView) detail.findViewById(R.id.sign_up_number)).getText().toString());
        RecyclerView persons = detail.findViewById(R.id.person_list);
        assertEquals("Ben Chan", text(row(persons, 1), R.id.person_name));
    }

    // ---------------------------------------------------------------------------------------------

    @Test
    public void theBookingPageCallsTheClubAndOpensTheRecords() {
        Activity page = openBadmintonBooking();
        // The contact button asks for confirmation with the club's phone number before calling.
        page.findViewById(R.id.btn_contact_us).performClick();
        assertEquals(app.getString(R.string.base_call_phone_confirm, "21234567"),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        page.findViewById(R.id.btn_booking_record).performClick();
        assertEquals(BookingRecordActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        page.findViewById(R.id.btn_facility_detail).performClick();
        Backend.await(() -> ((ViewPager) page.findViewById(R.id.common_pager_vp)) != null
                && ((ViewPager) page.findViewById(R.id.common_pager_vp)).getAdapter() != null);
        // Badminton's detail pager has two pages, while the Swimming Pool's has three.
        assertEquals(2, ((ViewPager) page.findViewById(R.id.common_pager_vp)).getAdapter().getCount());
    }

    @Test
    public void noFacilityRecordsOfferToBookOnline() {
        Backend.logIn("bob");
        startMain().findViewById(R.id.booking_record).performClick();
        Activity records = startNext();
        // Bob has no facility records, so the empty panel appears along with a button for booking
        // online.
        View empty = records.findViewById(R.id.coupon_list_no_data_ll);
        Backend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.no_booking_record), ((TextView) records.findViewById(R.id.booking_tips)).getText().toString());
        records.findViewById(R.id.booking_online).performClick();
        RecyclerView list = startNext().findViewById(R.id.club_house_booking_list);
        Backend.await(() -> count(list) == 4);
    }

    @Test
    public void appPageLinksOpenTheFacilityListAndAFacility() {
        WebViewActivity.start(app, null, "<p>page</p>", "Page");
        // WebViewActivity.start only records the intent, so the activity is built from that
        // recorded intent.
        WebViewActivity web = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // App page links go to the presenter directly instead of through a click in the page.
        web.getAppPageStarterPresenter().startAppPage("welbelia://apppage/clubBooking/cbHome");
        RecyclerView list = startNext().findViewById(R.id.club_house_booking_list);
        Backend.await(() -> count(list) == 4);

        // The facilityId query parameter selects the Swimming Pool page.
        web.getAppPageStarterPresenter().startAppPage("welbelia://apppage/clubBooking/cbFacilityBookingDetail?facilityId=303");
        Activity detail = startNext();
        Backend.await(() -> "Swimming Pool".equals(title(detail)));
    }

    /** The example host's facility list → Badminton Court → Booking Records: the module's record list. */
    private RecyclerView moduleRecordList() {
        // The example host shows the module's facility list itself, and later pages replace it
        // within the same activity.
        Activity host = Robolectric.buildActivity(ClubModuleHostActivity.class).setup().get();
        RecyclerView facilities = host.findViewById(R.id.club_house_booking_list);
        Backend.await(() -> count(facilities) == 4);
        assertEquals(app.getString(R.string.clubhouse_booking), title(host));
        row(facilities, 0).performClick();
        Backend.await(() -> "Badminton Court".equals(title(host)));
        host.findViewById(R.id.btn_booking_record).performClick();
        idle();
        assertEquals(app.getString(R.string.hkUtils_home_title_booking_record), title(host));
        // The record list's id comes from the module's own R class, not the app's.
        return host.findViewById(com.welbelia.clubhousebookingmodule.R.id.rv_chb_fragment_record_list);
    }

    private Activity openBadmintonBooking() {
        Activity club = openHomeCard(app.getString(R.string.clubhouse_booking));
        RecyclerView list = club.findViewById(R.id.club_house_booking_list);
        // Row 0 of the four seeded facilities is the Badminton Court.
        Backend.await(() -> count(list) == 4);
        row(list, 0).performClick();
        idle();
        assertEquals("Badminton Court", title(club));
        return club;
    }

    /** Picks the day on the date picker, then asks for its sessions. */
    private void showSessions(Activity page, LocalDate day) {
        DatePicker picker = page.findViewById(R.id.date_picker);
        // Joda months count from 1, but DatePicker months count from 0. For example, 14 March
        // becomes updateDate(year, 2, 14).
        picker.updateDate(day.getYear(), day.getMonthOfYear() - 1, day.getDayOfMonth());
        page.findViewById(R.id.rly_time_selection).performClick();
        ListView sessions = page.findViewById(R.id.timebucker_list);
        // Each day offers six sessions, and the animator then shows child 1.
        Backend.await(() -> sessions.getAdapter().getCount() == 6);
        assertEquals(1, ((ViewAnimator) page.findViewById(R.id.ViewAnimator_clubhouse_fragment_booking_detail)).getDisplayedChild());
    }

    private void tick(ListView sessions, int position) {
        // The list is measured and laid out first so that performItemClick has a sized list to act
        // on.
        sessions.measure(0, 0);
        sessions.layout(0, 0, 1000, 2000);
        // The row view is built fresh from the adapter, and the position doubles as the item id.
        View row = sessions.getAdapter().getView(position, null, sessions);
        sessions.performItemClick(row, position, position);
        idle();
    }

    private static void fill(View row, String name, String tel) {
        ((EditText) row.findViewById(R.id.person_name)).setText(name);
        ((EditText) row.findViewById(R.id.person_number)).setText(tel);
    }

    /** Each range that the list's adapter reports inserted from now on, as "start+count". */
    private static ArrayList<String> insertions(RecyclerView list) {
        ArrayList<String> inserted = new ArrayList<>();
        // The observer sees only inserted ranges, so removals and whole-list changes leave the
        // list unchanged.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    private static int count(RecyclerView list) {
        // Before an adapter is attached the count is 0, so awaits can poll it from the moment a
        // page opens.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /** The row at this adapter position, scrolled into sight. */
    private static View row(RecyclerView list, int position) {
        // The view holder exists only once the position has been scrolled to and the list laid
        // out, which is why idle(), measure and layout all run before the lookup.
        list.scrollToPosition(position);
        idle();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static JsonObject booking(String userId, long facilityId, LocalDate day, String code) {
        JsonObject b = new JsonObject();
        // BookId is taken from Backend's next free id for "bookings", so injected bookings do not
        // clash with seeded ones.
        b.addProperty("BookId", Backend.state().nextId("bookings", "BookId"));
        b.addProperty("FacilityId", facilityId);
        b.addProperty("UserId", userId);
        b.addProperty("UseDate", day + "T00:00:00");
        JsonArray codes = new JsonArray();
        codes.add(code);
        b.add("Codes", codes);
        // Each injected booking takes a fixed 10:00 to 12:00 slot with one code. It was made three
        // days before the day of use and has Status 1, the state shown as booked successfully.
        b.addProperty("UseStartTime", day + "T10:00:00");
        b.addProperty("UseEndTime", day + "T12:00:00");
        b.addProperty("BookTime", day.minusDays(3) + "T10:00:00");
        b.addProperty("Status", 1);
        return b;
    }

    private static JsonObject lastBooking() {
        JsonArray all = Backend.state().list("bookings");
        // An empty "bookings" list makes get(-1) throw instead of returning null.
        return all.get(all.size() - 1).getAsJsonObject();
    }

    /** The home screen with the card of this title in front, tapped; the page it opens. */
    private Activity openHomeCard(String cardTitle) {
        Activity main = startMain();
        ViewPager cards = main.findViewById(R.id.home_view_pager);
        // Each page of the home pager is brought to the front without animation and searched for
        // the title.
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            cards.setCurrentItem(i, false);
            idle();
            View card = Backend.withText(cards, cardTitle);
            if (card != null) {
                // The match may be a view nested inside the card, so the loop climbs to the
                // pager's direct child and taps the whole card.
                while (card.getParent() != cards) {
                    card = (View) card.getParent();
                }
                card.performClick();
                return startNext();
            }
        }
        // If no page holds the title, the search fails with the missing title in the message.
        throw new AssertionError("no home card " + cardTitle);
    }

    private Activity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the app asked for last, created and shown. */
    @SuppressWarnings("unchecked")
    private Activity startNext() {
        idle();
        // Each call takes the next intent that was started and not yet read, and fails if the app
        // started nothing.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // The activity is rebuilt from the recorded intent, so its extras reach the new page.
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Past the half second in which a second tap on the same view is dropped. */
    private static void later() {
        // Moving the main looper's clock ahead one second runs any delayed tasks due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Activity activity) {
        // Each page shows its title in the app_title view, so titles are compared by text.
        return ((TextView) activity.findViewById(R.id.app_title)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String messageOf(android.app.AlertDialog dialog) {
        return shadowOf(dialog).getMessage().toString();
    }
}
