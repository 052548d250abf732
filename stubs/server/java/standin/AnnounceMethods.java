// Stand-in back end: estate announcements (classes, paged lists, content and its PDF), the old inbox, favourite checks.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Seed keys: noticeClasses [{NoticeClassId, NoticeClassChiName, NoticeClassEngName, NoticeClassSimChiName}],
 * notices [{NoticeId, NoticeClassid, ChiTitle, SimChiTitle, EngTitle, PubDate, Is*Notice, *Deadline, Integral}],
 * inbox [{UserId, Kind: "Notice" (NoticeId) | "F&B" | "Shopping" | "Others" (ShopId, ChiName, EngName,
 * SimChiName, ShopIconPath, IsOnlineCall)}]. Language 1 English, 2 traditional, 3 simplified Chinese.
 */
public class AnnounceMethods {
    static final int PAGE_SIZE = 5;
    /** Where a notice's PDF is; the file name (last segment) is answered below. */
    static final String PDF_URL = "http://mobile.example/MobileService/Files/";

    public static void register(Registry r) {
        // args userId, UserToken (both "" for a visitor), ClientType, Language → every class with its number of notices
        r.add("GetNoticeClassList", (args, s) -> {
            visitorOrUser(args, s);
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("noticeClasses")) {
                JsonObject c = e.getAsJsonObject().deepCopy();
                c.addProperty("NoticeCounts", noticesOf(s, c.get("NoticeClassId").getAsLong()).size());
                out.add(c);
            }
            return out;
        });
        // args CurrentServerTime, page (from 1), noticeClassId, userId, UserToken, ClientType, Language → that page
        // of the class's notices, newest first (PAGE_SIZE a page; past the end: [])
        r.add("GetNoticeListByClassId", (args, s) -> {
            visitorOrUser(args, s);
            List<JsonObject> all = noticesOf(s, State.num(args, "noticeClassId"));
            all.sort((a, b) -> b.get("PubDate").getAsString().compareTo(a.get("PubDate").getAsString()));
            long page = State.num(args, "page");
            if (page < 1) {
                throw new Fail(1003, "page starts at 1");
            }
            JsonArray out = new JsonArray();
            for (int i = (int) ((page - 1) * PAGE_SIZE); i < all.size() && i < page * PAGE_SIZE; i++) {
                out.add(all.get(i));
            }
            return out;
        });
        // args noticeId, userId, UserToken, ClientType, Language → the notice with Title in the language and
        // MobileContent = its PDF's address; no such notice → 2002
        r.add("GetNoticeContent", (args, s) -> {
            visitorOrUser(args, s);
            JsonObject n = s.find("notices", "NoticeId", State.num(args, "noticeId"));
            if (n == null) {
                throw new Fail(2002, "no such notice");
            }
            JsonObject out = n.deepCopy();
            out.addProperty("Title", title(n, args));
            out.addProperty("MobileContent", PDF_URL + pdfName(n));
            out.addProperty("ContentFormat", "pdf");
            out.addProperty("CurrentServerTime", java.time.LocalDateTime.now().withNano(0).toString());
            return out;
        });
        // GET <PDF_URL>notice-<id>.pdf → the notice's PDF file. One name per seeded notice.
        for (JsonElement e : new State().list("notices")) {
            final long id = e.getAsJsonObject().get("NoticeId").getAsLong();
            r.add(pdfName(e.getAsJsonObject()), (args, s) -> {
                JsonObject n = s.find("notices", "NoticeId", id);
                if (n == null) {
                    throw new Fail(2002, "no such notice");
                }
                return ("%PDF-1.4\n% " + n.get("EngTitle").getAsString() + "\n%%EOF\n").getBytes(StandardCharsets.UTF_8);
            });
        }

