/*
 * Opens a WebViewActivity with inline HTML as a plain screen and calls the shared base-activity
 * actions on it directly. The first test logs a user in, then triggers the kick-out, invalidation
 * and login-gate actions, checking stored state, dialog text and the started activity. The second
 * test drives the date picker fragment by hand and checks the DateTime it emits.
 */
package push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.pub.activity.WebViewActivity;
import com.welbelia.pay.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import testsupport.Backend;

/** What every screen offers (AppBaseActivity): bad-authority dialogs, the login gate, the date picker. */
@RunWith(RobolectricTestRunner.class)
public class AppBaseActivityTest {
    @Rule
    public final TestRule settled = Backend.settled();

    /**
     * Starts the page with no url and inline HTML, then builds it from the started intent.
     */
    private WebViewActivity open(Application app) {
        WebViewActivity.start(app, null, "<p>page</p>", "Page");
        return Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    @Test
    public void kickOutAndInvalidAccountLogOutAndShowTheirOwnText() {
        Backend.start();
        Backend.logIn("alice");
        Application app = RuntimeEnvironment.getApplication();
        WebViewActivity page = open(app);

        // A kick-out clears the stored login and the push alias, and its dialog shows the fixed
        // past-due text, not the reason passed in.
        page.showKickOutUiAction("logged in elsewhere");
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
        assertNull(JPushInterface.getAlias(app));
        assertEquals(app.getString(R.string.utils_User_tips_account_past_due), message(ShadowDialog.getLatestDialog()));
        // The invalidation dialog likewise shows its own fixed text rather than the given reason.
        page.showIdentityInvalidationUiAction("expired");
        assertEquals(app.getString(R.string.utils_User_tips_Invalid_account), message(ShadowDialog.getLatestDialog()));

        // With no user stored, the gate shows a log-in-first toast and starts LoginActivity;
        // idling the looper lets the queued work run before the checks.
        page.showUserLoginUiAction().subscribe(user -> { }, error -> { });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.util_text_login_first), ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void datePickerGivesThePickedDayAtTheFirstTime() {
        Backend.start();
        WebViewActivity page = open(RuntimeEnvironment.getApplication());
        List<DateTime> picked = new ArrayList<>();
        page.showDatePickerUiAction(new DateTime(2026, 12, 17, 9, 30)).subscribe(picked::add);
        shadowOf(Looper.getMainLooper()).idle();
        DatePickerDialog picker = (DatePickerDialog) page.getFragmentManager().findFragmentByTag("DatePickerUi");
        // The picker's month is zero-based, so 2 is the third month; the emitted value takes the
        // picked day and keeps the hour and minute of the value passed in, 9:30.
        picker.onDayOfMonthSelected(2027, 2, 3);
        picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok).performClick();
        assertEquals(new DateTime(2027, 3, 3, 9, 30), picked.get(0));
    }

    private static String message(Dialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
