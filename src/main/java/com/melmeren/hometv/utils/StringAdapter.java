/*
 * Gson adapter that reads any JSON value in a String field as text instead of failing on
 * non-strings, and writes strings unchanged.
 */
package com.melmeren.hometv.utils;

import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads any JSON value in a string field as text; null as "".
 */
public class StringAdapter extends TypeAdapter<String> {

	@Override
	public void write(JsonWriter out, String value) throws IOException {
		out.value(value);
	}

	@Override
	public String read(JsonReader in) throws IOException {
		JsonToken token = in.peek();
		switch (token) {
			case NULL:
				in.nextNull();
				return "";
			case BOOLEAN:
				return Boolean.toString(in.nextBoolean());
			case BEGIN_ARRAY:
			case BEGIN_OBJECT:
				// Arrays and objects are parsed whole and re-serialized compactly, so [\"a\", 1]
				// becomes [\"a\",1].
				return new JsonParser().parse(in).toString();
			default:
				// Numbers arrive here and come back as their text, so 12 reads as "12".
				return in.nextString();
		}
	}
}
