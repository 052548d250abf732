package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.welbelia.cic_masterpiece.AppConfiguration;
import com.welbelia.cic_masterpiece.fun.login.view.bean.UserLoginBean;
import com.welbelia.utils.serverrequest.ServerRequest;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.rules.ExternalResource;
import org.junit.rules.TestRule;

import rx.Observable;
import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;
import standin.Server;
import standin.State;

/**
 * Shared test support: the stand-in back end in-process (one per JVM, free loopback port), the app
 * pointed at it, waiting for async results (main looper idled), a logged-in seeded user
 * (stubs/server/README.md), and finding a shown view by its text. The app's calls (ServerRequest's threads, Schedulers.io) run on one
 * counting pool, so {@link #settle()} knows when none is left.
 */
public final class Backend {
    private static final AtomicInteger sBusy = new AtomicInteger();
    private static final ExecutorService CALLS = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60, TimeUnit.SECONDS,
            new SynchronousQueue<>(), r -> {
                Thread t = new Thread(r, "app-call");
                t.setDaemon(true);
                return t;
            }) {
        @Override
        public void execute(Runnable task) {
            sBusy.incrementAndGet();
            super.execute(() -> {
                try {
                    task.run();
                } finally {
                    sBusy.decrementAndGet();
                }
            });
        }
    };

    private Backend() {
    }

    /**
     * Starts the stand-in once, sets welbelia.server to it, puts the app's calls on the counting pool,
     * and resets the stand-in's state to the seed.
     */
    public static Server start() {
        Server server;
        try {
            server = Server.shared();
            Field calls = ServerRequest.class.getDeclaredField("mExecutor");
            calls.setAccessible(true);
            calls.set(ServerRequest.getInstance(), CALLS);
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.from(CALLS));
        System.setProperty(ServerRequest.SERVER_PROPERTY, server.url());
        server.state().reset();
        return server;
    }

    public static State state() {
        try {
            return Server.shared().state();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Idles the (paused) main looper until the condition holds; fails after 10 s. */
    public static void await(BooleanSupplier condition) {
        await(condition, 10000);
    }

    public static void await(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within " + timeoutMs + " ms");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Waits until no call of the app is running and all they posted has run on the main looper. */
    public static void settle() {
        await(() -> sBusy.get() == 0 && shadowOf(Looper.getMainLooper()).isIdle());
    }

    /**
     * Settles after each test ({@code @Rule public final TestRule settled = Backend.settled();}), so no
     * reply of one test reaches the next.
     */
    public static TestRule settled() {
        return new ExternalResource() {
            @Override
            protected void after() {
                settle();
            }
        };
    }

    /** Subscribes, waits, and returns the first item (an error fails the test). */
    public static <T> T result(Observable<T> observable) {
        Object first = first(observable);
        if (first instanceof Throwable) {
            throw new AssertionError("expected a result", (Throwable) first);
        }
        @SuppressWarnings("unchecked") T t = (T) first;
        return t;
    }

    /** Subscribes, waits, and returns the error (a result fails the test). */
    public static Throwable error(Observable<?> observable) {
        Object first = first(observable);
        if (!(first instanceof Throwable)) {
            throw new AssertionError("expected an error, got " + first);
        }
        return (Throwable) first;
    }

    private static Object first(Observable<?> observable) {
        final List<Object> out = new ArrayList<>();
        observable.subscribe(out::add, out::add);
        await(() -> !out.isEmpty());
        return out.get(0);
    }

    /**
     * Logs a seeded user in on the stand-in (a new token, as UserLogin gives) and stores the user as
     * LoginFragment does.
     */
    public static UserLoginBean logIn(String userName) {
        State state = state();
        JsonObject user;
        synchronized (state) {
            user = state.logIn(state.find("users", "UserName", userName));
        }
        UserLoginBean bean = new Gson().fromJson(user, UserLoginBean.class);
        AppConfiguration.getInstance().setUserLoginBean(bean).commitSave();
        return bean;
    }

    /** The first shown TextView at or under view (depth first) whose text is this; null when none. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
