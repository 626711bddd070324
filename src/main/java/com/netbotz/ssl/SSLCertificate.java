package com.netbotz.ssl;

import java.io.Serializable;
import java.util.Objects;

/**
 * A certificate the server trusts. Two are equal when their basic info, the common name, is.
 */
public class SSLCertificate implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _commonName;

	public SSLCertificate(String commonName)
	{
		_commonName = commonName;
	}

	@Override
	public boolean equals(Object o)
	{
		return o instanceof SSLCertificate && Objects.equals(_commonName, ((SSLCertificate) o)._commonName);
	}

	@Override
	public int hashCode()
	{
		return Objects.hashCode(_commonName);
	}
}
