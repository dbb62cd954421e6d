/*
 * Pins the parameters and URLs that ApiUrls builds from the configured account: query maps carry
 * username, password, action and an id, URLs embed the credentials, and query strings are UTF-8
 * form-encoded.
 */
package iptv.api;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;

public class ApiUrlsTest {

    @Test
    public void paramsCarryCredentialsActionAndId() {
        Map<String, String> epg = ApiUrls.shortEpgParams("7");
        assertEquals(Arrays.asList("user", "pass", "get_short_epg", "7"),
                Arrays.asList(epg.get("username"), epg.get("password"), epg.get("action"), epg.get("stream_id")));
        assertEquals("9", ApiUrls.vodInfoParams("9").get("vod_id"));
        assertEquals("get_live_streams", ApiUrls.withAction("get_live_streams").get("action"));
    }

    @Test
    public void seriesInfoUrl() {
        // Splitting at ? separates the base from the query, and the parameters are compared as a
        // set so their order does not matter.
        String[] url = ApiUrls.seriesInfoUrl("42").split("\\?");
        assertEquals("http://iptv-server.example:8080/player_api.php", url[0]);
        assertEquals(new HashSet<>(Arrays.asList("username=user", "password=pass", "action=get_series_info", "series_id=42")),
                new HashSet<>(Arrays.asList(url[1].split("&"))));
    }

    @Test
    public void playbackUrls() {
        assertEquals("http://iptv-server.example:8080/movie/user/pass/5", ApiUrls.streamUrl("movie", "5"));
        // Timeshift URLs use their own host, with duration, start time and id.extension following
        // the credentials.
        assertEquals("http://timeshift-host.example/timeshift/user/pass/60/2026-12-16:10-00/7.ts",
                ApiUrls.timeshiftUrl("7", "2026-12-16:10-00", "60", "ts"));
    }

    @Test
    public void queryStringEncodesUtf8() {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("a b", "x&y");
        m.put("t", "é");
        // A space becomes +, & becomes %26, and é becomes its two UTF-8 bytes, each
        // percent-encoded.
        assertEquals("a+b=x%26y&t=%C3%A9", ApiUrls.toQueryString(m));
    }
}
