// Stand-in for the Ralbetia ad SDK: parses an ad pick response such as {"success":true,"adunit":"..."}.
package com.ralbetia;

import org.json.JSONException;
import org.json.JSONObject;

final class JsonAdParser {

	private final String json;

	JsonAdParser(String json) {
		this.json = json;
	}

	ads parse() throws JsonParserException {
		try {
			JSONObject o = new JSONObject(json == null ? "" : json);
			ads ad = new ads();
			ad.success = o.getBoolean("success");
			ad.adunit = o.optString("adunit", null);
			return ad;
		} catch (JSONException e) {
			throw new JsonParserException("not an ad pick response", e);
		}
	}
}
