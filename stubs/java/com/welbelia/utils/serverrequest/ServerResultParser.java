// Stand-in for the maker's utils library (serverrequest): reads the reply envelope {StatusList, ResultData}.
package com.welbelia.utils.serverrequest;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

public class ServerResultParser {
    private boolean mValid;
    private RequestStatus mSucc;
    private final ArrayList<RequestStatus> mFails = new ArrayList<>();
    private String mData;

    public ServerResultParser(String result) {
        try {
            JsonObject o = JsonParser.parseString(result).getAsJsonObject();
            JsonArray list = o.getAsJsonArray("StatusList");
            for (JsonElement e : list) {
                JsonObject s = e.getAsJsonObject();
                JsonElement msg = s.get("StateMsg");
                RequestStatus status = new RequestStatus(s.get("StateCode").getAsInt(),
                        msg == null || msg.isJsonNull() ? null : msg.getAsString());
                if (status.isSucc()) {
                    mSucc = status;
                } else {
                    mFails.add(status);
                }
            }
            JsonElement data = o.get("ResultData");
            mData = data == null || data.isJsonNull() ? null : data.getAsString();
            mValid = true;
        } catch (RuntimeException e) {
            mValid = false;
        }
    }

    public boolean isResultValid() {
        return mValid;
    }

    /** The success status, or null when the server reported failures. */
    public RequestStatus getSuccRequestStatus() {
        return mSucc;
    }

    public ArrayList<RequestStatus> getFailRequestStatuses() {
        return mFails;
    }

    /** ResultData: itself a JSON text, read by the caller's own parser. */
    public String getResultData() {
        return mData;
    }
}
