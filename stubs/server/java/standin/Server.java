// Stand-in back end: HTTP server on 127.0.0.1 answering POST /<any path>/<MethodName> with a reply envelope.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

/**
 * The method is the last path segment (the service path before it is ignored); the body is the JSON
 * object of arguments. Calls run one at a time on the State. Unknown method → HTTP 404; a method that
 * throws anything but {@link Fail} → HTTP 500. See stubs/server/README.md.
 */
public class Server {
    private static Server sShared;
    private final HttpServer mHttp;
    private final State mState = new State();
    private final Registry mRegistry = Registry.withAreas();

    /** @param port 0 for a free one */
    public Server(int port) throws IOException {
        mHttp = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mHttp.createContext("/", this::handle);
        mHttp.setExecutor(Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "standin");
            t.setDaemon(true);
            return t;
        }));
        mHttp.start();
        mState.setUrl(url());
    }

    /** One server for the whole JVM (tests), started on first use on a free port. */
    public static synchronized Server shared() throws IOException {
        if (sShared == null) {
            sShared = new Server(0);
        }
        return sShared;
    }

    public String url() {
        return "http://127.0.0.1:" + mHttp.getAddress().getPort();
    }

    public State state() {
        return mState;
    }

    public Registry registry() {
        return mRegistry;
    }

    public void stop() {
        mHttp.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String name = path.substring(path.lastIndexOf('/') + 1);
        Method method;
        synchronized (mState) {
            method = path.startsWith(LoginMethods.AVATAR_PATH) ? LoginMethods.avatar(mState, name) : mRegistry.get(name);
        }
        if (method == null) {
            reply(ex, 404, "no method " + name);
            return;
        }
        String body = read(ex.getRequestBody());
        String out;
        try {
            JsonObject args = body.trim().isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (mState) {
                try {
                    Object data = method.call(args, mState);
                    if (data instanceof byte[]) {
                        // a file (e.g. a notice's PDF fetched with GET): sent as it is, not in an envelope
                        reply(ex, 200, (byte[]) data, "application/octet-stream");
                        return;
                    }
                    out = Envelope.ok(data);
                } catch (Fail f) {
                    out = Envelope.fail(f);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply(ex, 500, name + ": " + e);
            return;
        }
        if (Boolean.getBoolean("standin.log")) {
            System.out.println("standin " + name + " " + body + " -> " + out);
        }
        reply(ex, 200, out);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void reply(HttpExchange ex, int code, String text) throws IOException {
        reply(ex, code, text.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
    }

    private static void reply(HttpExchange ex, int code, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Runs the stand-in alone: {@code standin.Server [port]} (default: a free port). */
    public static void main(String[] args) throws IOException {
        Server s = new Server(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in back end at " + s.url() + "  (app: -Dwelbelia.server=" + s.url() + ")");
    }
}
