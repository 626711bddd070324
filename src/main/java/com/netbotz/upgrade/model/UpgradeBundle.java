package com.netbotz.upgrade.model;

import java.io.Serializable;

/**
 * A bundle uploaded to the server for an upgrade.
 */
public class UpgradeBundle implements Serializable
{
	private static final long serialVersionUID = 1L;
}
