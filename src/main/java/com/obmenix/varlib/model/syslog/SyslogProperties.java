package com.obmenix.varlib.model.syslog;

import java.io.Serializable;

/**
 * The server's syslog settings.
 */
public class SyslogProperties implements Serializable
{
	private static final long serialVersionUID = 1L;
}
