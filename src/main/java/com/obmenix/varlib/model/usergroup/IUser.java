package com.obmenix.varlib.model.usergroup;

/**
 * A user of the Central server.
 */
public interface IUser
{
	String getUsername();

	String getPassword();

	boolean isAdmin();
}
