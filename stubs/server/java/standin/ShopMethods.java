// Stand-in back end: the shop area: delivery addresses, credits (app back end) and the GO SHOP pages (orders, vouchers, cart, favourites, products, flash sale).
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopMethods {
    private static final int PAGE_SIZE = 10;

    public static void register(Registry r) {
        // args user, CurrentServertime, Page (from 1), LanguageId → the user's addresses, default first, 10 a page
        r.add("GetUserShoppingAddressList", (args, s) -> page(sorted(mine(s, "addresses", s.user(args))),
                (int) State.num(args, "Page"), PAGE_SIZE));
        // args user, Recevier, RecevierPhone, AddressDetail, ZipCode, ProvinceId, CityId, AreaId → the new address
        // (the user's first one is the default)
        r.add("AddUserShoppingAddress", (args, s) -> {
            JsonObject user = s.user(args);
            JsonObject a = new JsonObject();
            a.addProperty("UserShoppingAddressId", String.valueOf(s.nextId("addresses", "UserShoppingAddressId")));
            a.addProperty("UserId", user.get("UserId").getAsString());
            a.addProperty("IsDefault", mine(s, "addresses", user).size() == 0);
            fill(a, args);
            s.list("addresses").add(a);
            return a;
        });
        // args user, AddrId + the fields of AddUserShoppingAddress → the changed address; not the user's → 5009
        r.add("UpdateUserShoppingAddress", (args, s) -> {
            JsonObject a = address(s, args);
            fill(a, args);
            return a;
        });
        // args user, AddrId; a deleted default passes to the user's next address
        r.add("DeleteUserShoppingAddress", (args, s) -> {
            JsonObject a = address(s, args);
            s.list("addresses").remove(a);
            JsonArray rest = sorted(mine(s, "addresses", s.user(args)));
            if (a.get("IsDefault").getAsBoolean() && rest.size() > 0) {
                rest.get(0).getAsJsonObject().addProperty("IsDefault", true);
            }
            return null;
        });
        // args user, AddrId → this address is the user's only default
        r.add("SetUserShoppingAddressDefault", (args, s) -> {
            JsonObject a = address(s, args);
            for (JsonElement e : mine(s, "addresses", s.user(args))) {
                e.getAsJsonObject().addProperty("IsDefault", e == a);
            }
            return null;
        });
        // args user → {Intergral: the sum of the user's credit records}
        r.add("GetUserIntergral", (args, s) -> {
            long sum = 0;
            for (JsonElement e : mine(s, "creditRecords", s.user(args))) {
                sum += e.getAsJsonObject().get("Points").getAsLong();
            }
            JsonObject o = new JsonObject();
            o.addProperty("Intergral", sum);
            return o;
        });
        // args user, PageSize, PageNo, PreCurrentServerTime → the user's credit records, newest first
        r.add("GetIntergralRecordList", (args, s) -> page(newestFirst(mine(s, "creditRecords", s.user(args)), "Time"),
                (int) State.num(args, "PageNo"), (int) State.num(args, "PageSize")));
        // GO SHOP pages: args userId, UserToken, AppMerchantId (another shop → 2002), OrderId (one order)
        r.add("GetEcOrderList", (args, s) -> {
            JsonArray orders = new JsonArray();
            for (JsonElement e : newestFirst(mine(s, "orders", shopUser(args, s)), "OrderTime")) {
                orders.add(order(s, e.getAsJsonObject()));
            }
            return orders;
        });
        r.add("GetEcOrderDetail", (args, s) -> {
            JsonObject o = s.find("orders", "OrderId", State.num(args, "OrderId"));
            if (o == null || !o.get("UserId").equals(shopUser(args, s).get("UserId"))) {
                throw new Fail(2002, "no such order");
            }
            return order(s, o);
        });
        // the user's vouchers not used and still valid
        r.add("GetEcVoucherList", (args, s) -> {
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            JsonArray out = new JsonArray();
            for (JsonElement e : mine(s, "vouchers", shopUser(args, s))) {
                JsonObject v = e.getAsJsonObject();
                if (!v.get("Used").getAsBoolean() && v.get("ValidUntil").getAsString().compareTo(today) >= 0) {
                    out.add(v);
                }
            }
            return out;
        });
        // the user's cart rows with the product's name and price
        r.add("GetEcShopCart", (args, s) -> items(s, mine(s, "cart", shopUser(args, s))));
        r.add("GetEcFavouriteList", (args, s) -> items(s, mine(s, "ecFavourites", shopUser(args, s))));
        r.add("GetEcProductList", (args, s) -> {
            shopUser(args, s);
            return s.list("products");
        });
        // products on flash sale that has not ended
        r.add("GetEcFlashSaleList", (args, s) -> {
            shopUser(args, s);
            String now = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
            JsonArray out = new JsonArray();
            for (JsonElement e : s.list("products")) {
                JsonObject p = e.getAsJsonObject();
                if (p.has("FlashEnd") && p.get("FlashEnd").getAsString().compareTo(now) > 0) {
                    out.add(p);
                }
            }
            return out;
        });
    }

    private static JsonObject shopUser(JsonObject args, State s) {
        JsonObject user = s.user(args);
        if (!State.str(args, "AppMerchantId").equals(s.obj("estate").get("AppMerchantId").getAsString())) {
            throw new Fail(2002, "no such shop");
        }
        return user;
    }

    private static JsonArray mine(State s, String list, JsonObject user) {
        JsonArray out = new JsonArray();
        for (JsonElement e : s.list(list)) {
            if (e.getAsJsonObject().get("UserId").equals(user.get("UserId"))) {
                out.add(e);
            }
        }
        return out;
    }

    /** The user's address of AddrId, else 5009. */
    private static JsonObject address(State s, JsonObject args) {
        JsonObject user = s.user(args);
        JsonObject a = s.find("addresses", "UserShoppingAddressId", State.str(args, "AddrId"));
        if (a == null || !a.get("UserId").equals(user.get("UserId"))) {
            throw new Fail(5009, "address does not exist or is invalid");
        }
        return a;
    }

    private static void fill(JsonObject a, JsonObject args) {
        String[][] fields = {{"Receiver", "Recevier"}, {"ReceiverPhone", "RecevierPhone"}, {"AddressDetail", "AddressDetail"},
                {"ZipCode", "ZipCode"}, {"Province", "ProvinceId"}, {"City", "CityId"}, {"Area", "AreaId"}};
        if (State.str(args, "Recevier").isEmpty() || State.str(args, "RecevierPhone").isEmpty()) {
            throw new Fail(1003, "receiver and phone are needed");
        }
        if (State.str(args, "ProvinceId").isEmpty()) {
            throw new Fail(5008, "province does not exist");
        }
        for (String[] f : fields) {
            a.addProperty(f[0], State.str(args, f[1]));
        }
    }

    private static JsonArray sorted(JsonArray addresses) {
        JsonArray out = new JsonArray();
        for (boolean isDefault : new boolean[]{true, false}) {
            for (JsonElement e : addresses) {
                if (e.getAsJsonObject().get("IsDefault").getAsBoolean() == isDefault) {
                    out.add(e);
                }
            }
        }
        return out;
    }

    private static JsonArray newestFirst(JsonArray list, String timeField) {
        List<JsonElement> sorted = new ArrayList<>();
        list.forEach(sorted::add);
        sorted.sort((a, b) -> b.getAsJsonObject().get(timeField).getAsString()
                .compareTo(a.getAsJsonObject().get(timeField).getAsString()));
        JsonArray out = new JsonArray();
        sorted.forEach(out::add);
        return out;
    }

    private static JsonArray page(JsonArray list, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = (pageNo - 1) * pageSize; i >= 0 && i < list.size() && i < pageNo * pageSize; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    /** Rows {ProductId, Quantity?} with the product's Name and Price added. */
    private static JsonArray items(State s, JsonArray rows) {
        JsonArray out = new JsonArray();
        for (JsonElement e : rows) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            JsonObject p = s.find("products", "ProductId", item.get("ProductId").getAsString());
            item.add("Name", p.get("Name"));
            item.add("Price", p.get("Price"));
            out.add(item);
        }
        return out;
    }

    /** The order with its items (name, price) and its total. */
    private static JsonObject order(State s, JsonObject o) {
        JsonObject out = o.deepCopy();
        JsonArray items = items(s, o.getAsJsonArray("Items"));
        long total = 0;
        for (JsonElement e : items) {
            total += e.getAsJsonObject().get("Price").getAsLong() * e.getAsJsonObject().get("Quantity").getAsLong();
        }
        out.add("Items", items);
        out.addProperty("Total", total);
        return out;
    }
}
