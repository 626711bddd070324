/*
 * Performs one blocking HTTP exchange through HttpURLConnection from an HttpHints. Parameters are
 * form-encoded once, then sent either as a query string on a GET or as a POST body, unless a
 * caller-written HttpRequest body takes their place. Basic authorization is added when a user is
 * set. The whole response body is read into an HttpResult, and the connection is disconnected
 * afterwards.
 */
package com.netbotz.net.url;

import com.netbotz.util.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

/**
 * Sends the request that {@link HttpHints} describe.
 */
public class Http
{
	public static HttpResult execute(HttpHints hints) throws IOException
	{
		String query = encode(hints);
		HttpRequest request = hints.getHttpRequest();
		// GET only when no custom body is set and either the mode is GET or there are no
		// parameters; for example, mode 0 with two parameters posts them.
		boolean get = (hints.getMode() == HttpHints.MODE_GET || hints.getParameters().isEmpty()) && request == null;
		URL url = hints.getURL();
		if (get && !query.isEmpty())
			url = new URL(url + (url.getQuery() == null ? "?" : "&") + query);

		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		// The same value bounds both the connect and each read; 0 means no limit in
		// HttpURLConnection.
		con.setConnectTimeout(hints.getTimeout());
		con.setReadTimeout(hints.getTimeout());
		if (hints.getUser() != null)
		{
			String auth = hints.getUser() + ":" + (hints.getPassword() == null ? "" : hints.getPassword());
			con.setRequestProperty("Authorization", "Basic " + Base64.getEncoder().encodeToString(auth.getBytes(StandardCharsets.UTF_8)));
		}
		if (!get)
		{
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			if (request != null)
			{
				con.setRequestProperty("Content-Type", request.getContentType());
				// Fixed-length streaming needs the exact byte count, and a mismatch with the bytes
				// written makes the request fail.
				con.setFixedLengthStreamingMode(request.getContentLength());
				try (OutputStream out = con.getOutputStream())
				{
					request.write(out);
				}
			}
			else
			{
				byte[] body = query.getBytes(StandardCharsets.UTF_8);
				con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				con.setFixedLengthStreamingMode(body.length);
				try (OutputStream out = con.getOutputStream())
				{
					out.write(body);
				}
			}
		}
		try
		{
			int code = con.getResponseCode();
			// Codes of 400 and up carry their body on the error stream, which may be null; then
			// the body stays empty.
			InputStream in = code < HttpURLConnection.HTTP_BAD_REQUEST ? con.getInputStream() : con.getErrorStream();
			byte[] body = new byte[0];
			if (in != null)
			{
				body = FileUtils.readRawContents(in);
			}
			return new HttpResult(code, con.getResponseMessage(), body);
		}
		finally
		{
			con.disconnect();
		}
	}

	private static String encode(HttpHints hints)
	{
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> p : hints.getParameters())
		{
			if (sb.length() > 0)
				sb.append('&');
			sb.append(URLEncoder.encode(p.getKey(), StandardCharsets.UTF_8)).append('=');
			// A null value yields "key=" with nothing after it.
			if (p.getValue() != null)
				sb.append(URLEncoder.encode(p.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}
}
