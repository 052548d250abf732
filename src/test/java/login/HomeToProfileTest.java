/*
 * Drives the drawer avatar through both login states on one MainActivity controller. While logged
 * out, the click starts LoginActivity. After a real log-in through Backend, the same click starts
 * PersonalCenterActivity, and the settings item starts SettingActivityV2. Each check reads the
 * next started activity from the Robolectric shadow, which removes it from the queue, so each
 * click is checked exactly once.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.fun.setting.SettingActivityV2;
import com.welbelia.cic_masterpiece.main.view.base.MainActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import testsupport.Backend;

/** From the home screen's drawer: the avatar leads to the log-in page, then (logged in) to the profile; settings open. */
@RunWith(RobolectricTestRunner.class)
public class HomeToProfileTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void drawerAvatarLogsInThenOpensTheProfile() {
        Backend.start();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        home.get().findViewById(R.id.user_picture_menu).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("bob");
        ((EditText) login.findViewById(R.id.password)).setText("bob12345");
        login.findViewById(R.id.login).performClick();
        // The log-in reply is handled after the click returns; waiting until the page is finishing
        // makes sure the user is stored before the drawer is used again.
        Backend.await(login::isFinishing);

        // Cycles the home screen through pause and resume, as a return from the log-in page would,
        // so that the next avatar click sees the new login state.
        home.pause().resume();
        home.get().findViewById(R.id.user_picture_menu).performClick();
        assertEquals(PersonalCenterActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
        home.get().findViewById(R.id.setting).performClick();
        assertEquals(SettingActivityV2.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
