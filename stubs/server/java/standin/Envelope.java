// Stand-in back end: writes the reply envelope {StatusList:[{StateCode,StateMsg}], ResultData:"<json text>"}.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

public class Envelope {
    public static final int SUCCESS = 1001;
    private static final Gson GSON = new Gson();

    public static String ok(Object data) {
        return write(SUCCESS, "OK", data);
    }

    public static String fail(Fail f) {
        return write(f.code, f.getMessage(), f.data);
    }

    static String write(int code, String msg, Object data) {
        JsonObject status = new JsonObject();
        status.addProperty("StateCode", code);
        status.addProperty("StateMsg", msg);
        JsonArray list = new JsonArray();
        list.add(status);
        JsonObject o = new JsonObject();
        o.add("StatusList", list);
        o.addProperty("ResultData", data == null ? null : GSON.toJson(data));
        return GSON.toJson(o);
    }
}
