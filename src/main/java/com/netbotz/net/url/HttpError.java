package com.netbotz.net.url;

import com.netbotz.nls.Memo;

import java.io.Serializable;

/**
 * The error the server answers instead of a result.
 */
public class HttpError implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final Memo _memo;

	public HttpError(Memo memo)
	{
		_memo = memo;
	}

	public Memo getMemo()
	{
		return _memo;
	}

	public String getMessage()
	{
		return _memo == null ? null : _memo.getMessage();
	}
}
