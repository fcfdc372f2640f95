/*
 * Base for objects filled from a JSON service answer. The text is parsed once: an array hands its
 * first element on, an object goes to the subclass's obtain, and any other JSON value is ignored.
 */
package com.fs.dev.strok.service;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

public abstract class ServiceObject
{

	public void obtain(String data) throws ParseException {
		Object json = new JSONParser().parse(data);
		if (json instanceof JSONArray) {
			obtain((JSONArray)json);
		} else if (json instanceof JSONObject) {
			obtain((JSONObject)json);
		}
	}

	public void obtain(JSONArray json) {
		if (json==null || json.size()<=0) return;
		obtain((JSONObject)json.get(0));
	}

	public abstract void obtain(JSONObject json);

	public abstract JSONObject toJSONObject();

	/**
	 * Non-string values come back as their text, so the number 12345 gives "12345", and a missing
	 * key gives null.
	 */
	protected String getJSON(JSONObject json, String key) {
		Object value = json.get(key);
		return value==null?null:value.toString();
	}

}
