/*
 * Checks that the shared Retrofit client from RetroConfection parses a loosely written reply into
 * String fields and sends the account credentials as query parameters without the password
 * reaching the OkHttp logger.
 */
package com.melmeren.hometv.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import io.reactivex.Single;
import iptv.api.ApiUrls;
import java.io.ByteArrayOutputStream;
import java.util.Map;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;
import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import org.junit.Rule;
import org.junit.Test;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public class RetroConfectionTest {

	interface Api {
		@GET("player_api.php")
		Single<Info> info(@QueryMap Map<String, String> params);
	}

	static class Info {
		String name, year, cast;
	}

	@Rule
	public MockWebServer server = new MockWebServer();

	@Test
	public void clientReadsLenientReply() throws Exception {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		StreamHandler handler = new StreamHandler(log, new SimpleFormatter());
		Logger.getLogger("okhttp3.OkHttpClient").addHandler(handler);
		// The body has an unquoted key, a single-quoted key, a null and a mixed array; the asserts
		// expect "12", "" and compact JSON text for them.
		server.enqueue(new MockResponse().setBody("{name: 12, 'year': null, \"cast\": [\"a\", 1]}"));
		// newBuilder keeps the shared client's settings and only points the base URL at the mock
		// server.
		Api api = RetroConfection.getRetrofit().newBuilder().baseUrl(server.url("/")).build().create(Api.class);
		Info info = api.info(ApiUrls.vodInfoParams("9")).blockingGet();
		assertEquals("12", info.name);
		assertEquals("", info.year);
		assertEquals("[\"a\",1]", info.cast);
		HttpUrl url = server.takeRequest().getRequestUrl();
		assertEquals("get_vod_info", url.queryParameter("action"));
		assertEquals("user", url.queryParameter("username"));
		assertEquals("pass", url.queryParameter("password"));
		// StreamHandler buffers its output, so it must be flushed before the log is searched.
		handler.flush();
		assertFalse(log.toString().contains("pass"));
	}
}
