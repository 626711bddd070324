package com.netbotz.util;

/**
 * An object that writes itself as XML.
 */
public interface ToXml
{
	String toXml();
}
