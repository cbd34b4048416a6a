/*
 * Opens an HTTP connection and follows at most one 301, 302 or 303 redirect by hand through the
 * Location header, returning null on any failure.
 */
package lorbefen.lib.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class RedirectResolver {
	private final static String TAG = RedirectResolver.class.getSimpleName();

	public static HttpURLConnection openFollowingRedirects(String url) {
		URL newUrl = null;
		try {
			newUrl = new URL(url);
		} catch (IOException e) {
			return null;
		}

		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) newUrl.openConnection();
		} catch (IOException e) {
			return null;
		}
		connection.setInstanceFollowRedirects(false); // we want to handle
														// redirects by
														// ourselves

		boolean redirect = false;
		try {
			// normally, 3xx is redirect
			int status = connection.getResponseCode();
			if (status != HttpURLConnection.HTTP_OK) {
				if (status == HttpURLConnection.HTTP_MOVED_TEMP
						|| status == HttpURLConnection.HTTP_MOVED_PERM
						|| status == HttpURLConnection.HTTP_SEE_OTHER) {
					redirect = true;
				}
			}
			// Any status that is not a redirect, not only 200, returns the first connection as it
			// is.
			if (!redirect)
				return connection;
		} catch (IOException ex) {
			connection.disconnect();	
			return null;
		}

		// need to redirect
		String newRealUrl = connection.getHeaderField("Location");
		// The first connection is released before the target is opened.
		connection.disconnect();
		if (newRealUrl == null)
			return null;
		
		// found it, now open the new location
		connection = null;
		try {
			connection = (HttpURLConnection) new URL(newRealUrl)
					.openConnection();
			// The target must answer 200, so a further redirect or an error status gives null; a
			// relative Location fails in new URL and also gives null.
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException();
			}
		} catch (IOException e) {
			
			if (connection != null)
				connection.disconnect();
			connection = null;
		}

		return connection;
	}
}
