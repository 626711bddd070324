package com.netbotz.net.url;

import java.net.URL;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What an HTTP request is made of: the URL, the parameters (a key may carry several values),
 * the timeout, the user and an optional request body. {@link #MODE_GET} sends a GET with a query string,
 * any other mode a POST; a request with nothing to send (a file download) is a GET.
 */
public class HttpHints
{
	public static final short MODE_GET = 1;

	private final URL _url;
	private final List<Map.Entry<String, String>> _parameters = new ArrayList<Map.Entry<String, String>>();
	private short _mode;
	private int _timeout;
	private String _user;
	private String _password;
	private HttpRequest _httpRequest;

	public HttpHints(URL url)
	{
		_url = url;
	}

	public URL getURL()
	{
		return _url;
	}

	public void addParameter(String key, String value)
	{
		_parameters.add(new SimpleEntry<String, String>(key, value));
	}

	public void addParameter(String key, boolean value)
	{
		addParameter(key, String.valueOf(value));
	}

	public void addParameter(String key, int value)
	{
		addParameter(key, String.valueOf(value));
	}

	public List<Map.Entry<String, String>> getParameters()
	{
		return _parameters;
	}

	public short getMode()
	{
		return _mode;
	}

	public void setMode(short mode)
	{
		_mode = mode;
	}

	public int getTimeout()
	{
		return _timeout;
	}

	public void setTimeout(int timeout)
	{
		_timeout = timeout;
	}

	public String getUser()
	{
		return _user;
	}

	public void setUser(String user)
	{
		_user = user;
	}

	public String getPassword()
	{
		return _password;
	}

	public void setPassword(String password)
	{
		_password = password;
	}

	public HttpRequest getHttpRequest()
	{
		return _httpRequest;
	}

	public void setHttpRequest(HttpRequest httpRequest)
	{
		_httpRequest = httpRequest;
	}
}
