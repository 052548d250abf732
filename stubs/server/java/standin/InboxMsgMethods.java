// Stand-in back end: the notification centre (the user's inbox messages by page, mark read, delete).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * inboxMsgs: {InboxMsgId, UserId, MsgModuleType, ClassID, MsgID, Content, AddTime, IsRead}. Every
 * call names the user (userId, UserToken: 1006 / 1004 as State.user); ids go as one comma list.
 */
public class InboxMsgMethods {
    static final int PAGE_SIZE = 10;

    public static void register(Registry r) {
        // args page (from 1) → that page of the user's messages, newest first ([] past the end)
        r.add("GetInboxMsgList", (args, s) -> {
            long page = State.num(args, "page");
            List<JsonObject> mine = mine(s, args);
            mine.sort((a, b) -> b.get("AddTime").getAsString().compareTo(a.get("AddTime").getAsString()));
            JsonArray out = new JsonArray();
            for (int i = (int) Math.max(0, (page - 1) * PAGE_SIZE); i < mine.size() && out.size() < PAGE_SIZE; i++) {
                out.add(mine.get(i));
            }
            return out;
        });
        // args InboxMsgIds → those of the user's messages are read
        r.add("MarkReadInboxMsg", (args, s) -> {
            List<String> ids = ids(args);
            for (JsonObject m : mine(s, args)) {
                if (ids.contains(m.get("InboxMsgId").getAsString())) {
                    m.addProperty("IsRead", true);
                }
            }
            return null;
        });
        // args ClassID, MsgID (of a push) → the user's messages about it are read
        r.add("MarkReadInboxMsg4Jpush", (args, s) -> {
            String classId = State.str(args, "ClassID");
            String msgId = State.str(args, "MsgID");
            for (JsonObject m : mine(s, args)) {
                if (classId.equals(m.get("ClassID").getAsString()) && msgId.equals(m.get("MsgID").getAsString())) {
                    m.addProperty("IsRead", true);
                }
            }
            return null;
        });
        // args InboxMsgIds → those of the user's messages are gone
        r.add("DeleteInboxMsg", (args, s) -> {
            List<String> ids = ids(args);
            String userId = s.user(args).get("UserId").getAsString();
            for (Iterator<JsonElement> it = s.list("inboxMsgs").iterator(); it.hasNext(); ) {
                JsonObject m = it.next().getAsJsonObject();
                if (userId.equals(m.get("UserId").getAsString()) && ids.contains(m.get("InboxMsgId").getAsString())) {
                    it.remove();
                }
            }
            return null;
        });
    }

    private static List<String> ids(JsonObject args) {
        String ids = State.str(args, "InboxMsgIds").trim();
        if (ids.isEmpty()) {
            throw new Fail(1003, "no InboxMsgIds");
        }
        return Arrays.asList(ids.split("\\s*,\\s*"));
    }

    private static List<JsonObject> mine(State s, JsonObject args) {
        String userId = s.user(args).get("UserId").getAsString();
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("inboxMsgs")) {
            if (userId.equals(e.getAsJsonObject().get("UserId").getAsString())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }
}
