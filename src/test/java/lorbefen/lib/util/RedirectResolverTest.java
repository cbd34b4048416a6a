/*
 * Runs a local HttpServer with fixed answers to check RedirectResolver. A first answer that isn't
 * a redirect comes back as it is. A 301, 302 or 303 is followed once, and a redirect that can't be
 * completed, or a URL that can't be opened, gives null. Each test gets a fresh server on a free
 * port, stopped afterwards.
 */
package lorbefen.lib.util;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class RedirectResolverTest {
	private HttpServer server;
	private String base;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port, and base is built from the port actually bound.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		reply("/ok", 200, null);
		reply("/missing", 404, null);
		reply("/moved301", 301, base + "/ok");
		reply("/moved302", 302, base + "/ok");
		reply("/moved303", 303, base + "/ok");
		reply("/nolocation", 302, null);
		reply("/tomissing", 302, base + "/missing");
		server.start();
	}

	/**
	 * Each path answers with its status and, if one is given, a Location header, then closes.
	 */
	private void reply(String path, int status, String location) {
		server.createContext(path, ex -> {
			if (location != null)
				ex.getResponseHeaders().add("Location", location);
			// A length of -1 sends the headers with no response body.
			ex.sendResponseHeaders(status, -1);
			ex.close();
		});
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	@Test
	public void returnsFirstAnswerOrFollowsOneRedirect() throws Exception {
		HttpURLConnection c = RedirectResolver.openFollowingRedirects(base + "/ok");
		assertEquals(200, c.getResponseCode());
		// The path of the returned connection's URL shows which page gave the answer.
		assertEquals("/ok", c.getURL().getPath());
		// Any other first status than a redirect comes back as it is.
		assertEquals(404, RedirectResolver.openFollowingRedirects(base + "/missing").getResponseCode());
		for (String moved : new String[] { "/moved301", "/moved302", "/moved303" }) {
			c = RedirectResolver.openFollowingRedirects(base + moved);
			// 301, 302 and 303 are all followed to /ok and give its 200.
			assertEquals(moved, 200, c.getResponseCode());
			assertEquals(moved, "/ok", c.getURL().getPath());
		}
	}

	@Test
	public void brokenRedirectOrUrlGivesNull() {
		// Unlike a first answer of 404, which comes back as it is, a redirect whose target answers
		// 404 gives null. So do a redirect without Location and a string that is not a URL.
		assertNull(RedirectResolver.openFollowingRedirects(base + "/nolocation"));
		assertNull(RedirectResolver.openFollowingRedirects(base + "/tomissing"));
		assertNull(RedirectResolver.openFollowingRedirects("not a url"));
	}
}
