/*
 * Gson deserializer that parses an Integer from the element's string form, so both "42" and 42
 * give 42.
 */
package com.telnovia.mobile.android.weibo;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;

/**
 * 微博 gson 解析
 */
public class LgIntegerDeserializer implements JsonDeserializer<Integer> {

	@Override
	public Integer deserialize(JsonElement json, Type typeOfT,
			JsonDeserializationContext context) {
		// Any failure, such as "4.5" or a JSON object, yields null instead of failing the parse.
		try {
			return Integer.parseInt(json.getAsString());
		} catch (Exception e) {
			return null;
		}
	}

}
