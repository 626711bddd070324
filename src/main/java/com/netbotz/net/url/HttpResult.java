package com.netbotz.net.url;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;

/**
 * The answer to an HTTP request: the return code and its text, and the whole body.
 */
public class HttpResult
{
	private final int _returnCode;
	private final String _returnCodeString;
	private final byte[] _body;

	public HttpResult(int returnCode, String returnCodeString, byte[] body)
	{
		_returnCode = returnCode;
		_returnCodeString = returnCodeString;
		_body = body;
	}

	public boolean isSuccess()
	{
		return _returnCode == HttpURLConnection.HTTP_OK;
	}

	public int getURLReturnCode()
	{
		return _returnCode;
	}

	public String getURLReturnCodeString()
	{
		return _returnCode + " " + _returnCodeString;
	}

	public String getResultString()
	{
		return new String(_body, StandardCharsets.UTF_8);
	}

	public InputStream getInputStream()
	{
		return new ByteArrayInputStream(_body);
	}

	/**
	 * The body is read when the answer arrives, so no problem is left to tell.
	 */
	public Throwable getThrowable()
	{
		return null;
	}

	public void close()
	{
		// the body is held in memory
	}
}
