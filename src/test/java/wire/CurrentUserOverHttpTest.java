/*
 * Logs alice in on the in-process server and fetches her current user over HTTP with that login's
 * bean, checking the nickname and building. She then logs in again, which issues a new token, and
 * the same old bean is expected to fail with state code 1004.
 */
package wire;

import static org.junit.Assert.assertEquals;

import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.personal_center.model.PersonalCenterDataManager;
import com.welbelia.cic_masterpiece.pub.error.TheMasterPieceErrorCodeException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Backend;

/** A first-commit data manager gets its answer over HTTP from the stand-in, in the real app. */
@RunWith(RobolectricTestRunner.class)
public class CurrentUserOverHttpTest {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void currentUserComesFromTheBackEndUntilTheTokenIsReplaced() {
        Backend.start();
        // logIn gives a new token on the server and stores the bean in AppConfiguration, as a real
        // login would.
        UserLoginBean alice = Backend.logIn("alice");
        // result subscribes and idles the main looper until the first item or error arrives; an
        // error fails the test here.
        UserLoginBean fresh = Backend.result(PersonalCenterDataManager.GetCurrentUserInfo(RuntimeEnvironment.getApplication(), alice));
        assertEquals("Alice Chan", fresh.getNickName());
        assertEquals("Tower 1", fresh.getBuilding());

        // The returned bean is ignored; alice still holds the first token, which the server no
        // longer accepts.
        Backend.logIn("alice"); // logged in again elsewhere: the first token is stale
        Throwable e = Backend.error(PersonalCenterDataManager.GetCurrentUserInfo(RuntimeEnvironment.getApplication(), alice));
        // The cast requires this error type; any other failure ends as a ClassCastException
        // instead of a wrong code.
        assertEquals(1004, ((TheMasterPieceErrorCodeException) e).getRequestStatus().getStateCode());
    }
}
