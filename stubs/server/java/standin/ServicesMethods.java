// Stand-in back end: contact us, the e-resident card, easy living (necessities) and the merchants.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Seed keys: contacts [{ContactClassID, ContactClassName, Contact [{ContactID, ContactType ("…Tel…", "Mail",
 * "Address", "Weburl"), ContactClassID, ContactName}]}]; ecard {QRCodeEffectiveDuration (s), CICMemberImage,
 * CICMemberInfo (HTML), cards [{ECardId, UserId, Name, UserName (the card number)}]}; easyLife {WebUrl};
 * necessityClasses [{NecessityClassId, ChiName, EngName, SimChiName, NecessityClassImage}]; necessities
 * [{NecessityId, NecessityClassId, Type, Necessity*Name, NecessityImage, Location "lat,lng", NecessityList [{*Name,
 * Price, NecessityInfo [{One*, Two*, IsOnlyOne}]}]}]; merchantClasses [{ClassId, Class*Name, ClassImage}];
 * merchants [{ShopId, ClassId, *Name, ShopIconPath, IsOnlineCall, UserId, *Add, *Caption, *Description,
 * LocationAxis, MenuWebLink}] (* = Chi, Eng, SimChi).
 */
public class ServicesMethods {

    public static void register(Registry r) {
        // args ClientType, Language → the contact groups
        r.add("GetContactInfoList", (args, s) -> {
            State.num(args, "ClientType");
            return s.list("contacts");
        });
        // args userId, UserToken, ECardId (null: the user's own card), EstateCode, ClientType, Language → the card
        // with a newly issued QR code (the last issued one is kept on the card); no card → no data
        r.add("GetUserECard", (args, s) -> {
            JsonObject user = s.user(args);
            estate(s, "EstateCode", State.str(args, "EstateCode"));
            JsonObject ecard = s.obj("ecard");
            JsonElement wanted = args.get("ECardId");
            for (JsonElement e : ecard.getAsJsonArray("cards")) {
                JsonObject card = e.getAsJsonObject();
                if (card.get("UserId").getAsString().equals(user.get("UserId").getAsString())
                        && (wanted == null || wanted.isJsonNull() || wanted.getAsString().equals(card.get("ECardId").getAsString()))) {
                    String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
                    int issued = card.has("Issued") ? card.get("Issued").getAsInt() + 1 : 1;
                    card.addProperty("Issued", issued);
                    card.addProperty("CICMemberQRCode", "ECARD:" + card.get("ECardId").getAsString() + ":" + issued + ":" + now);
                    JsonObject out = card.deepCopy();
                    out.addProperty("CurrentServerTime", now);
                    for (String key : new String[]{"QRCodeEffectiveDuration", "CICMemberImage", "CICMemberInfo"}) {
                        out.add(key, ecard.get(key));
                    }
                    return out;
                }
            }
            return null;
        });
        // args EstateId, ClientType, Language → the classes
        r.add("GetNecessityClassList", (args, s) -> {
            estate(s, "EstateId", State.str(args, "EstateId"));
            return s.list("necessityClasses");
        });
        // args EstateId, NecessityClassId, ClientType, Language → the class's suppliers (without their offers)
        r.add("GetNecessityList", (args, s) -> {
            estate(s, "EstateId", State.str(args, "EstateId"));
            return select(s.list("necessities"), "NecessityClassId", State.num(args, "NecessityClassId"), "NecessityList");
        });
        // args EstateId, NecessityId, ClientType, Language → the supplier with its offers; none → 2002
        r.add("GetNecessityDetail", (args, s) -> {
            estate(s, "EstateId", State.str(args, "EstateId"));
            return one(s.list("necessities"), "NecessityId", State.num(args, "NecessityId"));
        });
        // args AppMerchantId, ClientType, Language → {WebUrl} of the estate's easy-living web page
        r.add("GetEasyLifeUrl", (args, s) -> {
            estate(s, "AppMerchantId", State.str(args, "AppMerchantId"));
            JsonObject out = new JsonObject();
            out.add("WebUrl", s.obj("easyLife").get("WebUrl"));
            return out;
        });
        // args AppMerchantId, ClientType, Language → the merchant classes
        r.add("GetMerchantClassList", (args, s) -> {
            estate(s, "AppMerchantId", State.str(args, "AppMerchantId"));
            return s.list("merchantClasses");
        });
        // args AppMerchantId, ClassId, ClientType, Language → the class's merchants (list fields only)
        r.add("GetMerchantShopList", (args, s) -> {
            estate(s, "AppMerchantId", State.str(args, "AppMerchantId"));
            return select(s.list("merchants"), "ClassId", State.num(args, "ClassId"),
                    "ChiAdd", "EngAdd", "SimChiAdd", "ChiCaption", "EngCaption", "SimChiCaption",
                    "ChiDescription", "EngDescription", "SimChiDescription", "LocationAxis", "MenuWebLink");
        });
        // args AppMerchantId, ShopId, ClientType, Language → the merchant's detail; none → 2002
        r.add("GetMerchantShopDetail", (args, s) -> {
            estate(s, "AppMerchantId", State.str(args, "AppMerchantId"));
            return one(s.list("merchants"), "ShopId", State.num(args, "ShopId"));
        });
    }

    /** Another estate than the seeded one → 2002. */
    private static void estate(State s, String field, String value) {
        if (!value.equals(s.obj("estate").get(field).getAsString())) {
            throw new Fail(2002, "no data for this estate");
        }
    }

    /** Copies of the elements whose field has the value, without the given keys. */
    private static JsonArray select(JsonArray all, String field, long value, String... dropKeys) {
        JsonArray out = new JsonArray();
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(field).getAsLong() == value) {
                JsonObject copy = e.getAsJsonObject().deepCopy();
                for (String key : dropKeys) {
                    copy.remove(key);
                }
                out.add(copy);
            }
        }
        return out;
    }

    private static JsonObject one(JsonArray all, String field, long value) {
        for (JsonElement e : all) {
            if (e.getAsJsonObject().get(field).getAsLong() == value) {
                return e.getAsJsonObject();
            }
        }
        throw new Fail(2002, "no such " + field);
    }
}
