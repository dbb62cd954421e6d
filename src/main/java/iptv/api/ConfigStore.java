/*
 * Loads config.properties from the classpath root once, at class load, into a shared Properties
 * map that the static lookups read.
 */
package iptv.api;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Account settings, loaded once from config.properties on the classpath.
 */
public class ConfigStore {

    private static final Properties PROPS = new Properties();

    static {
        try (InputStream in = ConfigStore.class.getResourceAsStream("/config.properties")) {
            // A missing file leaves the map empty, so every lookup returns null.
            if (in != null) PROPS.load(in);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /** Value of the given key, or null if it is not set */
    public static String getString(String key) {
        return PROPS.getProperty(key);
    }
}
