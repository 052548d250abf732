/*
 * Covers the personal centre pages with a user already logged in by Backend.logIn in setUp. Tests
 * change the server's copy of the user through serverAlice and open a page with open(tag). They
 * then wait for the page to reflect the change in its views, in the stored UserLoginBean read by
 * avatar(), or back in the server row. In turn, the tests check avatar display, picking a new
 * avatar, a profile save with email validation, a password change with its three checks, the
 * expired-account dialog and the router names.
 */
package personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.R;
import com.welbelia.cic_masterpiece.fun.login.view.base.LoginActivity;
import com.welbelia.cic_masterpiece.fun.login.view.page.LoginFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.base.PersonalCenterActivity;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalCenterFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.PersonalInformationFragment;
import com.welbelia.cic_masterpiece.fun.personal_center.view.page.ReplacePasswordFragment;
import com.welbelia.cic_masterpiece.pub.activity.ZoomPictureActivity;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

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

import testsupport.Backend;

/** Personal centre against the stand-in: home refresh, avatar, profile save, password change, bad authority. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreTest {
    @Rule
    public final TestRule settled = Backend.settled();

    private Application mApp;

    @Before
    public void setUp() {
        Backend.start();
        mApp = RuntimeEnvironment.getApplication();
        Backend.logIn("alice");
    }

    /**
     * Later requests see changes made to the returned object, which is how the tests set avatar,
     * expiry and other server-side fields.
     */
    private JsonObject serverAlice() {
        return Backend.state().find("users", "UserName", "alice");
    }

    /**
     * Builds the activity from the intent PersonalCenterActivity.start just sent, so the page tag
     * reaches the activity as the app passes it.
     */
    private PersonalCenterActivity open(String page) {
        PersonalCenterActivity.start(mApp, page);
        return Robolectric.buildActivity(PersonalCenterActivity.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
    }

    private static String text(PersonalCenterActivity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void homeIsRefreshedFromTheServerAndShowsTheAvatarLarge() throws UserNotLoginException {
        serverAlice().addProperty("Avatar", "http://mobile.example/Avatar/alice1.jpg");
        PersonalCenterActivity page = open(PersonalCenterFragment.PAGE_TAG);
        assertEquals("alice", text(page, R.id.user_name));
        // The name is shown at once, while the user is refreshed from the server; the wait ends
        // when the stored avatar holds the server's value.
        Backend.await(() -> "http://mobile.example/Avatar/alice1.jpg".equals(avatar()));

        page.findViewById(R.id.user_picture).performClick();
        Intent big = shadowOf(page).getNextStartedActivity();
        assertEquals(ZoomPictureActivity.class.getName(), big.getComponent().getClassName());
        // The zoom page gets the avatar address as its current-picture extra.
        assertEquals("http://mobile.example/Avatar/alice1.jpg", big.getStringExtra("intent.current_picture"));

        // a user with no avatar gets the default user image large
        serverAlice().addProperty("Avatar", "");
        page = open(PersonalCenterFragment.PAGE_TAG);
        Backend.await(() -> "".equals(avatar()));
        page.findViewById(R.id.user_picture).performClick();
        big = shadowOf(page).getNextStartedActivity();
        assertEquals("drawable://" + R.drawable.pull_side_ic_head, big.getStringExtra("intent.current_picture"));
    }

    /**
     * Returns null instead of throwing when no user is stored, so it can be called inside wait
     * conditions.
     */
    private static String avatar() {
        try {
            return AppConfiguration.getInstance().getUserLoginBean().getAvatar();
        } catch (UserNotLoginException e) {
            return null;
        }
    }

    @Test
    public void pickedPictureBecomesTheAvatar() throws IOException {
        // Camera and storage permissions are granted first so that the pick is not stopped by a
        // permission request.
        shadowOf(mApp).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picked = new File(mApp.getCacheDir(), "picked.jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            // An 8 by 8 JPEG is enough to give the upload a readable picture file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        PersonalCenterActivity page = open(PersonalCenterFragment.PAGE_TAG);
        Backend.settle(); // the page's user refresh is back before the pick
        // feed supplies the file that the next pick returns, so it must be called before the
        // click.
        ImageModule.feed(picked);
        page.findViewById(R.id.change_image_icon).performClick();

        // the new address is served by the stand-in, and the page shows the picture fetched from it
        Backend.await(() -> avatar() != null && avatar().startsWith(Backend.state().url() + "/Avatar/alice"));
        // After the upload, the stored avatar and the server row must hold exactly the same
        // address.
        assertEquals(avatar(), serverAlice().get("Avatar").getAsString());
        // Cache keys are checked with startsWith on the avatar address, so a matching key shows
        // that the picture was fetched and loaded.
        Backend.await(() -> ImageLoader.getInstance().getMemoryCache().keys().stream().anyMatch(k -> k.startsWith(avatar())));
    }

    @Test
    public void profileSaveReachesTheServerAndABadEmailIsRefused() throws UserNotLoginException {
        PersonalCenterActivity page = open(PersonalInformationFragment.PAGE_TAG);
        assertEquals("alice", text(page, R.id.user_account));
        assertEquals("Alice Chan", text(page, R.id.user_name));
        EditText mobile = (EditText) page.findViewById(R.id.mobile_phone_edt);
        EditText email = (EditText) page.findViewById(R.id.email_address_edt);
        assertEquals("61234567", mobile.getText().toString());

        // An invalid email is refused on the page with a toast before any request, so no wait is
        // needed.
        email.setText("not-an-address");
        page.findViewById(R.id.submit).performClick();
        assertEquals(mApp.getString(R.string.personCenter_error_email_addr), ShadowToast.getTextOfLatestToast());

        mobile.setText("98765432");
        email.setText("alice.chan@mail.example");
        page.findViewById(R.id.submit).performClick();
        // The page finishes once the save has been handled, and by then the server row holds both
        // new values.
        Backend.await(page::isFinishing);
        assertEquals("98765432", serverAlice().get("MobilePhone").getAsString());
        assertEquals("alice.chan@mail.example", serverAlice().get("Email").getAsString());
        // Reloading the configuration shows that the new email was also saved locally, not only on
        // the server.
        new AppConfiguration.Builder().create(mApp);
        assertEquals("alice.chan@mail.example", AppConfiguration.getInstance().getUserLoginBean().getEmail());
    }

    @Test
    public void passwordChangeChecksThenLogsInWithTheNewOne() {
        PersonalCenterActivity page = open(ReplacePasswordFragment.PAGE_TAG);
        assertEquals("alice", text(page, R.id.replace_password_account));
        EditText old = (EditText) page.findViewById(R.id.user_password);
        EditText fresh = (EditText) page.findViewById(R.id.new_password);
        EditText again = (EditText) page.findViewById(R.id.new_password_again);

        // The new password and its repeat differ (newpass99 against newpass98), which the page
        // catches itself, so the toast is checked without waiting.
        old.setText("alice123");
        fresh.setText("newpass99");
        again.setText("newpass98");
        page.findViewById(R.id.submit).performClick();
        assertEquals(mApp.getString(R.string.personCenter_two_password_different), ShadowToast.getTextOfLatestToast());

        // A wrong old password passes the page's own checks and is refused by the server, hence
        // the await.
        old.setText("wrong123");
        again.setText("newpass99");
        page.findViewById(R.id.submit).performClick();
        Backend.await(() -> mApp.getString(R.string.password_incorrect).equals(ShadowToast.getTextOfLatestToast()));

        old.setText("alice123");
        page.findViewById(R.id.submit).performClick();
        Backend.await(page::isFinishing);
        assertEquals(mApp.getString(R.string.edit_password_success), ShadowToast.getTextOfLatestToast());

        // Clearing the stored user and logging in with the new password shows that the server now
        // accepts it.
        AppConfiguration.getInstance().setUserLoginBean(null).commitSave();
        LoginActivity.start(mApp, LoginFragment.PAGE_TAG);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(mApp).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.username)).setText("alice");
        ((EditText) login.findViewById(R.id.password)).setText("newpass99");
        login.findViewById(R.id.login).performClick();
        Backend.await(login::isFinishing);
        assertTrue(AppConfiguration.getInstance().ifIsLogin());
    }

    @Test
    public void invalidAccountShowsItsDialog() {
        PersonalCenterActivity page = open(PersonalInformationFragment.PAGE_TAG);
        // Marking the row expired after the page has opened makes the submit's request the one
        // that meets the expired account.
        serverAlice().addProperty("Expired", true);
        page.findViewById(R.id.submit).performClick();
        Backend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        // The text is read from the dialog's title view, not its message view.
        assertEquals(mApp.getString(R.string.personCenter_Your_account_has_expired), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertFalse(page.isFinishing());
    }

    @Test
    public void routerNamesOpenTheirPages() {
        // Each row pairs a router name with the tag of the fragment it must show; two names share
        // the password page. The check compares the tag with the shown fragment's simple class
        // name, so each PAGE_TAG must equal that name.
        String[][] routes = {{"myProfile", PersonalCenterFragment.PAGE_TAG}, {"personalInfo", PersonalInformationFragment.PAGE_TAG},
                {"resetPassword", ReplacePasswordFragment.PAGE_TAG}, {"nicknameLoginSettings", ReplacePasswordFragment.PAGE_TAG}};
        for (String[] route : routes) {
            ARouter.getInstance().build("/hongkongCommon/PersonalCenterActivity").withString("Router_PageName", route[0]).navigation(mApp);
            PersonalCenterActivity page = Robolectric.buildActivity(PersonalCenterActivity.class,
                    shadowOf(mApp).getNextStartedActivity()).setup().get();
            Fragment shown = page.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
            assertEquals(route[0], route[1], shown.getClass().getSimpleName());
        }
    }
}
