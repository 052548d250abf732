// Stand-in back end: the methods the app's frame sends itself: settings, version check, log-in, current user.
package standin;

import com.google.gson.JsonObject;

public class CoreMethods {

    public static void register(Registry r) {
        // args ClientType, Language (+ userId, UserToken when a user asks) → settings {PSPhone, ClubPhone, ...}
        r.add("GetSettingInfo", (args, s) -> {
            if (args.has("userId")) {
                s.user(args);
            }
            return s.obj("settings");
        });
        // args EstateCode, ClientType, Language → estateSettings {AndroidDisclaimer, AndroidVersion, ...};
        // also the app-update check. Another estate → 2002.
        r.add("GetEstateSettingInfoReturnData", (args, s) -> {
            if (!State.str(args, "EstateCode").equals(s.obj("estate").get("EstateCode").getAsString())) {
                throw new Fail(2002, "no settings for this estate");
            }
            return s.obj("estateSettings");
        });
        // log-in step 1: args UserName, Language → {Salt}. An unknown name gets a made-up salt, so that
        // step 2 answers 40002.
        r.add("GetUserLoginInfo", (args, s) -> {
            String name = State.str(args, "UserName");
            if (name.isEmpty()) {
                throw new Fail(1003, "missing UserName");
            }
            JsonObject u = s.find("users", "UserName", name);
            JsonObject info = new JsonObject();
            info.addProperty("Salt", u != null ? u.get("Salt").getAsString() : State.md5("salt:" + name).substring(0, 8));
            return info;
        });
        // log-in step 2: args UserName, Password = MD5(Salt + ":" + UserName + ":" + password), CloudPushId,
        // ClientType, Language → the user with a new UserToken. 40002 no such user, 1006 expired,
        // 40001 wrong password.
        r.add("UserLogin", (args, s) -> {
            String name = State.str(args, "UserName");
            String hash = State.str(args, "Password");
            if (name.isEmpty() || hash.isEmpty()) {
                throw new Fail(1003, "missing UserName or Password");
            }
            JsonObject u = s.find("users", "UserName", name);
            if (u == null) {
                throw new Fail(40002, "user ID does not exist");
            }
            if (u.get("Expired").getAsBoolean()) {
                throw new Fail(1006, "account expired");
            }
            if (!u.get("PasswordHash").getAsString().equalsIgnoreCase(hash)) {
                throw new Fail(40001, "wrong password");
            }
            return s.logIn(u);
        });
        // args userId, UserToken, ClientType, Language → the user
        r.add("GetCurrentUserInfo", (args, s) -> s.publicUser(s.user(args)));
    }
}
