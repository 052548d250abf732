// Stand-in back end: what the app's start sends: the upload of the screen visits (visit records).
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class StartMethods {

    public static void register(Registry r) {
        // args AppKey (the estate's AppMerchantId), Alias, MobileModel, Resolution, ClientType, VisitRecords
        // (JSON text: [{PageName, VisitTime, Duration}]) → each record kept in visitRecords with the device's
        // data; the data is the number taken. Another AppKey or unreadable records → 1003.
        r.add("UploadVisitRecord", (args, s) -> {
            if (!State.str(args, "AppKey").equals(s.obj("estate").get("AppMerchantId").getAsString())) {
                throw new Fail(1003, "unknown AppKey");
            }
            JsonElement records;
            try {
                records = JsonParser.parseString(State.str(args, "VisitRecords"));
            } catch (RuntimeException e) {
                throw new Fail(1003, "VisitRecords is not JSON");
            }
            if (!records.isJsonArray()) {
                throw new Fail(1003, "VisitRecords is not a list");
            }
            for (JsonElement e : records.getAsJsonArray()) {
                JsonObject record = e.getAsJsonObject().deepCopy();
                for (String key : new String[]{"Alias", "MobileModel", "Resolution"}) {
                    record.add(key, args.get(key));
                }
                s.list("visitRecords").add(record);
            }
            return records.getAsJsonArray().size();
        });
    }
}
