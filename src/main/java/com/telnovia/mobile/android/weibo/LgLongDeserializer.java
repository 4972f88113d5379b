/*
 * Gson deserializer that parses a Long from the element's string form, so "123" works.
 */
package com.telnovia.mobile.android.weibo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

public class LgLongDeserializer implements JsonDeserializer<Long> {

	@Override
	public Long deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		try {
			return Long.parseLong(json.getAsString());
		} catch (Exception e) {
			// Unparseable text or values beyond Long range give null rather than an error.
			return null;
		}
	}
}
