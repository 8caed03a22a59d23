package parser;

import com.dalralia.plug.utils.PlugMsg;

import org.json.JSONObject;

/**
 * Reads the update server's envelope {"code": int, "msg": String, "body": {...}}. code 0 is
 * success; the payload is the "body" object. Text that is not such an envelope gives
 * STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED (211).
 */
public class ResponseParser<T> {

    public static final int CODE_SUCCESS = 0;

    public int code = PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED;
    public String message = PlugMsg.getMsg(PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED);

    public void setRaw(String raw) {
        try {
            JSONObject json = new JSONObject(raw);
            code = json.getInt("code");
            message = json.optString("msg", "");
        } catch (Exception e) {
            e.printStackTrace();
            code = PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED;
            message = PlugMsg.getMsg(PlugMsg.STATUS_PLUGIN_REQUEST_JSON_PARSE_FAILED);
        }
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /**
     * Returns the "body" object, or null when there is none.
     */
    public JSONObject parseResponse(String raw) {
        try {
            return new JSONObject(raw).optJSONObject("body");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
