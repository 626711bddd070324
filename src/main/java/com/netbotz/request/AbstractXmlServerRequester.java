/*
 * On a successful answer, opens the shared decoder's object stream over the body and passes it to
 * handleXmlResult, which subclasses override to read their objects. When expectsResult is false,
 * the body is ignored.
 */
package com.netbotz.request;

import com.netbotz.net.url.HttpResult;
import com.obmenix.isxc.util.Host;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * A server request whose answer, when one is expected, is an XML object stream.
 */
public abstract class AbstractXmlServerRequester extends AbstractServerRequester
{
	private final boolean _expectsResult;

	public AbstractXmlServerRequester(Host host, String page)
	{
		this(host, page, true);
	}

	public AbstractXmlServerRequester(Host host, String page, boolean expectsResult)
	{
		super(host, page);
		_expectsResult = expectsResult;
	}

	@Override
	protected void handleHttpResult(HttpResult result) throws IOException
	{
		if (!_expectsResult)
			return;
		// Try-with-resources closes the stream even when the handler throws.
		try (ObjectInputStream input = DECODER.createObjectInputStream(result.getInputStream()))
		{
			handleXmlResult(input);
		}
		catch (ClassNotFoundException e)
		{
			// Wraps a missing class as an IOException to fit the declared signature; the run loop
			// then records it as the problem.
			throw new IOException(e);
		}
	}

	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
	}

	protected String objectToXml(Object o)
	{
		return DECODER.toXml(o);
	}
}
