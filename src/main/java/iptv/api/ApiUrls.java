/*
 * Builds the request parameters and full URLs for the player API, reading the username and
 * password from ConfigStore on every call, so changed credentials apply to the next request.
 * Methods that return maps give query parameters for callers to send themselves. Methods that
 * return strings embed the credentials, either as encoded query parameters or as path segments.
 */
package iptv.api;

import com.melmeren.hometv.remote.RetroConfection;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Central place for all Xtream Codes API URLs.
 */
public class ApiUrls {

    /**
     * Each call returns a new map, so callers can add keys without affecting other requests.
     */
    public static Map<String,String> withAction(String action){ Map<String,String> m=baseParams(); m.put("action",action); return m; }

    /** Credentials as query params */
    public static Map<String, String> baseParams() {
        Map<String, String> m = new HashMap<>();
        m.put("username", ConfigStore.getString("username"));
        m.put("password", ConfigStore.getString("password"));
        return m;
    }

    /** Series info URL — returns the full player_api URL */
    public static String seriesInfoUrl(String seriesId) {
        Map<String, String> params = baseParams();
        params.put("action", "get_series_info");
        params.put("series_id", seriesId);
        RetroConfection.getValueString();
        return "http://iptv-server.example:8080/player_api.php?" + toQueryString(params);
    }

    /** Short EPG params */
    public static Map<String, String> shortEpgParams(String streamId) {
        Map<String, String> m = baseParams();
        m.put("action", "get_short_epg");
        m.put("stream_id", streamId);
        return m;
    }

    /** Stream URL for the given type and stream id */
    public static String streamUrl(String type, String streamId) {
        RetroConfection.getValueString();
        return "http://iptv-server.example:8080/"
                + type + "/" + credentialPath() + "/" + streamId;
    }

    /** Timeshift/catchup URL */
    public static String timeshiftUrl(String streamId, String start, String duration, String ext) {
        RetroConfection.getValueString();
        // Duration comes before start in the path, although the parameters take them the other way
        // round; for example, duration 60, id 5 and ext ts end the URL with /60/<start>/5.ts.
        return "http://timeshift-host.example/timeshift/" + credentialPath()
                + "/" + duration + "/" + start + "/" + streamId + "." + ext;
    }

    /** VOD info params */
    public static Map<String, String> vodInfoParams(String vodId) {
        Map<String, String> m = baseParams();
        m.put("action", "get_vod_info");
        m.put("vod_id", vodId);
        return m;
    }

    /** URL-encode a value as UTF-8 */
    static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException(e);
        }
    }

    /** Username and password as URL path segments */
    static String credentialPath() {
        // URLEncoder writes spaces as '+', which a path segment would read as a literal plus, so
        // they become %20; for example, john doe becomes john%20doe. A real '+' was already
        // encoded to %2B, so this replace leaves it alone.
        return urlEncode(ConfigStore.getString("username")).replace("+", "%20") + "/" + urlEncode(ConfigStore.getString("password")).replace("+", "%20");
    }

    /** Convert map to query string */
    public static String toQueryString(Map<?, ?> data) {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for (Map.Entry<?, ?> entry : data.entrySet()) {
            // Entries follow HashMap iteration order, not insertion order, and '&' goes before
            // every entry except the first.
            if (first) first = false; else result.append("&");
            result.append(String.format("%s=%s", urlEncode(entry.getKey().toString()), urlEncode(entry.getValue().toString())));
        }
        return result.toString();
    }
}
