// Stand-in back end: the personal centre's methods (profile, password, avatar) on the seeded users.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Base64;

public class LoginMethods {
    static final String AVATAR_PATH = "/Avatar/";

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
        // {ResultType: 1, userInfo: the user}; the image is kept in avatars under currentFileName, and
        // Avatar is the address where this server serves it (see avatar)
        r.add("EditUserAvatar", (args, s) -> {
            JsonObject u = s.user(args);
            String file = State.str(args, "currentFileName");
            s.obj("avatars").addProperty(file, State.str(args, "currentFileBytes"));
            u.addProperty("Avatar", s.url() + AVATAR_PATH + file);
            JsonObject result = new JsonObject();
            result.addProperty("ResultType", 1);
            result.add("userInfo", s.publicUser(u));
            return result;
        });
    }

    private static String hash(JsonObject user, String password) {
        return State.md5(user.get("Salt").getAsString() + ":" + user.get("UserName").getAsString() + ":" + password);
    }

    /** GET <server>/Avatar/<file> → the stored image, or HTTP 404 (no method) when there is none. */
    static Method avatar(State s, String file) {
        JsonElement image = s.obj("avatars").get(file);
        return image == null ? null : (args, state) -> Base64.getDecoder().decode(image.getAsString());
    }
}
