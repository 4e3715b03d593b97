// Stand-in for the Ralbetia ad SDK: parses an offer wall response such as {"campaigns":[{...}, ...]}.
package com.ralbetia;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class JsonWallParser {

	private final String json;
	private final List<JSONObject> campaigns = new ArrayList<JSONObject>();

	JsonWallParser(String json) {
		this.json = json;
	}

	void parse() throws JsonParserException {
		try {
			JSONArray list = new JSONObject(json == null ? "" : json).getJSONArray("campaigns");
			campaigns.clear();
			for (int i = 0; i < list.length(); i++) {
				campaigns.add(list.getJSONObject(i));
			}
		} catch (JSONException e) {
			throw new JsonParserException("not an offer wall response", e);
		}
	}

	List<JSONObject> getCampaigns() {
		return campaigns;
	}
}