        // args userId, UserToken, Language → {NoticeCount, FoodDrinkCount, ShoppingCount, OthersCount} of the user's inbox
        r.add("GetInboxCount", (args, s) -> {
            String userId = s.user(args).get("UserId").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("NoticeCount", inboxOf(s, userId, "Notice").size());
            out.addProperty("FoodDrinkCount", inboxOf(s, userId, "F&B").size());
            out.addProperty("ShoppingCount", inboxOf(s, userId, "Shopping").size());
            out.addProperty("OthersCount", inboxOf(s, userId, "Others").size());
            return out;
        });
        // args userId, UserToken, Language → [{NoticeId, NoticeClassid, Title, PubDate}] of the user's inbox
        r.add("GetInboxNoticeList", (args, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : inboxOf(s, s.user(args).get("UserId").getAsString(), "Notice")) {
                JsonObject n = s.find("notices", "NoticeId", i.get("NoticeId").getAsLong());
                if (n != null) {
                    JsonObject row = new JsonObject();
                    row.add("NoticeId", n.get("NoticeId"));
                    row.add("NoticeClassid", n.get("NoticeClassid"));
                    row.addProperty("Title", title(n, args));
                    row.add("PubDate", n.get("PubDate"));
                    out.add(row);
                }
            }
            return out;
        });
        // args userId, UserToken → the user's inbox notices are gone
        r.add("DeleteAllInboxNotice", (args, s) -> removeInbox(s, s.user(args).get("UserId").getAsString(), "Notice"));
        // args userId, UserToken, ClassEngName ("F&B", "Shopping", "Others"), Language → [{ShopId, Name, ShopIconPath,
        // IsOnlineCall}]
        r.add("GetInboxMerchantList", (args, s) -> {
            JsonArray out = new JsonArray();
            for (JsonObject i : inboxOf(s, s.user(args).get("UserId").getAsString(), State.str(args, "ClassEngName"))) {
                JsonObject row = new JsonObject();
                row.add("ShopId", i.get("ShopId"));
                row.addProperty("Name", pick(args, i.get("SimChiName"), i.get("ChiName"), i.get("EngName")));
                row.add("ShopIconPath", i.get("ShopIconPath"));
                row.add("IsOnlineCall", i.get("IsOnlineCall"));
                out.add(row);
            }
            return out;
        });
        // args userId, UserToken, ClassEngName → that kind's merchants are gone from the user's inbox
        r.add("DeleteAllInboxMerchant", (args, s) ->
                removeInbox(s, s.user(args).get("UserId").getAsString(), State.str(args, "ClassEngName")));

        // args NoticeIdList "1,8", userId, UserToken, Language, AppKey → [{NoticeStatusList:[{Id, IsValid}]}]
        // (valid: the notice still exists)
        r.add("CheckFavourite", (args, s) -> {
            s.user(args);
            JsonObject out = new JsonObject();
            out.add("NoticeStatusList", statusList(s, State.str(args, "NoticeIdList"), "notices", "NoticeId"));
            JsonArray list = new JsonArray();
            list.add(out);
            return list;
        });
        // args AppName, MerchantIdList, NecessityIdList ("N/A" for none), Language → [{MerchantStatusList,
        // NecessityStatusList}] (valid: in merchants by ShopId / necessities by NecessityId)
        r.add("CheckFavouriteReturnData", (args, s) -> {
            JsonObject out = new JsonObject();
            out.add("MerchantStatusList", statusList(s, State.str(args, "MerchantIdList"), "merchants", "ShopId"));
            out.add("NecessityStatusList", statusList(s, State.str(args, "NecessityIdList"), "necessities", "NecessityId"));
            JsonArray list = new JsonArray();
            list.add(out);
            return list;
        });
    }

    /** A visitor sends an empty userId; a user must be logged in (1006 / 1004 as State.user). */
    private static void visitorOrUser(JsonObject args, State s) {
        if (args.has("userId") && !args.get("userId").isJsonNull() && !args.get("userId").getAsString().isEmpty()) {
            s.user(args);
        }
    }

    private static List<JsonObject> noticesOf(State s, long classId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("notices")) {
            if (e.getAsJsonObject().get("NoticeClassid").getAsLong() == classId) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static String pdfName(JsonObject notice) {
        return "notice-" + notice.get("NoticeId").getAsLong() + ".pdf";
    }

    private static String title(JsonObject n, JsonObject args) {
        return pick(args, n.get("SimChiTitle"), n.get("ChiTitle"), n.get("EngTitle"));
    }

    private static String pick(JsonObject args, JsonElement simChi, JsonElement chi, JsonElement eng) {
        long language = args.has("Language") ? State.num(args, "Language") : 2;
        return (language == 1 ? eng : language == 3 ? simChi : chi).getAsString();
    }

    private static List<JsonObject> inboxOf(State s, String userId, String kind) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : s.list("inbox")) {
            JsonObject i = e.getAsJsonObject();
            if (i.get("UserId").getAsString().equals(userId) && i.get("Kind").getAsString().equals(kind)) {
                out.add(i);
            }
        }
        return out;
    }

    private static Object removeInbox(State s, String userId, String kind) {
        for (Iterator<JsonElement> it = s.list("inbox").iterator(); it.hasNext(); ) {
            JsonObject i = it.next().getAsJsonObject();
            if (i.get("UserId").getAsString().equals(userId) && i.get("Kind").getAsString().equals(kind)) {
                it.remove();
            }
        }
        return null;
    }

    /** ids "4,9" (or "N/A") → [{Id, IsValid}], valid when the list holds an element with that id. */
    private static JsonArray statusList(State s, String ids, String listKey, String field) {
        JsonArray out = new JsonArray();
        if (ids.equals("N/A") || ids.isEmpty()) {
            return out;
        }
        for (String id : ids.split(",")) {
            JsonObject status = new JsonObject();
            status.addProperty("Id", Long.parseLong(id.trim()));
            status.addProperty("IsValid", s.list(listKey) != null && s.find(listKey, field, id.trim()) != null);
            out.add(status);
        }
        return out;
    }
}
