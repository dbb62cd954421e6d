/*
 * Wraps a GsonBuilder and holds type adapters in an ordered map until applyOverrides copies them
 * onto the builder; callers apply defaults, then overrides, then create, and a Gson made before
 * applyOverrides has none of the adapters.
 */
package json;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds the Gson for the panels' replies: defaults, then overrides.
 */
public class GsonConfigBuilder {

	private final GsonBuilder builder = new GsonBuilder();
	private final Map<Type, Object> overrides = new LinkedHashMap<>();

	/** Keeps the adapter as an override of the default for that type */
	public GsonConfigBuilder registerTypeAdapter(Type type, Object typeAdapter) {
		// Registering the same type again replaces the earlier adapter, which keeps its original
		// place in the order.
		overrides.put(type, typeAdapter);
		return this;
	}

	/** Defaults the panels' replies need: lenient parsing */
	public GsonConfigBuilder applyDefaults() {
		builder.setLenient();
		return this;
	}

	/** Registers the kept overrides on the builder */
	public GsonConfigBuilder applyOverrides() {
		for (Map.Entry<Type, Object> e : overrides.entrySet()) {
			builder.registerTypeAdapter(e.getKey(), e.getValue());
		}
		return this;
	}

	public Gson create() {
		return builder.create();
	}
}
