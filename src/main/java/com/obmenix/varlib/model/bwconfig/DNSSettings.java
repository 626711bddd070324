package com.obmenix.varlib.model.bwconfig;

import java.io.Serializable;

/**
 * The server's DNS settings.
 */
public class DNSSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
