package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * How long an idle session lasts.
 */
public class SessionInactivityTimeoutSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
