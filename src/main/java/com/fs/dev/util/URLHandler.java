/*
 * Each post call opens one HttpURLConnection. It picks the target URL, places the parameters, adds
 * a Basic Authorization header when a user is set, and writes the body for POST or PUT. It then
 * reads the whole answer as UTF-8. The setters only store instance state, so they must be called
 * before post for it to take effect.
 */
package com.fs.dev.util;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Sends a request with its own method to a URL and answers the response body.
 * Parameters go in the body for POST and PUT, in the query string otherwise.
 */
public abstract class URLHandler
{
	private String method;
	private String basicUser;
	private String basicPassword;
	private String url;

	protected URLHandler(String method) {
		this.method = method;
	}

	public void setBasicUser(String basicUser) {
		this.basicUser = basicUser;
	}

	public void setBasicPassword(String basicPassword) {
		this.basicPassword = basicPassword;
	}

	public void setURL(String url) {
		this.url = url;
	}

	public String post(String url, String parameters) throws Exception {
		// A null url argument falls back to the address given to setURL.
		if (url==null) url = this.url;
		boolean inBody = "POST".equals(method) || "PUT".equals(method);
		// For example, GET "patients?hn=1" with "mode=full" becomes "patients?hn=1&mode=full"; a
		// URL with no '?' gets "?mode=full".
		if (parameters!=null && !inBody) url += (url.indexOf('?')<0?"?":"&")+parameters;
		HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
		connection.setRequestMethod(method);
		if (basicUser!=null) {
			// A null password still sends "user:", so the header always has the colon.
			String credentials = basicUser+":"+(basicPassword==null?"":basicPassword);
			connection.setRequestProperty("Authorization", "Basic "+Base64.getEncoder().encodeToString(credentials.getBytes(StandardCharsets.UTF_8)));
		}
		if (parameters!=null && inBody) {
			connection.setDoOutput(true);
			try (OutputStream out = connection.getOutputStream()) {
				out.write(parameters.getBytes(StandardCharsets.UTF_8));
			}
		}
		// On an error status such as 404, getInputStream throws an IOException instead of
		// returning a body.
		try (InputStream in = connection.getInputStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}
}
