package com.netbotz.parser.variable;

import java.io.Serializable;

/**
 * An object crawled on a device.
 */
public class NbCrawledObject implements Serializable
{
	private static final long serialVersionUID = 1L;
}
