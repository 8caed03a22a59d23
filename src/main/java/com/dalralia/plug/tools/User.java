/*
 * Holds a status, message, user id and token parsed from a JSON response; a status of 0 counts as
 * success.
 */
package com.dalralia.plug.tools;

import org.json.JSONObject;

public class User {
	public int status;
	public String message;
	public String userid;
	public String token;

	public boolean isOk() {
		// status starts at 0, so a User that was never parsed, or whose JSON failed to parse, also
		// reports OK.
		return status == 0;
	}

	public void parse(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			parse(obj);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void parse(JSONObject obj) {
		if (obj == null) {
			return;
		}
		try {
			// opt methods never throw for missing keys: absent strings become "" and an absent
			// status becomes 0.
			message = obj.optString("message");
			userid = obj.optString("userid");
			status = obj.optInt("status");
			token = obj.optString("token");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
