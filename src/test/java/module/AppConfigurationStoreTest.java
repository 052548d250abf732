/*
 * Checks that AppConfiguration survives a reload. Values are set on the current instance and
 * written with commitSave. A fresh Builder().create(...) then replaces the instance that
 * getInstance returns, and the reloaded copy must carry the same user, selected estate, language,
 * warning flag and notice time. Clearing the user and saving again must leave the next reload
 * logged out.
 */
package module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;

import java.util.Locale;

import org.joda.time.DateTime;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** What the app stores in its configuration is there again after the next start (a new load). */
@RunWith(RobolectricTestRunner.class)
public class AppConfigurationStoreTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void userEstateLanguageAndOwnFieldsSurviveARestart() throws Exception {
        Backend.start();
        UserLoginBean alice = Backend.logIn("alice");
        AppConfiguration before = AppConfiguration.getInstance();
        String estateId = before.getCurrentSelectedEstate().getAppEstateId();
        DateTime noticeTime = new DateTime(2024, 5, 1, 9, 30);
        before.setLanguageMode(Locale.TRADITIONAL_CHINESE);
        // commitSave ends the chain so that these values, and the language set just above, are
        // stored before the reload.
        before.setFirstWarning(false).setNoticeTime(noticeTime).commitSave();

        // Creating through the Builder again reloads the stored values into a new instance,
        // standing in for the next app start.
        new AppConfiguration.Builder().create(RuntimeEnvironment.getApplication());
        AppConfiguration after = AppConfiguration.getInstance();
        UserLoginBean user = after.getUserLoginBean();
        assertEquals(alice.getUserId(), user.getUserId());
        assertEquals(alice.getUserToken(), user.getUserToken());
        assertEquals(estateId, after.getCurrentSelectedEstate().getAppEstateId());
        assertEquals(Locale.TRADITIONAL_CHINESE, after.getLanguageMode());
        assertFalse(after.isFirstWarning());
        // Compared as milliseconds so that only the instant matters, not the time zone the
        // reloaded DateTime carries.
        assertEquals(noticeTime.getMillis(), after.getNoticeTime().getMillis());

        after.setUserLoginBean(null).commitSave();
        new AppConfiguration.Builder().create(RuntimeEnvironment.getApplication());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
    }
}
