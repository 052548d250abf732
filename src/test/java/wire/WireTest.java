/*
 * Drives ServerRequest, ServerResultParser, ModelSource and MultiPageHelper through real HTTP
 * round trips against the in-process server. Before each test, Backend.start resets the seeded
 * state and points ServerRequest.SERVER_PROPERTY back at that server, undoing any test that
 * repointed it. Raw replies come through call, and ModelSource runs go through source and error,
 * which wait on the main looper for the outcome.
 */
package wire;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpServer;
import com.welbelia.mainland.publibs.serverrequest.MultiPageHelper;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.mvp.model.exception.ServerResultFormatException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MethodRequest;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.serverrequest.ServerResultParser;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import standin.Server;
import standin.State;
import testsupport.Backend;

/** The wire rules every job rests on, each through a real round trip with the stand-in back end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WireTest {
    /**
     * Every request in this class passes BG, yet the host that answers follows SERVER_PROPERTY, as
     * the tests that repoint it rely on.
     */
    private static final ServerOption BG = new ServerOption("http://mobile.example/MobileService", "IMobileService");
    @Rule
    public final TestRule settled = Backend.settled();
    /**
     * Kept so the paging test can register its own method on the server's registry.
     */
    private Server mServer;

    @Before
    public void setUp() {
        mServer = Backend.start();
    }

    @Test
    public void parserTellsSuccessFromFailureCode() {
        // A seeded success: code 1001, with the settings JSON in the result data.
        ServerResultParser ok = new ServerResultParser(call(new MethodRequest("GetSettingInfo", new RequestArg("ClientType", 2))));
        assertTrue(ok.isResultValid());
        assertEquals(1001, ok.getSuccRequestStatus().getStateCode());
        assertEquals("21230000", new Gson().fromJson(ok.getResultData(), JsonObject.class).get("PSPhone").getAsString());

        // An estate code absent from the seed gives a well-formed reply that carries only failure
        // statuses, so isResultValid is true while there is no success status.
        ServerResultParser fail = new ServerResultParser(call(new MethodRequest("GetEstateSettingInfoReturnData",
                new RequestArg("EstateCode", "Elsewhere"))));
        assertTrue(fail.isResultValid());
        assertNull(fail.getSuccRequestStatus());
        assertEquals(2002, fail.getFailRequestStatuses().get(0).getStateCode());
    }

    @Test
    public void malformedReplyIsInvalidAndAFormatError() throws Exception {
        // Port 0 makes the OS choose a free loopback port, read back just below for the property.
        HttpServer busy = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        busy.createContext("/", ex -> {
            // Status 200 with an HTML body, so the transport succeeds and only parsing can fail.
            byte[] page = "<html>Service busy</html>".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        busy.start();
        System.setProperty(ServerRequest.SERVER_PROPERTY, "http://127.0.0.1:" + busy.getAddress().getPort());
        try {
            HttpRequestable settings = new MethodRequest("GetSettingInfo");
            // call also asserts no transport failure, so the HTML arrives as a success reply and
            // the parser marks it invalid.
            assertFalse(new ServerResultParser(call(settings)).isResultValid());
            // The same reply through ModelSource mode 2 surfaces as a format error instead of
            // data.
            assertTrue(error(source(settings, 2)) instanceof ServerResultFormatException);
        } finally {
            // Stopping in finally frees the port even when an assertion fails.
            busy.stop(0);
        }
    }

    @Test
    public void modelSourceFailures() {
        // the data is there but judged invalid → NoSuchElementException
        assertTrue(error(source(new MethodRequest("GetSettingInfo"), 2).setIsDataValidFun(s -> false))
                instanceof NoSuchElementException);
        // a failure code → ErrorCodeException with its status
        Throwable kicked = error(source(new MethodRequest("GetCurrentUserInfo", new RequestArg("userId", 10001L),
                new RequestArg("UserToken", "stale")), 2));
        // Token "stale" for user 10001 gets code 1004, the code CurrentUserOverHttpTest gets for a
        // replaced token.
        assertEquals(1004, ((ErrorCodeException) kicked).getRequestStatus().getStateCode());
    }

    @Test
    public void modesChooseBetweenMemoryAndNetwork() {
        HttpRequestable settings = new MethodRequest("GetSettingInfo");
        JsonObject cached = new Gson().fromJson("{\"PSPhone\":\"cached\"}", JsonObject.class);
        // mode 1 serves memory without a call, even with the back end gone
        System.setProperty(ServerRequest.SERVER_PROPERTY, "http://127.0.0.1:1");
        // With the property at loopback port 1, a value of "cached" in mode 1 can only come from
        // the memory function.
        assertEquals("cached", phone(Backend.result(source(settings, 1).setMemoryFun(r -> cached, d -> { }).Observable())));
        // mode 2 always calls
        assertTrue(error(source(settings, 2).setMemoryFun(r -> cached, d -> { }))
                instanceof ModelSource.NetworkException);
        // mode 4 calls, and falls back to memory only when there is no reply
        assertEquals("cached", phone(Backend.result(source(settings, 4).setMemoryFun(r -> cached, d -> { }).Observable())));
        // Repoints the property at the server, so mode 4 now gets a reply; stored collects what
        // the save function receives.
        Backend.start();
        List<JsonObject> stored = new ArrayList<>();
        assertEquals("21230000", phone(Backend.result(source(settings, 4).setMemoryFun(r -> cached, stored::add).Observable())));
        // The one network reply reaches the save function once.
        assertEquals(1, stored.size());
    }

    @Test
    public void multiPageHelperPagesWithTheFirstPageTime() {
        // Backend.start returns the same server across tests, so the method is added only if an
        // earlier run has not added it.
        if (mServer.registry().get("TestNumbers") == null) {
            // 23 numbers, 10 a page; page 1 fixes the list time, later pages echo the time they were sent
            mServer.registry().add("TestNumbers", (args, s) -> {
                // Page p lists (p-1)*10+1 up to min(p*10, 23): page 3 gives 21 to 23, three items.
                long page = State.num(args, "page");
                JsonArray items = new JsonArray();
                for (long n = (page - 1) * 10 + 1; n <= Math.min(page * 10, 23); n++) {
                    JsonObject item = new JsonObject();
                    item.addProperty("N", n);
                    // Page 2 items echo the CurrentServerTime they were sent with, so
                    // shown.get(15) tells which time the helper sent after page 1.
                    item.addProperty("CurrentTime", page == 1 ? "2021-07-21T12:00:00" : State.str(args, "CurrentServerTime"));
                    items.add(item);
                }
                return items;
            });
        }
        final List<String> events = new ArrayList<>();
        final List<Item> shown = new ArrayList<>();
        MultiPageHelper<Item> helper = new MultiPageHelper<>(RuntimeEnvironment.getApplication(),
                new MultiPageHelper.DataCallBack<Item>() {
                    @Override
                    public MutiPageRequester setMutiPageRequester() {
                        // Starts at page 1 with dtNow 2015-08-01; the helper advances page and
                        // replaces dtNow from items via getDtNowFromItem.
                        return new MutiPageRequester(1, "2015-08-01T00:00:00") {
                            @Override
                            public RequestArg[] getHttpRequestArgs() {
                                // Built for each request, so the arguments carry the requester's
                                // current page and dtNow.
                                return new RequestArg[]{new RequestArg("page", page), new RequestArg("CurrentServerTime", dtNow)};
                            }

                            @Override
                            public String getTypeTag() {
                                return null;
                            }

                            @Override
                            public String getMethodName() {
                                return "TestNumbers";
                            }
                        };
                    }

                    @Override
                    public ServerOption setServerOption() {
                        return BG;
                    }

                    @Override
                    public String getDtNowFromItem(Item item) {
                        return item.CurrentTime;
                    }

                    @Override
                    public ArrayList<Item> getDataFromString(String result) {
                        // Turns the result data of the reply into Items; Gson fills fields by
                        // their JSON names.
                        return new Gson().fromJson(new ServerResultParser(result).getResultData(),
                                new TypeToken<ArrayList<Item>>() { }.getType());
                    }

                    @Override
                    public int setTimeOut() {
                        return 5000;
                    }
                }, new MultiPageHelper.UiCallBack<Item>() {
                    @Override
                    public void showRreshUI() {
                    }

                    @Override
                    public void onLoadFirst(ArrayList<Item> datas) {
                        // The first page replaces shown, so reloadFirstPage starts the list over.
                        events.add("first " + datas.size());
                        shown.clear();
                        shown.addAll(datas);
                    }

                    @Override
                    public void closeRefreshUi() {
                    }

                    @Override
                    public void onLoadMore(ArrayList<Item> datas) {
                        events.add("more " + datas.size());
                        shown.addAll(datas);
                    }

                    @Override
                    public void onReachEnd() {
                        // Expected right after the 3-item page: no wait follows the extra
                        // loadNextPage, so it must already be recorded.
                        events.add("end");
                    }

                    @Override
                    public void onNoDatas() {
                        events.add("none");
                    }
                });
        for (int i = 1; i <= 3; i++) {
            helper.loadNextPage();
            helper.loadNextPage(); // ignored while a page is on its way
            final int pages = i;
            // Each round waits for one more event; the second loadNextPage must add none.
            Backend.await(() -> events.size() >= pages);
        }
        helper.loadNextPage(); // after the end: nothing more is asked
        assertEquals("[first 10, more 10, more 3, end]", events.toString());
        // 10 + 10 + 3 = 23; index 22 holds N 23, and index 15 holds N 16 from page 2, carrying
        // page 1's time instead of 2015-08-01.
        assertEquals(23, shown.size());
        assertEquals(23, shown.get(22).N);
        assertEquals("2021-07-21T12:00:00", shown.get(15).CurrentTime);

        // Back to page 1: a fifth event, "first 10".
        helper.reloadFirstPage();
        Backend.await(() -> events.size() == 5);
        assertEquals("first 10", events.get(4));
    }

    /**
     * Field names match the JSON keys N and CurrentTime that the paging method writes.
     */
    static class Item {
        int N;
        String CurrentTime;
    }

    /** The raw reply of one ServerRequest round trip. */
    private static String call(HttpRequestable request) {
        // Slot 0 takes the success body and slot 1 the failure message; an array lets the
        // anonymous listener write to it.
        final String[] reply = new String[2];
        ServerRequest.getInstance().createBuilder(RuntimeEnvironment.getApplication(), request)
                .setServerOption(BG)
                .setOnReceiveHttpResultListener(new ServerRequest.OnReceiveHttpResultListener() {
                    @Override
                    public void OnReceiveSuccHttpResult(String tag, String result) {
                        reply[0] = result;
                    }

                    @Override
                    public void OnReceiveFailHttpResult(String tag, String msg) {
                        reply[1] = msg;
                    }
                }).start();
        // Idles the main looper until either listener has run.
        Backend.await(() -> reply[0] != null || reply[1] != null);
        // A transport failure fails the test here, so callers only ever get a body.
        assertNull(reply[1]);
        return reply[0];
    }

    private static ModelSource<JsonObject> source(HttpRequestable request, int mode) {
        // Every source parses the body into a JsonObject; the mode picks memory, network, or
        // network falling back to memory.
        return new ModelSource<>(RuntimeEnvironment.getApplication(), BG, request, s -> new Gson().fromJson(s, JsonObject.class))
                .setMode(mode);
    }

    private static String phone(JsonObject settings) {
        return settings.get("PSPhone").getAsString();
    }

    private static Throwable error(ModelSource<?> source) {
        // Subscribes and waits; a result instead of an error fails the test.
        return Backend.error(source.Observable());
    }
}
