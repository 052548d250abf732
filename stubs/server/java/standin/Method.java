// Stand-in back end: one back-end method, registered by name in the Registry.
package standin;

import com.google.gson.JsonObject;

public interface Method {
    /**
     * @param args the request's JSON object (keys as the app sends them)
     * @return the data, sent as ResultData (Gson JSON text; null for none); throw {@link Fail} for a failure code
     */
    Object call(JsonObject args, State s);
}
