// Stand-in back end: the personal centre's methods (profile, password, avatar) on the seeded users.
package standin;

import com.google.gson.JsonObject;

public class LoginMethods {

    public static void register(Registry r) {
        // args userId, UserToken → the user
        r.add("GetCurrentAppUserInfo", (args, s) -> s.publicUser(s.user(args)));
        // args userId, UserToken, MobileHome (the mobile phone field), Email, ClientType, Language → the user
        r.add("EditUserInfo", (args, s) -> {
            JsonObject u = s.user(args);
            u.addProperty("MobilePhone", State.str(args, "MobileHome"));
            u.addProperty("Email", State.str(args, "Email"));
            return s.publicUser(u);
        });
        // args userId, UserToken, OldPassword, NewPassword (plain text), ClientType, Language →
        // {ResultType: 1 changed, 3 wrong old password}; the new password is kept as MD5(Salt:UserName:password)
        r.add("EditPassword", (args, s) -> {
            JsonObject u = s.user(args);
            JsonObject result = new JsonObject();
            if (!hash(u, State.str(args, "OldPassword")).equalsIgnoreCase(u.get("PasswordHash").getAsString())) {
                result.addProperty("ResultType", 3);
                return result;
            }
            u.addProperty("PasswordHash", hash(u, State.str(args, "NewPassword")));
            result.addProperty("ResultType", 1);
            return result;
        });
        // args userId, UserToken, currentFileBytes (Base64 JPEG), currentFileName, ClientType, Language →
        // {ResultType: 1, userInfo: the user}; the image is kept in avatars under the UserId, Avatar names it
        r.add("EditUserAvatar", (args, s) -> {
            JsonObject u = s.user(args);
            s.obj("avatars").addProperty(u.get("UserId").getAsString(), State.str(args, "currentFileBytes"));
            u.addProperty("Avatar", "http://mobile.example/Avatar/" + State.str(args, "currentFileName"));
            JsonObject result = new JsonObject();
            result.addProperty("ResultType", 1);
            result.add("userInfo", s.publicUser(u));
            return result;
        });
    }

    private static String hash(JsonObject user, String password) {
        return State.md5(user.get("Salt").getAsString() + ":" + user.get("UserName").getAsString() + ":" + password);
    }
}
