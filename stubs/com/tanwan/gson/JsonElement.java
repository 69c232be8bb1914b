package com.tanwan.gson;

/** Stand-in for the copy of Gson inside the channel SDK's jar: hands on to com.google.gson. */
public class JsonElement {

	final com.google.gson.JsonElement element;

	JsonElement(com.google.gson.JsonElement element) {
		this.element = element;
	}

	static JsonElement of(com.google.gson.JsonElement element) {
		if (element == null) {
			return null;
		}
		return element.isJsonObject() ? new JsonObject(element.getAsJsonObject()) : new JsonElement(element);
	}

	public int getAsInt() {
		return element.getAsInt();
	}

	public long getAsLong() {
		return element.getAsLong();
	}

	public String getAsString() {
		return element.getAsString();
	}

	@Override
	public String toString() {
		return element.toString();
	}
}
