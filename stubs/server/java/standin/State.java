// Stand-in back end: the data in memory, loaded from stubs/server/seed.json, with helpers for the methods.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * One JSON tree: each top-level key of seed.json (estate, users, settings, estateSettings, and one per
 * area). Methods read and change it in place; calls are serialised by the server. The seed file is
 * -Dstandin.seed or stubs/server/seed.json under the working directory.
 */
public class State {
    private JsonObject mData;
    private String mUrl;

    State() {
        reset();
    }

    /** Back to the seed (tests call it before each test). */
    public synchronized void reset() {
        String path = System.getProperty("standin.seed", "stubs/server/seed.json");
        try {
            mData = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
    }

    /** This server's own address, e.g. http://127.0.0.1:40123 (for the files that it serves). */
    public String url() {
        return mUrl;
    }

    void setUrl(String url) {
        mUrl = url;
    }

    /** A top-level object, e.g. obj("settings"). */
    public JsonObject obj(String key) {
        return mData.getAsJsonObject(key);
    }

    /** A top-level list, e.g. list("users"). */
    public JsonArray list(String key) {
        return mData.getAsJsonArray(key);
    }

    /** The first element of a top-level list whose field has this value (compared as text), or null. */
    public JsonObject find(String listKey, String field, Object value) {
        for (JsonElement e : list(listKey)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** One more than the largest numeric field value in a top-level list. */
    public long nextId(String listKey, String field) {
        long max = 0;
        for (JsonElement e : list(listKey)) {
            max = Math.max(max, e.getAsJsonObject().get(field).getAsLong());
        }
        return max + 1;
    }

    /**
     * The user of a request (args userId and UserToken): no such user or an expired account → 1006,
     * a token that is not the user's current one (logged in elsewhere, or never) → 1004.
     */
    public JsonObject user(JsonObject args) {
        JsonObject u = find("users", "UserId", str(args, "userId"));
        if (u == null || u.get("Expired").getAsBoolean()) {
            throw new Fail(1006, "account invalid or expired");
        }
        String token = u.get("UserToken").getAsString();
        if (token.isEmpty() || !token.equals(str(args, "UserToken"))) {
            throw new Fail(1004, "logged in on another device");
        }
        return u;
    }

    /** Gives the user a new token (the old one stops working) and returns the user as the app sees it. */
    public JsonObject logIn(JsonObject user) {
        user.addProperty("UserToken", UUID.randomUUID().toString().replace("-", ""));
        return publicUser(user);
    }

    /** The user without the server-only fields (Salt, PasswordHash, Expired). */
    public JsonObject publicUser(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("Salt");
        copy.remove("PasswordHash");
        copy.remove("Expired");
        return copy;
    }

    /** A required argument as text; missing → 1003. */
    public static String str(JsonObject args, String key) {
        JsonElement v = args.get(key);
        if (v == null || v.isJsonNull()) {
            throw new Fail(1003, "missing " + key);
        }
        return v.getAsString();
    }

    /** A required numeric argument; missing or not a number → 1003. */
    public static long num(JsonObject args, String key) {
        try {
            return Long.parseLong(str(args, key));
        } catch (NumberFormatException e) {
            throw new Fail(1003, "not a number: " + key);
        }
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
