/*
 * Base of the requests: holds the target host, a problem exception for subclasses, and the last
 * HTTP return code. doRequest runs an exchange through Http.execute and records its code before
 * returning the result.
 */
package com.netbotz.request;

import com.netbotz.net.url.Http;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.obmenix.isxc.util.Host;

import java.io.IOException;

/**
 * A request to a host, run as a {@link Runnable}.
 */
public abstract class Requester implements Runnable
{
	protected Exception problem;

	private final Host _host;
	private int _urlReturnCode;

	public Requester(Host host)
	{
		_host = host;
	}

	public Host getHost()
	{
		return _host;
	}

	public int getURLReturnCode()
	{
		return _urlReturnCode;
	}

	public void setURLReturnCode(int urlReturnCode)
	{
		_urlReturnCode = urlReturnCode;
	}

	protected HttpResult doRequest(HttpHints hints) throws IOException
	{
		HttpResult result = Http.execute(hints);
		// Records any code, errors included; an IOException from execute leaves the previous value
		// in place.
		setURLReturnCode(result.getURLReturnCode());
		return result;
	}
}
