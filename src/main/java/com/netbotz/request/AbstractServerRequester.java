package com.netbotz.request;

import com.netbotz.net.url.HttpError;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.xfer.Decoder;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.usergroup.IUser;

import java.io.IOException;

/**
 * Sends a request to a page of the Central server as the logged-in user. A 200 answer goes to
 * {@link #handleHttpResult(HttpResult)}; any other answer carries the XML of an {@link HttpError}.
 */
public abstract class AbstractServerRequester extends NBCRequester
{
	/** One decoder serves every request: it is safe to share once made. */
	static final Decoder DECODER = new Decoder();

	protected final String page;

	private int _timeout;
	private int _retries = 1;
	private HttpResult _httpResult;

	public AbstractServerRequester(Host host, String page)
	{
		super(host);
		this.page = page;
	}

	public void setTimeout(int timeout)
	{
		_timeout = timeout;
	}

	public void setRetries(int retries)
	{
		_retries = retries;
	}

	public HttpResult getHttpResult()
	{
		return _httpResult;
	}

	public void run()
	{
		ok = false;
		try
		{
			for (int attempt = 0; _httpResult == null; attempt++)
			{
				try
				{
					_httpResult = doRequest(decorateHttpHints(createHttpHints()));
				}
				catch (IOException e)
				{
					if (attempt >= _retries)
						throw e;
				}
			}
			if (_httpResult.isSuccess())
			{
				handleHttpResult(_httpResult);
				ok = true;
			}
			else
			{
				String body = _httpResult.getResultString();
				Object error = DECODER.isDecodable(body) ? DECODER.fromXml(body) : null;
				if (error instanceof HttpError)
					setHttpError((HttpError) error);
			}
		}
		catch (Exception e)
		{
			setProblem(e);
		}
	}

	private HttpHints createHttpHints() throws IOException
	{
		HttpHints hints = new HttpHints(getHost().createURL(page));
		hints.setTimeout(_timeout);
		IUser user = ServerConnectionData.getInstance().getUser();
		if (user != null)
		{
			hints.setUser(user.getUsername());
			hints.setPassword(user.getPassword());
		}
		return hints;
	}

	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		return hints;
	}

	protected abstract void handleHttpResult(HttpResult result) throws IOException;
}
