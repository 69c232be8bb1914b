package com.tanwan.gson;

/** Stand-in for the channel SDK's copy of Gson's JsonParser: hands on to com.google.gson. */
public class JsonParser {

	public JsonElement parse(String json) {
		return JsonElement.of(com.google.gson.JsonParser.parseString(json));
	}
}
