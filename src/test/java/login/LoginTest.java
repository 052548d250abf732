/*
 * Exercises the log-in page end to end. Each test opens LoginActivity through its static start
 * helper, types into the username and password fields and clicks login. It then waits through
 * Backend for the outcome and reads it from the stored AppConfiguration user, the push alias and
 * tags, toasts or dialogs. Backend.start in setUp runs before any page opens. Failures are told
 * apart by how they surface: a toast for a wrong password or an unknown name, and an AlertDialog
 * for an expired account. Further tests cover remembered credentials, the forgot-password call,
 * the for-result flow and the route.
 */
package login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.Module.moduleImpl.view.base.CaBaseActivity;
import com.welbelia.basic.AppApplication;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.setting.SettingActivityV2;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import testsupport.Backend;

/** Log-in page against the stand-in: salt, salted hash, the stored user, and what each failure code shows. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private Application mApp;

    @Before
    public void setUp() {
        Backend.start();
        mApp = RuntimeEnvironment.getApplication();
    }

    /**
     * Starts the page the way the app does and then builds the activity from the intent that was
     * started, so the activity gets exactly the extras LoginActivity.start put in, including the
     * tag that selects LoginFragment.
     */
    private LoginActivity openLogin() {
        LoginActivity.start(mApp, LoginFragment.PAGE_TAG);
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields before clicking, because the click handler reads them at that moment; it
     * does not wait for any reply, so callers await the outcome themselves.
     */
    private static void logIn(Activity page, String name, String password) {
        ((EditText) page.findViewById(R.id.username)).setText(name);
        ((EditText) page.findViewById(R.id.password)).setText(password);
        page.findViewById(R.id.login).performClick();
    }

    @Test
    public void rightPasswordStoresTheUserAndClosesWithOk() throws UserNotLoginException {
        LoginActivity page = openLogin();
        logIn(page, "alice", "alice123");
        // The page finishes only after the server reply has been handled, so the checks below see
        // the stored user.
        Backend.await(page::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        UserLoginBean user = AppConfiguration.getInstance().getUserLoginBean();
        assertEquals("10001", user.getUserId());
        // The stored token must equal the one held in the server's row for this user, not merely
        // be present.
        assertEquals(Backend.state().find("users", "UserName", "alice").get("UserToken").getAsString(), user.getUserToken());
        // The push alias is the letter u followed by the user id, so id 10001 gives u10001.
        assertEquals("u10001", JPushInterface.getAlias(mApp));
        assertTrue(JPushInterface.getTags(mApp).contains("Owner"));
        assertEquals(mApp.getString(R.string.login_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsItsMessageAndStaysOpen() {
        LoginActivity page = openLogin();
        logIn(page, "alice", "wrong");
        // A wrong password is reported only by a toast; the page stays open and no user is stored.
        Backend.await(() -> mApp.getString(R.string.login_error_password).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertFalse(AppConfiguration.getInstance().ifIsLogin());
    }

    @Test
    public void unknownUserAndExpiredAccountShowTheirCodes() {
        LoginActivity page = openLogin();
        logIn(page, "nobody", "whatever1");
        // An unknown name also ends in a toast, while the expired account below ends in an
        // AlertDialog, so the second wait checks the dialog type instead.
        Backend.await(() -> mApp.getString(R.string.login_The_ID_does_not_exist_try_again).equals(ShadowToast.getTextOfLatestToast()));

        logIn(page, "carol", "carol123");
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        assertEquals(mApp.getString(R.string.utils_User_tips_Invalid_account),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void emptyNameOrPasswordIsRefusedWithItsHint() {
        LoginActivity page = openLogin();
        // Empty fields are refused before any request is made, so each toast is checked right
        // after its click without awaiting.
        logIn(page, "", "alice123");
        assertEquals(mApp.getString(R.string.login_user_hint_text), ShadowToast.getTextOfLatestToast());
        logIn(page, "alice", "");
        assertEquals(mApp.getString(R.string.login_password_hint_text), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rememberedNameAndPasswordAreFilledNextTime() {
        LoginActivity page = openLogin();
        CheckBox rememberPassword = (CheckBox) page.findViewById(R.id.remember_password);
        // The box may already be checked, so it is clicked only when off; an unconditional click
        // could turn it off.
        if (!rememberPassword.isChecked()) {
            rememberPassword.performClick();
        }
        logIn(page, "bob", "bob12345");
        Backend.await(page::isFinishing);

        // A second page, built after the successful log-in, must be prefilled from what the first
        // page saved.
        LoginActivity again = openLogin();
        assertEquals("bob", ((EditText) again.findViewById(R.id.username)).getText().toString());
        assertEquals("bob12345", ((EditText) again.findViewById(R.id.password)).getText().toString());

        ((CheckBox) again.findViewById(R.id.remember_username)).performClick();
        // Turning off the remembered name also turns off the remembered password.
        assertFalse(((CheckBox) again.findViewById(R.id.remember_password)).isChecked());
    }

    @Test
    public void forgotPasswordCallsTheManagementOffice() {
        // The call action needs CALL_PHONE, which is granted first so that the positive button can
        // start the call.
        shadowOf(mApp).grantPermissions(Manifest.permission.CALL_PHONE);
        LoginActivity page = openLogin();
        page.findViewById(R.id.forget_password).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(mApp.getString(R.string.login_forget_password_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the click queued before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent call = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The number dialled is the PSPhone value from the server's settings object, prefixed with
        // tel:.
        assertEquals("tel:" + Backend.state().obj("settings").get("PSPhone").getAsString(), call.getDataString());
    }

    @Test
    public void closeAndLogInForAResult() {
        // A settings screen serves as the host because showUserLoginUiAction takes a
        // CaBaseActivity and starts the log-in page for a result from it.
        CaBaseActivity host = Robolectric.buildActivity(SettingActivityV2.class).setup().get();
        List<Object> out = new ArrayList<>();
        ((AppApplication) mApp).showUserLoginUiAction(host).subscribe(out::add, out::add);
        Backend.await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;

        LoginActivity closed = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        closed.findViewById(R.id.login_close_image).performClick();
        assertTrue(closed.isFinishing());
        // The closed page's result code is handed to the host by hand; for a page closed without
        // logging in, the stream ends with UserNotLoginException.
        shadowOf(host).receiveResult(intent, shadowOf(closed).getResultCode(), null);
        Backend.await(() -> !out.isEmpty());
        assertTrue(out.get(0) instanceof UserNotLoginException);

        out.clear();
        ((AppApplication) mApp).showUserLoginUiAction(host).subscribe(out::add, out::add);
        Backend.await(() -> shadowOf(host).peekNextStartedActivityForResult() != null);
        intent = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        logIn(page, "alice", "alice123");
        Backend.await(page::isFinishing);
        // This time the page finished after a successful log-in, so the stream emits the stored
        // UserLoginBean for the name just used.
        shadowOf(host).receiveResult(intent, shadowOf(page).getResultCode(), null);
        Backend.await(() -> !out.isEmpty());
        assertEquals("alice", ((UserLoginBean) out.get(0)).getUserName());
    }

    @Test
    public void routeOpensTheLoginPage() {
        // The route path together with the appLoginPage name must resolve to LoginActivity showing
        // the fragment under LoginFragment's tag.
        ARouter.getInstance().build("/hongkongCommon/LoginActivity").withString("Router_PageName", "appLoginPage").navigation(mApp);
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        LoginActivity page = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        assertTrue(page.getSupportFragmentManager().findFragmentByTag(LoginFragment.PAGE_TAG) instanceof LoginFragment);
    }
}
