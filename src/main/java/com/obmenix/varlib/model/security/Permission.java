package com.obmenix.varlib.model.security;

/**
 * A permission a user has on a device.
 */
public enum Permission
{
	PERM_BOT_CONFIG
}
