/*
 * Runs the app under Robolectric as a command-line tool. It starts the test Backend, opens a first
 * screen and replays the taps given in system properties. It then prints the final screen's
 * visible texts and writes a PNG of it. The screens form a stack in mScreens: open pauses and
 * stops the top one and pushes the new one, and shown pops finished screens and brings back the
 * one below. After each step, settle gives back-end calls, delayed tasks and animations time to
 * finish.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import testsupport.Backend;

/**
 * The start command (README "Start the app"), not a test: starts the stand-in back end, opens the
 * manifest's MAIN/LAUNCHER activity (Robolectric makes AppApplication from the manifest), prints the
 * texts the screen shows and saves it as target/start-screen.png. -Dstart.taps="Menu,Contact us"
 * clicks views by text or id name, or "back", in order, and follows the screens they open;
 * -Dstart.user=alice starts with that seeded user logged in. -Dstart.module=clubhouse opens the
 * clubhouse module's example host (ClubModuleHostActivity) in place of the launcher, on its booking
 * rules with -Dstart.page=rules.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class StartApp {
    @Rule
    public final TestRule settled = Backend.settled();

    @Test
    public void start() throws Exception {
        System.out.println("stand-in back end: " + Backend.start().url());
        Application app = RuntimeEnvironment.getApplication();
        // The property defaults to empty, which means no login.
        if (!System.getProperty("start.user", "").isEmpty()) {
            System.out.println("logged in: " + Backend.logIn(System.getProperty("start.user")).getUserName());
        }
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // In clubhouse mode the launcher intent is replaced; EXTRA_RULES is true only when
        // start.page is exactly "rules".
        if ("clubhouse".equals(System.getProperty("start.module"))) {
            launcher = new Intent(app, ClubModuleHostActivity.class)
                    .putExtra(ClubModuleHostActivity.EXTRA_RULES, "rules".equals(System.getProperty("start.page")));
        }
        System.out.println("application " + app.getClass().getName() + ", launcher " + launcher.getComponent().getClassName());
        Activity activity = open(launcher);
        // With no start.taps the split yields one empty string, which the blank check skips, so
        // the first screen is reported as it is.
        for (String tap : System.getProperty("start.taps", "").split(",")) {
            if (tap.trim().isEmpty()) {
                continue;
            }
            // Presses back on the current screen; shown then drops the screen if that finished it.
            if (tap.trim().equals("back")) {
                System.out.println("tap: back");
                activity.onBackPressed();
                settle(activity);
                activity = shown();
                continue;
            }
            // A showing dialog of this screen is searched first, so its button wins over a view
            // with the same text behind it.
            Dialog dialog = dialogOver(activity);
            View view = dialog != null ? find(dialog.getWindow().getDecorView(), tap.trim()) : null;
            if (view == null) {
                view = find(activity.getWindow().getDecorView(), tap.trim());
            }
            ViewPager pager = pager(activity.getWindow().getDecorView());
            // At most one swipe per page. With 11 pages and page 5 shown, the loop tries 6 to 10,
            // wraps to 0 through the modulo, and stops after page 4 or as soon as the text is
            // found. Each swipe idles the main looper so the new page's views exist before the
            // search.
            for (int i = 0; view == null && pager != null && i < pager.getAdapter().getCount(); i++) {
                // swipes on through the pager's pages until one shows the text
                pager.setCurrentItem((pager.getCurrentItem() + 1) % pager.getAdapter().getCount(), false);
                shadowOf(Looper.getMainLooper()).idle();
                view = find(pager, tap.trim());
            }
            if (view == null) {
                throw new AssertionError("nothing to tap: " + tap);
            }
            System.out.println("tap: " + tap.trim());
            // The search climbs to the nearest clickable ancestor, stopping below an AdapterView,
            // because list rows are clicked through their list.
            while (!view.isClickable() && view.getParent() instanceof View && !(view.getParent() instanceof AdapterView)) {
                view = (View) view.getParent();
            }
            if (!view.isClickable() && view.getParent() instanceof AdapterView) {
                // a list row (a preference, a choice in a list dialog): the list's item click
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                // Passes the row's position and the adapter's id for it, as a real tap on the row
                // would.
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
            } else {
                view.performClick();
            }
            settle(activity);
            // A screen the tap started is opened on top; otherwise shown returns the top screen,
            // or the one below if the tap finished it.
            Intent next = shadowOf(app).getNextStartedActivity();
            activity = next != null ? open(next) : shown();
        }
        // Only the latest toast is known, and it may come from an earlier tap.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("last toast: " + ShadowToast.getTextOfLatestToast());
        }
        System.out.println("screen " + activity.getClass().getName() + " shows:");
        print(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = dialogOver(activity);
        if (dialog != null) {
            System.out.println("over it, a dialog:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        View decor = activity.getWindow().getDecorView();
        // The picture is as large as the decor view, 360 px wide under the w360dp mdpi qualifier.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        if (dialog != null) {
            View window = dialog.getWindow().getDecorView();
            // A translucent black wash dims the screen, then the dialog is drawn centred: a 300 px
            // wide dialog on the 360 px screen is shifted 30 px right.
            canvas.drawColor(0x99000000);
            canvas.translate((decor.getWidth() - window.getWidth()) / 2f, (decor.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
        }
        // The path is relative to the working directory, and FileOutputStream throws if the target
        // directory does not exist.
        File png = new File("target/start-screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + png.getAbsolutePath());
    }

    /** The open screens, the one on top first. */
    private final Deque<ActivityController<? extends Activity>> mScreens = new ArrayDeque<>();

    /**
     * The screen below is paused and stopped first, as when a real activity covers it. The method
     * returns shown rather than the new screen in case the new screen finished while starting.
     */
    private Activity open(Intent intent) throws ClassNotFoundException {
        if (!mScreens.isEmpty()) {
            mScreens.peek().pause().stop();
        }
        // asSubclass throws ClassCastException when the component is not an Activity.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        mScreens.push(Robolectric.buildActivity(type, intent).setup());
        settle(mScreens.peek().get());
        return shown();
    }

    /** The screen on top once those that have closed are gone, each one below coming back to the front. */
    private Activity shown() {
        // The bottom screen is never popped, so there is always one to return even if it is
        // finishing. Each popped screen is paused, stopped and destroyed, and the one below is
        // restarted, resumed and settled.
        while (mScreens.peek().get().isFinishing() && mScreens.size() > 1) {
            mScreens.pop().pause().stop().destroy();
            settle(mScreens.peek().restart().resume().get());
        }
        return mScreens.peek().get();
    }

    /** The first pager on the screen, or null. */
    private static ViewPager pager(View view) {
        // Searches depth-first in child order, and the first match wins.
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ViewPager found = pager(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Lets the screen's calls to the back end and its delayed steps (the 800 ms disclaimer) finish, and
     * draws frames so that animations (the drawer sliding open) run to their end.
     */
    private static void settle(Activity activity) {
        // Backend.await gets a condition that turns true only after 1500 ms of wall-clock time, so
        // the wait lasts at least that long.
        long end = System.currentTimeMillis() + 1500;
        Backend.await(() -> System.currentTimeMillis() > end);
        View decor = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
        // Twenty steps of 50 ms give one second of main-looper time, and each step draws the decor
        // so animations driven by drawing move forward.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            decor.draw(canvas);
        }
    }

    /** The showing dialog that the activity opened last, or null. */
    private static Dialog dialogOver(Activity activity) {
        // ShadowDialog keeps the latest dialog of the whole app, which may belong to another
        // screen or may already be dismissed.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        Context context = dialog.getContext();
        // Dialogs are often created on a wrapper of the activity, such as a themed context, so
        // wrappers are unwrapped until the activity or a non-wrapper is reached.
        while (context instanceof ContextWrapper && context != activity) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context == activity ? dialog : null;
    }

    private static View find(View view, String tap) {
        // A view matches when it is shown and either its text equals the tap exactly or its id's
        // entry name equals the tap. Text is compared as a CharSequence, so styled text counts.
        // Parents are tested before their children.
        if (view.isShown() && (view instanceof TextView && tap.contentEquals(((TextView) view).getText())
                || view.getId() > 0 && tap.equals(idName(view)))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), tap);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            // Ids missing from the resources, such as ones generated at run time, throw
            // Resources.NotFoundException, a RuntimeException, and give null.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static void print(View view, String indent) {
        // A hidden view hides its whole subtree, so its children are skipped too.
        if (!view.isShown()) {
            return;
        }
        // Prints only non-empty texts with some visible area on screen, each followed by its id
        // name when it has one.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            String id = view.getId() > 0 ? idName(view) : null;
            System.out.println(indent + ((TextView) view).getText() + (id != null ? "   [" + id + "]" : ""));
        }
        if (view instanceof WebView && shadowOf((WebView) view).getLastLoadDataWithBaseURL() != null) {
            // Robolectric's WebView draws nothing: its page's text is printed instead
            String html = shadowOf((WebView) view).getLastLoadDataWithBaseURL().data;
            // Tags become spaces and runs of whitespace collapse to one, so
            // "<p>Hi</p>\n<p>there</p>" prints as "Hi there".
            System.out.println(indent + html.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
