/*
 * fromJsonToJava builds one entity by reflection. listItems turns a reply's listitem into an
 * array, so callers can loop the same way whether the server sent one row or many.
 */
package com.zenvabex.wlw.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Fills an entity's public fields from a JSON object whose keys are the field names.
 */
public class ParseJSONTools {

	private static ParseJSONTools instance;

	/**
	 * The instance is made lazily, and synchronized so that concurrent first calls share one
	 * instance.
	 */
	public static synchronized ParseJSONTools getInstance() {
		if (instance == null) {
			instance = new ParseJSONTools();
		}
		return instance;
	}

	/**
	 * Keys match field names exactly. String fields take the value's text, int fields its number
	 * (0 when it is not one); a missing or null key leaves the field's default. A null json throws.
	 */
	public Object fromJsonToJava(JSONObject json, Class<?> cls) throws Exception {
		// cls needs a public no-argument constructor, or newInstance throws to the caller.
		Object o = cls.newInstance();
		// getFields lists public fields only, inherited ones included. Fields of other types, such
		// as long or boolean, are skipped.
		for (Field f : cls.getFields()) {
			if (Modifier.isStatic(f.getModifiers()) || !json.has(f.getName())
					|| json.isNull(f.getName())) {
				continue;
			}
			if (f.getType() == String.class) {
				// String.valueOf turns any JSON value into text: 12 becomes "12" and true becomes
				// "true".
				f.set(o, String.valueOf(json.get(f.getName())));
			} else if (f.getType() == int.class) {
				// optInt converts numbers and numeric strings: "7" gives 7 and 3.9 gives 3.
				f.setInt(o, json.optInt(f.getName()));
			}
		}
		return o;
	}

	/**
	 * The "listitem" rows of a reply's list: the array, or the one object that a single row comes
	 * as. With no "listitem" the one row is null, which fromJsonToJava throws on.
	 */
	public JSONArray listItems(JSONObject list) {
		JSONArray items = list.optJSONArray("listitem");
		return items != null ? items : new JSONArray().put(list.optJSONObject("listitem"));
	}
}
