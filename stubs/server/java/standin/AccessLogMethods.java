// Stand-in back end: the upload of the app's access-log files (settings, version row).
package standin;

import com.google.gson.JsonObject;

public class AccessLogMethods {

    public static void register(Registry r) {
        // args UserName, UserToken, Remark, FileName, FileContent (Base64) → kept in accessLogs; an unknown
        // user or expired account → 1006, a token that is not the user's current one → 1004.
        r.add("UploadAccessLogFile", (args, s) -> {
            JsonObject u = s.find("users", "UserName", State.str(args, "UserName"));
            if (u == null || u.get("Expired").getAsBoolean()) {
                throw new Fail(1006, "account invalid or expired");
            }
            String token = u.get("UserToken").getAsString();
            if (token.isEmpty() || !token.equals(State.str(args, "UserToken"))) {
                throw new Fail(1004, "logged in on another device");
            }
            JsonObject log = new JsonObject();
            log.addProperty("UserId", u.get("UserId").getAsString());
            log.addProperty("FileName", State.str(args, "FileName"));
            log.addProperty("Remark", args.has("Remark") && !args.get("Remark").isJsonNull() ? args.get("Remark").getAsString() : "");
            log.addProperty("FileContent", State.str(args, "FileContent"));
            s.list("accessLogs").add(log);
            return null;
        });
    }
}
