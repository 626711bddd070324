package com.netbotz.request;

import com.netbotz.net.url.HttpError;
import com.netbotz.nls.UnresolvedMemo;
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

	/**
	 * Records a problem met on this side; it is also told as the error.
	 */
	public void setProblem(Exception e)
	{
		problem = e;
		ok = false;
		_httpError = new HttpError(new UnresolvedMemo(e.getMessage(), "request.failed", new Object[0]));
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
