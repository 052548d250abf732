/*
 * Robolectric tests that drive the announcement pages from the entry points the app uses: a home
 * card, the main screen's favourite and inbox boxes, and the start helpers of AnnounceActivity and
 * Helper_AnnounceDisplay, with Backend serving the data. Each test starts Backend and launches an
 * activity, then uses startNext to build whatever activity the app asked to start next.
 * Backend.await polls until the asynchronous loads show. Favourites are checked both on screen and
 * in the LitePal tables through DataSupport; the inbox deletion is also checked against Backend's
 * stored state.
 */
package announce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.google.gson.JsonElement;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.base.AnnounceDetailActivity;
import com.welbelia.cic_masterpiece.fun.estate_info.view.page.AnnounceItemListFragment;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.EstateInfoSql;
import com.welbelia.cic_masterpiece.fun.favorite.favor_db.FavouriteUtils;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;
import com.welbelia.cic_masterpiece.pub.helper.Helper_AnnounceDisplay;
import com.welbelia.utils.pdfViewer.view.base.PdfViewerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

import testsupport.Backend;

/** Announcements, the old inbox and favourites, each opened the way the app opens it (home card, drawer rows, routes), against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnnounceJobsTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Called before each test, ahead of anything that talks to Backend.
        Backend.start();
    }

    @Test
    public void classListShowsTheCountsAndOpensAClass() {
        RecyclerView list = openHomeCard(app.getString(R.string.home_Estate_Info)).findViewById(R.id.estate_info_class_recycle_view);
        // Three classes are expected; the counts then come from their new_infos_count labels.
        Backend.await(() -> list.getChildCount() == 3);
        assertEquals("7", countOf(row(list, "Estate Notices")));
        assertEquals("0", countOf(row(list, "Maintenance")));

        // Tapping a class starts AnnounceActivity with GOTO set to the item-list page and the
        // class name as the title.
        row(list, "Estate Notices").performClick();
        Activity classPage = startNext();
        assertEquals(AnnounceItemListFragment.PAGE_TAG, classPage.getIntent().getStringExtra(AnnounceActivity.GOTO));
        assertEquals("Estate Notices", title(classPage));
    }

    @Test
    public void aClassListLoadsItsNextPage() {
        AnnounceActivity.start(app, AnnounceItemListFragment.PAGE_TAG, "Estate Notices", 1L);
        RecyclerView list = startNext().findViewById(R.id.announce_list_recycle_view);
        // 7 notices, 5 a page: the second page comes when the end of the first is in sight
        Backend.await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 7);
        // Rows exist once items do; the top one must carry the expected first title.
        assertTrue(list.getChildCount() > 0);
        assertEquals("Typhoon precautions", text(list.getChildAt(0), R.id.tv_estateinfo_title));
    }

    @Test
    public void theDetailsStarAddsThenRemovesTheFavourite() {
        // Each favourite test logs a user in before opening the notice.
        Backend.logIn("alice");
        AnnounceActivity.startDetail(app, 3);
        Activity detail = startNext();
        assertEquals(AnnounceDetailActivity.class, detail.getClass());
        CheckBox star = shownStar(detail);
        // The star starts unchecked for notice 3, since no favourite exists yet.
        assertFalse(star.isChecked());

        star.performClick();
        // Checking the star stores notice 3 in ESTATE_DB together with its title, read back from
        // the single EstateInfoSql row.
        assertTrue(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 3));
        assertEquals("Facade cleaning", DataSupport.findAll(EstateInfoSql.class).get(0).getTitle());
        star.performClick();
        // Unchecking removes the row again, leaving the table empty.
        assertFalse(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 3));
        assertEquals(0, DataSupport.findAll(EstateInfoSql.class).size());
    }

    @Test
    public void aNoticeShownByItsIdAloneIsStarredWithItsTitle() {
        Backend.logIn("alice");
        // Only the id is given here; the stored title at the end shows the title was still found.
        new Helper_AnnounceDisplay(startMain(), 3, null).req2GetNoticeContentAndShowPdf();
        // The viewer starts after a request, so the test polls until a start is queued, peeking
        // without taking it from startNext.
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        ((CheckBox) startNext().findViewById(R.id.favouriteCb_utils_pdf_viewer)).performClick();
        assertTrue(FavouriteUtils.isInFavourite(FavouriteUtils.ESTATE_DB, 3));
        assertEquals("Facade cleaning", DataSupport.findAll(EstateInfoSql.class).get(0).getTitle());
    }

    @Test
    public void aStarredNoticeIsCountedInFavouritesAndOpensFromThere() {
        // Simplified Chinese is set first, so the favourites list must show the notice's Chinese
        // title.
        AppConfiguration.getInstance().setLanguageMode(Locale.SIMPLIFIED_CHINESE);
        Backend.logIn("alice");
        AnnounceActivity.startDetail(app, 3);
        shownStar(startNext()).performClick();

        startMain().findViewById(R.id.favor_box).performClick();
        RecyclerView classes = startNext().findViewById(R.id.favor_list);
        Backend.await(() -> classes.getChildCount() > 0);
        // The estate-info class row counts the one starred notice.
        assertEquals("1", countOf(row(classes, classes.getContext().getString(R.string.estate_info))));

        row(classes, classes.getContext().getString(R.string.estate_info)).performClick();
        RecyclerView notices = startNext().findViewById(R.id.common_recycler);
        Backend.await(() -> notices.getChildCount() == 1);
        assertEquals("外墙清洗", text(notices.getChildAt(0), R.id.my_title));
        notices.getChildAt(0).performClick();
        // Taken straight from the queue instead of through startNext, since only the intent's
        // target and ANNOUNCE_ID are checked.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AnnounceDetailActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(3L, opened.getLongExtra("ANNOUNCE_ID", 0));
    }

    @Test
    public void deleteAllEmptiesTheInboxNotices() {
        Backend.logIn("alice");
        startMain().findViewById(R.id.inbox).performClick();
        Activity inbox = startNext();
        TextView count = inbox.findViewById(R.id.estate_info_count);
        // The inbox's notice count starts at two for this user.
        Backend.await(() -> "2".equals(count.getText().toString()));

        inbox.findViewById(R.id.estate_info).performClick();
        // The list view may not exist until the notices load, so the lookup runs inside each poll.
        Backend.await(() -> inbox.findViewById(R.id.common_recycler) != null
                && ((RecyclerView) inbox.findViewById(R.id.common_recycler)).getChildCount() == 2);
        ((RecyclerView) inbox.findViewById(R.id.common_recycler)).getChildAt(0).performClick();
        Backend.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        // Opening an inbox notice starts the PDF viewer; the intent is taken from the queue but
        // not built.
        assertEquals(PdfViewerActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The toolbar's delete action asks for confirmation; the positive button confirms it.
        Backend.withText(inbox.findViewById(R.id.my_toolbar), app.getString(R.string.base_toolbar_delete)).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Backend.await(() -> inbox.findViewById(R.id.estate_info_count) != null
                && "0".equals(((TextView) inbox.findViewById(R.id.estate_info_count)).getText().toString()));
        // Backend's state must hold no Notice entry left for UserId 10001.
        for (JsonElement e : Backend.state().list("inbox")) {
            assertFalse(e.getAsJsonObject().get("UserId").getAsString().equals("10001")
                    && e.getAsJsonObject().get("Kind").getAsString().equals("Notice"));
        }
    }

    /** The home screen with the card of this title in front, tapped; the page it opens. */
    private Activity openHomeCard(String cardTitle) {
        // Cards are shown one page at a time, so each page is selected without animation and the
        // looper idled before the page is searched for the title.
        ViewPager cards = startMain().findViewById(R.id.home_view_pager);
        for (int i = 0; i < cards.getAdapter().getCount(); i++) {
            cards.setCurrentItem(i, false);
            shadowOf(Looper.getMainLooper()).idle();
            View card = Backend.withText(cards, cardTitle);
            if (card != null) {
                // The text view sits inside the card; climbing to the pager's direct child clicks
                // the card itself.
                while (card.getParent() != cards) {
                    card = (View) card.getParent();
                }
                card.performClick();
                return startNext();
            }
        }
        throw new AssertionError("no home card " + cardTitle);
    }

    private static Activity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The activity the app asked for last, created and shown. */
    @SuppressWarnings("unchecked")
    private Activity startNext() {
        // Idling first lets any startActivity posted to the main looper reach the shadow
        // application.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent, so each started activity is built once.
        Intent intent = shadowOf(app).getNextStartedActivity();
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // setup runs the activity through create, start and resume, with the intent the app
            // sent.
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The favourite star of a detail page once its PDF is shown. */
    private static CheckBox shownStar(Activity detail) {
        ViewAnimator page = detail.findViewById(R.id.viewAnimator_announce_fragment_detail);
        // The title may be English or Chinese, depending on the language the test set.
        Backend.await(() -> page.getDisplayedChild() == 0);
        assertTrue("Facade cleaning".equals(title(detail)) || "外墙清洗".equals(title(detail)));
        CheckBox star = (CheckBox) Backend.withText(detail.findViewById(R.id.my_toolbar),
                detail.getString(R.string.base_toolbar_favourite));
        assertEquals(View.VISIBLE, star.getVisibility());
        return star;
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.app_title)).getText().toString();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Returns the first child that holds the text anywhere inside it, failing the test if
            // none does.
            if (Backend.withText(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static String countOf(View row) {
        return text(row, R.id.new_infos_count);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
