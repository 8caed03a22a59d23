/*
 * Holds one plugin update answer from the server and fills it from JSON: parseJson parses the text
 * first, and parseFields reads the fields from an already parsed object, returning false only when
 * that object is null.
 */
package com.dalralia.plug.update;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateInfo {

    // 升级方式类型，包括，提示用户，静默升级
    public static final int UPDATE_TYPE_PROMPT = 0; // 提示用户
    public static final int UPDATE_TYPE_SILENT = 1; // 静默升级

    public boolean needUpdate;
    public int version;
    public String downloadUrl;
    public String diffDownloadUrl;

    public boolean forced;          /// 是否强制升级
    public boolean needPrompt;      /// 是否提示用户

    /**
     * needPrompt starts true, so an object that was never parsed counts as a prompting update.
     */
    public UpdateInfo() {
        needPrompt = true;
    }

    public boolean parseJson(String json) {
        return parseFields(toJsonObject(json));
    }

    public boolean parseFields(JSONObject json) {
        if (json == null) return false;
        needUpdate = json.optBoolean("need_update");
        version = json.optInt("version");
        downloadUrl = json.optString("download_url");
        diffDownloadUrl = json.optString("diff_download_url"); // 差量下载地址

        // optInt yields 0 for missing keys, so forced is true only for exactly 1, and needPrompt
        // stays true unless update_type is exactly 1.
        forced = json.optInt("forced") == 1;
        needPrompt = json.optInt("update_type") != UPDATE_TYPE_SILENT;
        return true;
    }

    public JSONObject toJsonObject(String json) {
        JSONObject jsonObject = null;

        try {
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }
}
