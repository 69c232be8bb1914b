package com.tanwan.gson;

/** Stand-in for the channel SDK's copy of Gson's JsonObject: hands on to com.google.gson. */
public class JsonObject extends JsonElement {

	public JsonObject() {
		this(new com.google.gson.JsonObject());
	}

	JsonObject(com.google.gson.JsonObject object) {
		super(object);
	}

	public void addProperty(String property, String value) {
		((com.google.gson.JsonObject) element).addProperty(property, value);
	}

	public void addProperty(String property, Number value) {
		((com.google.gson.JsonObject) element).addProperty(property, value);
	}

	public JsonElement get(String memberName) {
		return of(((com.google.gson.JsonObject) element).get(memberName));
	}
}
