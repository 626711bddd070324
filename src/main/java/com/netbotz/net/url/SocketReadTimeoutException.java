/*
 * SocketTimeoutException subtype, so code catching timeouts in general also catches this read
 * timeout.
 */
package com.netbotz.net.url;

import java.net.SocketTimeoutException;

/**
 * A read that timed out.
 */
public class SocketReadTimeoutException extends SocketTimeoutException
{
	private static final long serialVersionUID = 1L;

	public SocketReadTimeoutException(String message)
	{
		super(message);
	}
}
