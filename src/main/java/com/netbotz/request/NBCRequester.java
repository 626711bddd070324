package com.netbotz.request;

import com.netbotz.net.url.HttpError;
import com.obmenix.isxc.util.Host;

/**
 * A request to the Central server, which tells whether it succeeded and, if not, the server's error.
 */
public abstract class NBCRequester extends Requester
{
	protected boolean ok;

	private HttpError _httpError;

	public NBCRequester()
	{
		this(null);
	}

	public NBCRequester(Host host)
	{
		super(host);
	}

	public boolean isSuccess()
	{
		return ok;
	}

	public void setProblem(Exception e)
	{
		problem = e;
		ok = false;
	}

	public HttpError getHttpError()
	{
		return _httpError;
	}

	protected void setHttpError(HttpError httpError)
	{
		_httpError = httpError;
	}
}
