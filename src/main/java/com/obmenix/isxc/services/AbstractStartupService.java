package com.obmenix.isxc.services;

/**
 * Base of the services that load their model at login.
 */
public abstract class AbstractStartupService implements IStartupService
{
}
